/*
 * Switches raw sensor logging on the device and records the data stream it produces. startLogging
 * chooses a log type from preferences, then sends it to the firmware or, on older firmware, goes
 * straight to setStatusMonitoring. On the newer path, the reply to the log-type command triggers
 * setStatusMonitoring. That method optionally opens a UDP sender, makes sure a single-thread-style
 * executor exists, and then sends the monitoring command. Packets given to enqueueRawData are
 * processed on that executor: they are parsed into per-signal files, reframed with a length byte,
 * sent over UDP and appended to a raw file. All files are tied to the logger's session id and are
 * closed and replaced when that id changes.
 */
package com.torlelia.android.vi.device.sensor;

import android.content.Context;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.rawdata.ParsedRawDataJNI;
import com.torlelia.android.rawdata.ParsedSignalDataJNI;
import com.torlelia.android.rawdata.RawDataParser;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.TorleLiaCommands;
import com.torlelia.android.vi.device.PacketCodec.DeviceFunction;
import com.torlelia.android.vi.device.PacketCodec.Notification;
import com.torlelia.android.vi.device.PacketCodec.Opcode;
import com.torlelia.android.vi.device.PacketCodec.Reply;
import com.torlelia.android.vi.music.events.ResponseMarker;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.log.RawDataWriter;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.util.CurrentUserHelper;
import com.torlelia.android.vi.util.DeviceInfo;
import com.torlelia.android.vi.util.HexUtils;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.vi.training.threading.NamedExecutorFactory;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public class RawDataHandler implements FeatureHandler {
    private final AppPreferences settings;
    private final Context context;
    private final EventBus eventBus;
    private final Provider<Realm> realmProvider;
    private BleDeviceManager deviceConnection;
    /**
     * Stays null unless setStatusMonitoring ran with logging enabled. Each enabled call replaces
     * it with a new sender.
     */
    private SocketSender statusSocket;
    /**
     * Stays null until the first setStatusMonitoring call. closeRawDataFiles replaces it after
     * shutting the old one down.
     */
    private ExecutorService ioExecutor;
    private boolean loggingEnabled;
    /**
     * Filled from the raw-address preference and used as the UDP host in setStatusMonitoring.
     */
    private String sessionId;
    /**
     * Filled from the raw-port preference and used as the UDP port in setStatusMonitoring.
     */
    private int logInterval;
    private RawDataWriter rawFile;
    private RawDataWriter accFile;
    private RawDataWriter ppgFile;
    private RawDataWriter debugFile;
    private RawDataWriter missingPacketsFile;
    /**
     * Holds the logger session id under which rawFile was opened. It is null while no raw file is
     * open, and startLogging compares it with the current id.
     */
    private String sessionStamp;
    private RawDataParser rawDataParser;
    /**
     * Replaced by every parsed packet. writeSignal reads the API version from whichever packet was
     * parsed last.
     */
    private ParsedRawDataJNI parsedRawData;
    private NamedExecutorFactory trainingSettings;

    /**
     * Each value above LOG_NONE is a distinct bit, so the log types can be combined into one mask.
     * Here only a comparison with LOG_NONE's 0 is made.
     */
    protected enum LogType {
        LOG_NONE(0),
        LOG_ACC(1),
        LOG_PPG(2),
        ACC162(4),
        LOG_DEBUG(8),
        LOG_REGISTERS(16),
        LOG_DEV_INFO(32),
        LOG_CALC_PARMS(64),
        LOG_BUTTONS(128);

        public final byte code;

        private LogType(int code) {
            this.code = (byte) code;
        }
    }

    public RawDataHandler(BleDeviceManager deviceConnection, AppPreferences settings, Context context, EventBus eventBus, NamedExecutorFactory trainingSettings, Provider<Realm> realmProvider) {
        this.deviceConnection = deviceConnection;
        this.settings = settings;
        this.context = context;
        this.eventBus = eventBus;
        this.trainingSettings = trainingSettings;
        this.realmProvider = realmProvider;
        deviceConnection.registerDeviceHandler(this);
        this.rawDataParser = new RawDataParser();
        this.parsedRawData = new ParsedRawDataJNI();
    }

    @Override
    public short getIdentifierOpcode() {
        return Opcode.RAW_DATA_OPCODE_IDENTIFIER.code;
    }

    @Override
    public short getRequestOpcode() {
        return Opcode.RAW_DATA_OPCODE_REQUEST.code;
    }

    @Override
    public short getReplyOpcode() {
        return Opcode.RAW_DATA_OPCODE_REPLY.code;
    }

    @Override
    public short getNotificationOpcode() {
        return Opcode.RAW_DATA_OPCODE_NOTIFICATION.code;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    public void startLogging(boolean isTraining, Workout workout) {
        int logType;
        if (isTraining) {
            // A null workout counts as outdoor and gets the default type. Only an indoor workout
            // gets the indoor-run type.
            if (workout == null || !workout.isIndoor()) {
                logType = this.settings.getRawDataDefault();
            } else {
                logType = this.settings.getRawDataIndoorRun();
            }
        } else {
            // The cast keeps only the low byte, so a stored 128 becomes -128 before it reaches the
            // firmware.
            logType = (byte) this.settings.getRawDataOffTraining();
        }
        // The log type is still sent to newer firmware when the global switch is off. In that case
        // loggingEnabled is false, so the reply turns monitoring off.
        this.loggingEnabled = logType != LogType.LOG_NONE.code && this.settings.isRawDataEnabled();
        if (this.sessionStamp != null && !Objects.equals(this.sessionStamp, AppLogger.getSessionId())) {
            // Closing here means the next packet opens fresh files named with the current session
            // id.
            closeRawDataFiles();
            this.sessionStamp = null;
        }
        this.sessionId = this.settings.getRawAddress();
        this.logInterval = this.settings.getRawPort();
        // The Realm instance is closed by try-with-resources once the firmware version has been
        // read.
        try (Realm realm = this.realmProvider.get()) {
            com.google.common.base.Optional<String> fwVersion = CurrentUserHelper.getCurrentUser(realm).getViDevice().getFirmwareVersion();
            // Firmware 01.02.00.00 and later takes the log type directly
            if (!fwVersion.isPresent() || DeviceInfo.compareVersions(fwVersion.get(), "01.02.00.00") < 0) {
                setStatusMonitoring(this.loggingEnabled);
            } else {
                setRawDataLogType(logType);
            }
        }
    }

    public void setRawDataLogType(int logType) {
        AppLogger.debug("BLE", "setRawDataLogType: " + logType);
        // The payload is one byte, so only the low 8 bits of logType are sent.
        this.deviceConnection.sendCommand(TorleLiaCommands.newCommandBuffer(this, DeviceFunction.FUNC_CODE_RAW_DATA_SETTING.code, 1).put((byte) logType).array());
    }

    @Override
    public void onReply(Reply reply, byte[] payload) {
        AppLogger.debug("BLE", "Raw data reply function:" + reply.function + " result:" + reply.result + " len:" + reply.length + " data:<" + HexUtils.toHex(payload) + ">");
        if (reply.function == DeviceFunction.FUNC_CODE_RAW_DATA_SETTING.code) {
            // Neither reply.result nor the payload is checked, so any reply to the setting command
            // applies the current loggingEnabled.
            setStatusMonitoring(this.loggingEnabled);
        }
    }

    @Override
    public void onNotification(Notification notification, byte[] data) {
        // Notifications are only logged. Raw samples reach this class through enqueueRawData
        // instead.
        AppLogger.debug("BLE", "Raw data notification function:" + notification.function + " len:" + notification.length + " data:<" + HexUtils.toHex(data) + ">");
    }

    private void setStatusMonitoring(boolean loggingEnabled) {
        AppLogger.debug("BLE", "setStatusMonitoringEnabled: " + loggingEnabled);
        if (loggingEnabled) {
            // The sender opens before the monitoring command goes out, so packets that follow can
            // already be forwarded.
            this.statusSocket = new SocketSender();
            this.statusSocket.open(this.sessionId, this.logInterval);
        }
        // ioExecutor is first created here, so enqueueRawData and closeRawDataFiles depend on an
        // earlier call.
        if (this.ioExecutor == null || this.ioExecutor.isShutdown()) {
            this.ioExecutor = this.trainingSettings.newExecutor("RawDataLogger");
        }
        // Sent last, after the executor exists, so enqueueRawData has somewhere to queue the
        // packets this command starts.
        this.deviceConnection.sendCommand(TorleLiaCommands.buildMonitoringCommand(this, loggingEnabled));
    }

    private void closeRawDataFiles() {
        AppLogger.debug("BLE", "close raw data files");
        // Closing runs on the executor, queued behind any pending packets, on the writers open now.
        // After shutdown that executor accepts no new work, so later packets go to a fresh one.
        RawDataWriter[] openFiles = {this.rawFile, this.accFile, this.ppgFile, this.debugFile, this.missingPacketsFile};
        this.ioExecutor.submit(() -> {
            for (RawDataWriter file : openFiles) {
                if (file != null) {
                    file.close();
                }
            }
        });
        // shutdown() still runs tasks that are already queued, including the close task submitted
        // above.
        this.ioExecutor.shutdown();
        this.ioExecutor = this.trainingSettings.newExecutor("RawDataLogger");
        this.rawFile = null;
        this.accFile = null;
        this.ppgFile = null;
        this.debugFile = null;
        this.missingPacketsFile = null;
    }

    private void openRawDataFile() {
        // Recording the id here is what lets startLogging notice a later session change.
        this.sessionStamp = AppLogger.getSessionId();
        AppLogger.debug("BLE", "openRawDataFile: RawData_" + this.sessionStamp);
        this.rawFile = new RawDataWriter(this.context, "RawData_" + this.sessionStamp);
        // File header marker
        this.rawFile.write(ByteBuffer.allocate(4).put((byte) 0).put((byte) -70).put((byte) 85).put((byte) -38).array());
    }

    public void enqueueRawData(ByteBuffer data) {
        // Requires setStatusMonitoring to have run first. The buffer is read later on another
        // thread, so the caller must not change it after enqueueing.
        this.ioExecutor.submit(() -> processRawData(data));
    }

    private void processRawData(ByteBuffer data) {
        // The absolute getShort uses the buffer's byte order, which is big-endian unless the
        // caller changed it. A set low bit in the first two bytes posts a ResponseMarker.
        if ((data.getShort(0) & 1) == 1) {
            this.eventBus.post(new ResponseMarker());
        }
        // The parser gets the whole backing array, ignoring the buffer's position and limit.
        this.parsedRawData = (ParsedRawDataJNI) this.rawDataParser.parse(data.array());
        if (this.parsedRawData.isValid) {
            writeParsedSignals();
        }
        // Copy the 2-byte header, insert the payload length, then append the rest
        int rawDataLength = data.array().length - 2;
        // For example, a 20-byte array gives rawDataLength 18 and a 21-byte output: bytes 0–1 are
        // the header, byte 2 is 18, and bytes 3–20 are the rest. Lengths above 255 wrap, so 300 is
        // stored as 44. Both relative gets assume the buffer's position starts at 0. Otherwise the
        // second get underflows.
        ByteBuffer swappedData = ByteBuffer.allocate(data.array().length + 1);
        data.get(swappedData.array(), 0, 2);
        swappedData.put(2, (byte) rawDataLength);
        data.get(swappedData.array(), 3, data.array().length - 2);
        // The sender exists only after monitoring was enabled with logging on. Without it, the
        // packet is still written to the file.
        if (this.statusSocket != null) {
            this.statusSocket.send(swappedData.array());
        }
        if (this.rawFile == null) {
            // The raw file opens lazily on the first packet after a start or a session change.
            openRawDataFile();
        }
        this.rawFile.write(swappedData.array());
    }

    private void writeParsedSignals() {
        // The current id is read on every call. After closeRawDataFiles nulls the writers, new
        // files take the new session's name.
        String sessionStamp = AppLogger.getSessionId();
        if (this.parsedRawData.accSignal.isValid) {
            if (this.accFile == null) {
                this.accFile = new RawDataWriter(this.context, "ACCRawLog_" + sessionStamp);
            }
            writeSignal(this.parsedRawData.accSignal, this.accFile);
        }
        if (this.parsedRawData.ppgSignal.isValid) {
            if (this.ppgFile == null) {
                this.ppgFile = new RawDataWriter(this.context, "PPGRawLog_" + sessionStamp);
            }
            writeSignal(this.parsedRawData.ppgSignal, this.ppgFile);
        }
        if (this.parsedRawData.debugSignal.isValid) {
            if (this.debugFile == null) {
                this.debugFile = new RawDataWriter(this.context, "DebugRawLog_" + sessionStamp);
            }
            writeSignal(this.parsedRawData.debugSignal, this.debugFile);
        }
        if (this.parsedRawData.missingPacketsSignal.isValid) {
            if (this.missingPacketsFile == null) {
                this.missingPacketsFile = new RawDataWriter(this.context, "MissingPacketsLog_" + sessionStamp);
            }
            writeSignal(this.parsedRawData.missingPacketsSignal, this.missingPacketsFile);
        }
    }

    private void writeSignal(ParsedSignalDataJNI signal, RawDataWriter file) {
        // The 16-byte prefix is a 4-byte API version, an 8-byte time in seconds and a 4-byte
        // packet index, all in native byte order. It is computed once, so every sample in this
        // call shares the same timestamp.
        byte[] singleRecord = ByteBuffer.allocate(16).order(ByteOrder.nativeOrder()).putInt((int) this.parsedRawData.apiVersion).putDouble(((double) System.currentTimeMillis()) / 1000.0d).putInt((int) signal.packetIndex).array();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (DataOutputStream dos = new DataOutputStream(bos)) {
            int i = 0;
            while (i < signal.numOfSamples) {
                dos.write(singleRecord);
                int j = 0;
                while (j < signal.dimension) {
                    // Sample data is stored row by row. With dimension 3, sample 1 channel 2 is at
                    // index 5. Two such samples produce 2 × (16 + 24) = 80 bytes.
                    dos.write(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putDouble(signal.data[(signal.dimension * i) + j]).array());
                    j++;
                }
                i++;
            }
            // The whole block goes to the file in a single write, after all samples have been
            // buffered.
            file.write(bos.toByteArray());
        } catch (IOException ex) {
            AppLogger.debug("BLE", "Failed to write signal.", ex);
        }
    }

    /**
     * Sends datagrams over UDP without a connection, so there is no handshake and a lost packet is
     * never resent.
     */
    private static class SocketSender {
        private String host;
        private int port;
        private DatagramSocket socket;

        private SocketSender() {
        }

        public void open(String host, int port) {
            this.host = host;
            this.port = port;
            try {
                this.socket = new DatagramSocket();
            } catch (SocketException ex) {
                // When creation fails, socket stays null, and every later send logs an error and
                // drops the message.
                AppLogger.errorWithThrowable("BLE", "Failed to create DatagramSocket.", ex);
            }
        }

        public void send(byte[] message) {
            if (this.socket == null) {
                AppLogger.error("BLE", "Can't send message; socket is null.");
                return;
            }
            try {
                // The host name is resolved again on every send. A resolution or send failure is
                // logged and that packet is dropped.
                InetAddress address = InetAddress.getByName(this.host);
                this.socket.send(new DatagramPacket(message, message.length, address, this.port));
            } catch (Exception e) {
                AppLogger.error("BLE", "Problem sending data to Raw Data Socket server " + e.getMessage());
            }
        }
    }
}
