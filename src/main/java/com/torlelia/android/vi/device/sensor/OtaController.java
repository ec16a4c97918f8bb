/*
 * Drives a firmware upload to a connected device and then reads back whether the device applied
 * it. startUpgrade records the file, dataset index and header, turns on VMU packet events and
 * sends a transfer START control. Device traffic then comes back through handleCommand: sync and
 * start confirms move the session forward, and each data-bytes request is answered on a private
 * handler thread by streaming file slices. A success response after the final slice triggers
 * validation, and transfer-complete or commit indicators trigger a server version check before the
 * upgrade request. Session state lives in shared fields that clearState resets, and onStart must
 * run before any step that posts to the handler.
 */
package com.torlelia.android.vi.device.sensor;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import com.calterex.gaia.library.GaiaUtils;
import com.calterex.gaia.library.GaiaCommands;
import com.calterex.gaia.library.GaiaPacket;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.client.ViClientException;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.ContextVisibilityTracker;
import com.torlelia.android.vi.device.TorleLiaCommands;
import com.torlelia.android.vi.device.PacketCodec;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.transfer.platform.response.FirmwareResponse;
import com.torlelia.android.vi.ota.OtaService;
import com.torlelia.android.vi.settings.ota.OtaMessageEvent;
import com.torlelia.android.vi.settings.ota.OtaProgressEvent;
import com.torlelia.android.vi.util.HexUtils;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.preferences.AppPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Serves two channels. onReply handles packet-codec replies for this handler's opcodes, and
 * handleCommand handles raw Gaia packets. Outcomes and retry counters persist in AppPreferences,
 * so a later status query can judge an upload from an earlier connection.
 */
public class OtaController implements FeatureHandler {

    private final UserHelper userRepository;
    private final javax.inject.Provider<io.realm.Realm> realmProvider;
    private final ApiClient apiClient;
    private final com.google.common.eventbus.EventBus eventBus2;
    private final Context context;
    private final AnalyticsManager analytics;
    private final AppPreferences upgradeState;
    private final ContextVisibilityTracker deviceInfo;
    private final BleDeviceManager transport;
    /**
     * Stage the device reports in its sync confirm. handleStartConfirm reads it to choose where to
     * resume. It starts at START and is set to VALIDATE once the last data slice is acknowledged.
     */
    private GaiaCommands.UpdateStage resumeStage;
    private boolean updateInProgress;
    /**
     * Set when a slice carrying the ABORT flag goes out. The next success response reads it to
     * start validation, and any error response clears it.
     */
    private boolean finalChunkSent;
    /**
     * Holds the erase flag from startUpgrade. If it is set, the next abort confirm re-enables VMU
     * events once instead of ending the session.
     */
    private boolean restartAfterAbort;
    /**
     * Set by abortUpgrade after clearState, which resets it. The command-16386 branch reads it to
     * choose between plain cleanup and onUpgradeComplete.
     */
    private boolean abortRequested;
    /**
     * Tracks onStart/onStop. startUpgrade refuses to run while it is false.
     */
    private boolean connected;
    private File upgradeFile;
    /**
     * Upgrade file header. sendHeaderCommand sends bytes 12 to 15 of it, so it must hold at least
     * 16 bytes.
     */
    private byte[] upgradeHeader;
    private int fwDataset;
    /**
     * File offset of the next unsent byte. Each data request adds the device's seek offset to it,
     * and a sync confirm or clearState resets it.
     */
    private int bytesSent;
    /**
     * Full file length, captured at start and used as the denominator for progress percent.
     */
    private long totalLength;
    /**
     * Last whole percent reported to analytics. It stops a multiple of 5 from being logged twice.
     */
    private int lastProgressPercent;
    private long startTimeMillis;
    private Handler handler;
    private HandlerThread handlerThread;
    /**
     * Last nonzero Gaia error code. An error is logged and sent to analytics only when the code
     * differs from this one. A completed slice batch resets it to 0.
     */
    private int lastErrorCode;
    private String lastErrorMessage;

    public OtaController(final Context context,
                         final BleDeviceManager transport,
                         final ApiClient apiClient,
                         final AnalyticsManager analytics,
                         final AppPreferences upgradeState,
                         final com.google.common.eventbus.EventBus eventBus,
                         final ContextVisibilityTracker deviceInfo,
                         final UserHelper userRepository,
                         final javax.inject.Provider<io.realm.Realm> realmProvider) {
        this.context = context;
        this.transport = transport;
        this.apiClient = apiClient;
        this.analytics = analytics;
        this.upgradeState = upgradeState;
        this.eventBus2 = eventBus;
        this.deviceInfo = deviceInfo;
        this.userRepository = userRepository;
        this.realmProvider = realmProvider;

        // Registration lets the transport route packets carrying this handler's OTAU opcodes to
        // onReply and onNotification.
        transport.registerHandler(this);

        // A new controller assumes a fresh upload until a sync confirm reports otherwise.
        resumeStage = GaiaCommands.UpdateStage.START;
    }

    @Override
    public short getIdentifierOpcode() {
        return PacketCodec.Opcode.OTAU_OPCODE_IDENTIFIER.code;
    }

    @Override
    public short getRequestOpcode() {
        return PacketCodec.Opcode.OTAU_OPCODE_REQUEST.code;
    }

    @Override
    public short getReplyOpcode() {
        return PacketCodec.Opcode.OTAU_OPCODE_REPLY.code;
    }

    @Override
    public short getNotificationOpcode() {
        return PacketCodec.Opcode.OTAU_OPCODE_NOTIFICATION.code;
    }

    @Override
    public void onStart() {
        // Sets connected first so startUpgrade can run. The worker thread is created only if none
        // exists, so repeated onStart calls reuse one looper.
        connected = true;

        if (handler == null) {
            handlerThread = new HandlerThread("OtaController");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
    }

    @Override
    public void onStop() {
        connected = false;

        // Quitting the thread and dropping queued callbacks discards any pending chunk send,
        // validation poll or battery-low restart. onStart then builds a new thread.
        if (handler != null) {
            handlerThread.quit();
            handler.removeCallbacksAndMessages(null);
            handler = null;
            handlerThread = null;
        }

        clearState();
    }

    @Override
    public void onReply(PacketCodec.Reply packet, byte[] data) {

        AppLogger.debug("OTA", "OTA reply function:" + packet.function + " result:" + packet.result + " len:" + packet.length + " data:<" + HexUtils.toHex(data) + ">");

        // An upgrade-request reply marks the upload complete and counts one more attempt. The
        // status check in sendCommand(byte[]) compares that attempt count against 3.
        if (packet.function == PacketCodec.OtauFunction.FUNC_CODE_OTAU_UPGRADE_REQUEST.code) {
            upgradeState.setFirmwareUploadComplete(true);
            upgradeState.incrementFirmwareUpgradeAttempts();
        } else if (packet.function == PacketCodec.OtauFunction.FUNC_CODE_OTAU_UPGRADE_STATUS.code) {
            // Status replies carry at least three status bytes, which sendCommand(byte[]) decodes
            // into per-component results.
            sendCommand(data);
        }
    }

    @Override
    public void onNotification(PacketCodec.Notification packet, byte[] data) {
        AppLogger.debug("OTA", "OTA notification function:" + packet.function + " len:" + packet.length + " data:<" + HexUtils.toHex(data) + ">");
    }


    /**
     * Returns true while an upload is running: from startUpgrade until clearState, a fatal
     * response or a read failure clears the flag.
     */
    public boolean disposeSubscriptions() {
        return updateInProgress;
    }

    /**
     * Guards run in order: null file throws, a missing file returns, no connection returns, and a
     * running upload returns. In each case nothing else changes. erase is stored as
     * restartAfterAbort.
     */
    public void startUpgrade(File file, int fileIndex, byte[] upgradeHeader, boolean erase) {
        com.google.common.base.Preconditions.checkNotNull(file);
        if (!file.exists()) {
            AppLogger.debug("OTA", "upgrade file doesn't exist, returning.");
            return;
        }

        AppLogger.debug("OTA", "[OTA] start updateInProgress: " + (updateInProgress ? "YES" : "NO") + " waitingForReconnect:" + (!connected ? "NO" : "YES") + " fileIndex" + bytesSent);
        if (!connected) {
            AppLogger.debug("OTA", "Cannot resume upgrade because device is not connected");
            return;
        }

        if (updateInProgress) {
            AppLogger.debug("OTA", "Will not resume a current upgrade because one is already in progress");
            return;
        }

        upgradeFile = file;
        fwDataset = fileIndex;
        this.upgradeHeader = upgradeHeader;

        // bytesSent starts at 0 and totalLength at the file size. For a 30-byte file, progress
        // runs from 0 to 30/30 × 100 = 100 percent.
        totalLength = file.length();
        bytesSent = 0;
        updateInProgress = true;
        restartAfterAbort = erase;

        AppLogger.debug("BLE", "updating to FW " + upgradeState.getNewFirmwareVerNameOptional() + " FWDataset " + fileIndex);

        // VMU events are enabled before the START control so the device's update notifications
        // reach handleCommand as 16387 event packets. The service is started with the attached
        // contexts, and a progress-0 event opens the analytics trail.
        enableVmu();
        sendTransferControl(fileIndex, PacketCodec.OtauOperation.OTAU_START);
        OtaService.start(context, deviceInfo.getAttachedContexts());
        analytics.logEvent("OTA Uploading", createEventData("progress", 0));
    }

    /**
     * Asks the device to send VMU packet events. disableVmu acknowledges that same event type when
     * command 1601 arrives.
     */
    private void enableVmu() {
        transport.sendRawCommand(GaiaCommands.buildEventCommand(GaiaUtils.GaiaEventType.VMU_PACKET));
    }

    private void disableVmu() {
        transport.sendRawCommand(GaiaCommands.buildEventAckCommand(GaiaUtils.GaiaEventType.VMU_PACKET));
    }

    /**
     * The payload is 5 bytes: dataset flag (1), index as a big-endian short (2), transfer-command
     * flag (1) and operation code (1). An index above 32767 wraps when cast to short.
     */
    public void sendTransferControl(int index, PacketCodec.OtauOperation op) {
        ByteBuffer cmd = TorleLiaCommands.newCommandBuffer(this, PacketCodec.OtauFunction.FUNC_CODE_OTAU_DATA_TRANSFER_CONTROL.code, 5);
        cmd.put(PacketCodec.DataFlag.DATA_FLAG_FW_DATASET.code);
        cmd.putShort((short) index);
        cmd.put(PacketCodec.DataFlag.DATA_FLAG_DATA_TRANSFER_COMMAND.code);
        cmd.put(op.code);
        transport.sendCommand(cmd.array());
    }

    /**
     * Does nothing when no pending version name is stored. Otherwise it asks the server for
     * current firmware and decides in onVerifyResponse, which runs asynchronously.
     */
    private void verifyUpgradeVersion(final int index) {
        if (!upgradeState.getNewFirmwareVerNameOptional().isPresent()) {
            AppLogger.debug("OTA", "No pending firmware version, skipping final verification");
            return;
        }
        final String expectedVersion = upgradeState.getNewFirmwareVerNameOptional().get();
        AppLogger.debug("OTA", "Performing final verification to make sure we want to apply version " + expectedVersion);
        apiClient.getFirmware(response -> onVerifyResponse(expectedVersion, index, response),
                error -> onVerifyFailed(error));
    }

    private void onVerifyResponse(String expectedVersion, int index, FirmwareResponse response) {
        // A response with no parameters or version returns without aborting or requesting, so the
        // upgrade stays in whatever state it was in.
        if (response.getParameters() == null ||
                response.getParameters().getFwVersion() == null) {
            return;
        }

        // A Realm instance is opened only to read the stored device firmware version for the log.
        // try-with-resources closes it.
        try (io.realm.Realm realm = realmProvider.get()) {
            AppLogger.debug("OTA", "verifyCurrentUpgradeWithCompletionBlock currentFWVersion " + userRepository.getUser(realm).getViDevice().getFirmwareVersion() + " serverFWVersion " + response.getParameters().getFwVersion());
        }

        // Only an exact string match sends the upgrade request: dataset flag plus a 2-byte index,
        // 3 bytes in all. A mismatch aborts completely, which deletes the file and clears stored
        // upgrade state, and then clears the pending version name.
        if (response.getParameters().getFwVersion().equals(expectedVersion)) {
            AppLogger.debug("OTA", "Requesting upgrade from the neckband. The next time it reboots it should have the new firmware (" + response.getParameters().getFwVersion() + ")");
            analytics.logEvent("OTA Transfer Complete", createBaseEventData());
            ByteBuffer cmd = TorleLiaCommands.newCommandBuffer(this, PacketCodec.OtauFunction.FUNC_CODE_OTAU_UPGRADE_REQUEST.code, 3);
            cmd.put(PacketCodec.DataFlag.DATA_FLAG_FW_DATASET.code);
            cmd.putShort((short) index);
            transport.sendCommand(cmd.array());
        } else {
            AppLogger.debug("OTA", "Final verification failed, aborting upgrade");
            abortUpgrade(true);
            upgradeState.setNewFirmwareVerName(null);
        }
    }

    /**
     * A server failure only stops the service. Upload flags and the file stay as they are.
     */
    private void onVerifyFailed(ViClientException error) {
        AppLogger.debug("BLE", "[OTA] Failed to verify current upgrade version with server :" + error);
        AppLogger.errorWithThrowable("OTA", "Failed to verify current upgrade version with server", error);
        stopOtaService();
    }

    public void sendCommand(GaiaCommands.UpdateOpCode opCode) {
        sendCommandWithData(opCode, new byte[0]);
    }

    /**
     * The body is opcode (1 byte), data length as a big-endian short (2 bytes), then the data.
     * Example: a 13-byte slice gives 16 bytes, [op, 0x00, 0x0D, slice...]. The boolean is the
     * transport's send result, and the chunk loop stops on false.
     */
    public boolean sendCommandWithData(GaiaCommands.UpdateOpCode opCode, byte[] data) {

        ByteBuffer commandData = ByteBuffer.allocate(data.length + 3);
        commandData.put(opCode.code);
        commandData.putShort((short) data.length);
        commandData.put(data);

        return transport.sendRawCommand(GaiaCommands.buildCommandWithPayload(10, 1602, commandData.array()));
    }

    public void sendHeaderCommand(GaiaCommands.UpdateOpCode opCode) {
        // Sends the 4 header bytes at offsets 12 through 15 as the command data.
        sendCommandWithData(opCode, Arrays.copyOfRange(upgradeHeader, 12, 16));
    }

    public void handleGaiaResponse(GaiaPacket packet) {
        byte[] payload = packet.getPayload();

        // A 6-byte payload has its code at index 5, and any other length uses index 0. The byte is
        // sign-extended into the short, so a code of 0x80 or above compares as negative.
        short errorCode = payload.length == 6 ? payload[5] : payload[0];
        GaiaCommands.UpdateResponseCode updateResponseCode = GaiaCommands.UpdateResponseCode.fromCode(errorCode);

        if (errorCode != 0) {
            // Repeated identical error codes are logged and sent to analytics once. finalChunkSent
            // is cleared on every nonzero code so a later success cannot start validation.
            if (lastErrorCode != errorCode) {
                lastErrorCode = errorCode;
                AppLogger.debug("OTA", "Gaia update error code: " + errorCode + " message: " + updateResponseCode.message);
                analytics.logEvent("OTA Error", createEventData("error", errorCode + " " + updateResponseCode.message));
            }
            finalChunkSent = false;
        }

        // Set for every response, including success, so getLastError returns the latest message
        // and not only the latest failure.
        lastErrorMessage = updateResponseCode.message;
        eventBus2.post(new OtaMessageEvent(updateResponseCode.fatal, updateResponseCode.message));

        // For a fatal code, updateInProgress is cleared before abortUpgrade, so no "OTA Aborted"
        // analytics event is logged. The branches below still run for that same code.
        if (updateResponseCode.fatal) {
            updateInProgress = false;
            abortUpgrade(false);
        }

        if (updateResponseCode == GaiaCommands.UpdateResponseCode.GAIA_UPDATE_RESPONSE_FORCE_SYNC) {
            AppLogger.debug("OTA", "GAIA_UPDATE_RESPONSE_FORCE_SYNC");
            abortUpgrade(false);
        } else if (updateResponseCode == GaiaCommands.UpdateResponseCode.GAIA_UPDATE_RESPONSE_ERROR_BATTERY_LOW) {
            AppLogger.debug("OTA", "GAIA_UPDATE_RESPONSE_ERROR_BATTERY_LOW");
            // Clears the session, then retries after 10 000 ms. By then clearState has reset
            // updateInProgress, so startUpgrade passes its in-progress guard. The handler must
            // exist, meaning onStart has run.
            clearState();
            handler.postDelayed(() -> restartUpgrade(), 10 * 1000);
        } else if (updateResponseCode == GaiaCommands.UpdateResponseCode.GAIA_UPDATE_RESPONSE_SUCCESS) {
            AppLogger.debug("OTA", "GAIA_UPDATE_RESPONSE_SUCCESS");
            // Success means something only after the final slice. The controller then records
            // VALIDATE as the resume stage, sends transfer FINISH and asks whether validation is
            // done.
            if (finalChunkSent) {
                finalChunkSent = false;
                resumeStage = GaiaCommands.UpdateStage.VALIDATE;
                sendTransferControl(fwDataset, PacketCodec.OtauOperation.OTAU_FINISH);
                sendHeaderCommand(GaiaCommands.UpdateOpCode.GAIA_UPDATE_IS_VALIDATION_DONE_REQUEST);
            }
        } else if (errorCode < 0x80) {
            // Remaining codes below 0x80 are echoed back in an error-warn response.
            AppLogger.debug("OTA", "Sending confirm error command");
            sendErrorWarn(errorCode);
        } else {
            AppLogger.debug("OTA", "Unhandled response: " + updateResponseCode.name());
        }
    }

    public void handleCommand(GaiaPacket packet) {
        // Packets with id 1809 go to the retry-status check whether or not an upload is running,
        // and then also fall through to the switch below.
        if (packet.getCommandId() == 1809) {
            handleRetryStatus(packet);
        }
        if (updateInProgress) {
            // Gaia command ids of the update and event notifications
            switch (packet.getCommandId()) {
                case 16387:
                    if (packet.getEventType() == GaiaUtils.GaiaEventType.VMU_PACKET) {
                        handleNotification(packet);
                    }
                    break;
                case 1600:
                    sendHeaderCommand(GaiaCommands.UpdateOpCode.GAIA_UPDATE_SYNC_REQUEST);
                    break;
                case 16386:
                    // After an abort this packet only resets state. Otherwise it marks the upgrade
                    // complete, and both paths end in clearState.
                    if (abortRequested) {
                        clearState();
                    } else {
                        onUpgradeComplete();
                    }
                    break;
                case 16385:
                    transport.sendRawCommand(GaiaCommands.buildCommandWithValues(10, 1600));
                    break;
                case 1601:
                    disableVmu();
                    break;
                case 1602:
                    handleGaiaResponse(packet);
                    break;
                default:
                    AppLogger.debug("OTA", "UNHANDLED COMMAND: " + packet.getCommandId());
                    break;
            }
        } else {
            AppLogger.info("OTA", "Update NOT in progress. ignoring command: " + packet.getCommandId());
        }
    }

    private void handleNotification(GaiaPacket packet) {

        // The payload is wrapped in a built command only so parseUpdateOpCode can read the update
        // opcode from it. The built bytes are used for nothing else.
        byte[] data = GaiaCommands.buildCommandWithPayload(10, 1600, packet.getPayload());
        AppLogger.debug("OTA", "INCOMING NOTIFICATION: " + GaiaCommands.parseUpdateOpCode(data).name());

        switch (GaiaCommands.parseUpdateOpCode(data)) {
            case GAIA_UPDATE_SYNC_CONFIRM:
                handleSyncConfirm(packet);
                break;
            case GAIA_UPDATE_START_CONFIRM:
                handleStartConfirm(packet);
                break;
            case GAIA_UPDATE_DATA_BYTES_REQUEST:
                // Slices are read and sent on the handler thread, so file I/O does not run on the
                // thread delivering notifications. It needs onStart to have created the handler.
                handler.post(() -> postDataChunk(packet));
                break;
            case GAIA_UPDATE_ABORT_CONFIRM:
                // After an abort confirm, an erase start re-enables VMU events once and keeps the
                // session alive. Otherwise it marks the abort and sends raw command 1601.
                if (restartAfterAbort) {
                    restartAfterAbort = false;
                    enableVmu();
                } else {
                    abortRequested = true;
                    transport.sendRawCommand(GaiaCommands.buildCommandWithValues(10, 1601));
                }
                break;
            // A transfer-complete indicator and a commit request both go through the server
            // version check before the upgrade request is sent.
            case GAIA_UPDATE_TRANSFER_COMPLETE_INDICATOR:
                verifyUpgradeVersion(fwDataset);
                break;

            case GAIA_UPDATE_IN_PROGRESS_INDICATOR:
                sendInProgressResult();
                break;

            case GAIA_UPDATE_COMMIT_REQUEST:
                verifyUpgradeVersion(fwDataset);
                break;

            case GAIA_UPDATE_HOST_ERASE_SQUIF_REQUEST:
                sendCommand(GaiaCommands.UpdateOpCode.GAIA_UPDATE_HOST_ERASE_SQUIF_CONFIRM);
                break;

            case GAIA_UPDATE_COMPLETE_INDICATOR:
                transport.sendRawCommand(GaiaCommands.buildCommandWithValues(10, 1601));
                break;

            case GAIA_UPDATE_PROGRESS_CONFIRM:
                handleProgressConfirm(packet);
                break;

            case GAIA_UPDATE_IS_VALIDATION_DONE_CONFIRM:
                handleValidationDelay(packet);
                break;

            case GAIA_UPDATE_ERROR_WARN_INDICATOR:
                handleGaiaResponse(packet);
                break;

            default:
                AppLogger.debug("OTA", "UNHANDLED NOTIFICATION: " + GaiaCommands.parseUpdateOpCode(data).name());
                break;
        }
    }

    private void postDataChunk(final GaiaPacket packet) {
        sendFirmwareChunk(packet);
    }

    /**
     * The payload is read big-endian. The short at offset 3 is read but not used. The slice length
     * is the int at offset 4 and the seek offset is the int at offset 8, so the payload needs at
     * least 12 bytes.
     */
    private void sendFirmwareChunk(final GaiaPacket packet) {
        ByteBuffer bNotification = ByteBuffer.wrap(packet.getPayload());
        short updateOfs = 3;
        bNotification.getShort(updateOfs);
        final int chunkSize = bNotification.getInt(updateOfs + 1);
        final int seekOffset = bNotification.getInt(updateOfs + 1 + Integer.BYTES);
        int countLeft = chunkSize;
        int count;

        try (FileInputStream fileIs = new FileInputStream(upgradeFile)) {
            // The seek offset is added to bytesSent, and a fresh stream skips that many bytes from
            // the start of the file. A zero offset therefore continues right after the last byte
            // sent.
            bytesSent += seekOffset;
            fileIs.skip(bytesSent);
            do {
                // Each packet carries at most 12 file bytes behind a one-byte flag.
                if (countLeft >= 12) {
                    count = 12;
                } else {
                    count = countLeft;
                }

                byte[] data;
                // When more bytes remain than this packet takes, it is sent as CONTINUE. Otherwise
                // every remaining byte goes out with ABORT and finalChunkSent is set. Example:
                // 30-byte file, length 30, offset 0 gives 12 CONTINUE, 12 CONTINUE, then 6 ABORT,
                // leaving bytesSent at 30.
                if (fileIs.available() > count) {
                    // ONE FLAGS + CONTINUE + DATA
                    data = new byte[count + 1];
                    data[0] = GaiaCommands.ContinueOrAbort.CONTINUE.code;
                } else {
                    // ONE FLAGS + ABORT + DATA
                    data = new byte[fileIs.available() + 1];
                    data[0] = GaiaCommands.ContinueOrAbort.ABORT.code;
                    finalChunkSent = true;
                }

                int fileBytes = data.length - 1;
                fileIs.read(data, 1, fileBytes);

                // A failed send stops the loop. bytesSent keeps only the slices already accepted,
                // and progress is still posted below.
                if (!sendCommandWithData(GaiaCommands.UpdateOpCode.GAIA_UPDATE_DATA, data)) {
                    AppLogger.error("OTA", "Failed to send upgrade data");
                    break;
                }

                bytesSent += fileBytes;
                countLeft -= fileBytes;

                // A zero-length read means the file has no more bytes at this offset, and
                // continuing would loop without progress.
                if (fileBytes == 0) {
                    AppLogger.debug("OTA", "DATA LENGTH IS ZERO!");
                    break;
                }
            } while (countLeft > 0 && updateInProgress);
        } catch (FileNotFoundException e) {
            AppLogger.debug("BLE", "[OTA] issue with reading file content aborting upgrade");
            AppLogger.error("OTA", "FIRMWARE FILE NOT FOUND!");
            // A missing or unreadable file ends the session without an abort request. Only the
            // flag and the service are cleared.
            updateInProgress = false;
            stopOtaService();
            return;
        } catch (IOException e) {
            AppLogger.debug("BLE", "[OTA] issue with reading file content aborting upgrade");
            AppLogger.error("OTA", e.getMessage());
            updateInProgress = false;
            stopOtaService();
            return;
        }

        // A completed batch resets lastErrorCode so the next error, even one that repeats an
        // earlier code, is reported again.
        lastErrorCode = 0;
        double percent = ((double) bytesSent / (double) totalLength) * 100;
        eventBus2.post(new OtaProgressEvent(percent));

        int localPercentage = (int) percent;
        // The bus gets every fractional value, while analytics gets only new multiples of 5.
        // Example: 37.5 maps to 37 and is skipped, while 40.2 maps to 40 and is logged once.
        if (localPercentage != lastProgressPercent && (localPercentage % 5) == 0) {
            lastProgressPercent = localPercentage;
            AppLogger.debug("BLE", "[OTA] update progress: " + lastProgressPercent);
            AppLogger.debug("OTA", String.format(Locale.US, "update progress: %d%%", lastProgressPercent));
            analytics.logEvent("OTA Uploading", createEventData("progress", lastProgressPercent));
        }
    }

    private void handleProgressConfirm(GaiaPacket packet) {

        byte[] payload = packet.getPayload();
        // Only payload index 1 is read, and it is only logged.
        short currentProgress = payload[1];

        AppLogger.debug("OTA", "Progress: " + currentProgress);
    }

    private void handleValidationDelay(GaiaPacket packet) {

        ByteBuffer bNotification = ByteBuffer.wrap(packet.getPayload());
        // The short at offset 4 is used as a delay in milliseconds. After it, the controller asks
        // again whether validation is done, and each confirm that follows schedules another wait.
        short validationDelay = bNotification.getShort(4);
        handler.postDelayed(() -> requestValidationDone(), validationDelay);
    }

    private void requestValidationDone() {
        sendHeaderCommand(GaiaCommands.UpdateOpCode.GAIA_UPDATE_IS_VALIDATION_DONE_REQUEST);
    }

    private void handleSyncConfirm(GaiaPacket packet) {

        ByteBuffer bNotification = ByteBuffer.wrap(packet.getPayload());
        short offset = 4;
        // The stage byte at offset 4 indexes UpdateStage.values(), so the enum's declaration order
        // must match the device's stage numbering.
        short stage = bNotification.get(offset);

        resumeStage = GaiaCommands.UpdateStage.values()[stage];

        sendCommand(GaiaCommands.UpdateOpCode.GAIA_UPDATE_START_REQUEST);

        // A sync restarts the byte count, and later data requests then rebuild the position from
        // their seek offsets.
        bytesSent = 0;
    }

    private void sendErrorWarn(short status) {
        ByteBuffer errorCodePacket = ByteBuffer.allocate(2);
        // The status is sent as a big-endian 2-byte value. Example: 0x21 becomes {0x00, 0x21}.
        errorCodePacket.putShort(status);
        sendCommandWithData(GaiaCommands.UpdateOpCode.GAIA_UPDATE_ERROR_WARN_RESPONSE, errorCodePacket.array());
    }

    private void handleStartConfirm(GaiaPacket packet) {
        AppLogger.debug("OTA", "handleStartConfirm, resume point: " + resumeStage.name());

        // A resumed session skips the stages already done. VALIDATE polls validation, REBOOT and
        // COMMIT re-run the server check, and POST_REBOOT answers that the update should continue.
        switch (resumeStage) {
            case START:
                handleStartResponse(packet);
                break;
            case VALIDATE:
                sendHeaderCommand(GaiaCommands.UpdateOpCode.GAIA_UPDATE_IS_VALIDATION_DONE_REQUEST);
                break;
            case REBOOT:
                verifyUpgradeVersion(fwDataset);
                break;
            case POST_REBOOT:
                sendInProgressResult();
                break;
            case COMMIT:
                verifyUpgradeVersion(fwDataset);
                break;
        }
    }

    private void handleStartResponse(GaiaPacket packet) {
        ByteBuffer bNotification = ByteBuffer.wrap(packet.getPayload());
        short offset = 4;
        // The start confirm's result byte is at offset 4. Only success records the start time and
        // asks for data.
        GaiaCommands.UpdateResponseCode responseCode = GaiaCommands.UpdateResponseCode.fromCode(bNotification.get(offset));

        if (responseCode == GaiaCommands.UpdateResponseCode.GAIA_UPDATE_RESPONSE_SUCCESS) {
            startTimeMillis = System.currentTimeMillis();
            sendCommand(GaiaCommands.UpdateOpCode.GAIA_UPDATE_START_DATA_REQUEST);
        } else {
            // A non-success start is passed to the shared response handler and then cleared.
            // finalChunkSent is reset by hand because clearState does not touch it.
            handleGaiaResponse(packet);
            clearState();
            finalChunkSent = false;
        }
    }

    private void sendInProgressResult() {
        sendCommandWithData(GaiaCommands.UpdateOpCode.GAIA_UPDATE_IN_PROGRESS_RESULT, new byte[]{GaiaCommands.ContinueOrAbort.CONTINUE.code});
    }

    /**
     * Resets progress and session flags and stops the service. finalChunkSent, restartAfterAbort,
     * resumeStage, the file and the header are left for callers to reset.
     */
    private void clearState() {
        AppLogger.debug("OTA", "clearState");

        bytesSent = 0;
        lastProgressPercent = 0;
        updateInProgress = false;
        abortRequested = false;
        startTimeMillis = 0;

        stopOtaService();
    }

    private void onUpgradeComplete() {
        AppLogger.debug("OTA", "Upgrade complete");
        clearState();
    }

    /**
     * The analytics event is sent before clearState resets updateInProgress. abortRequested is set
     * after clearState because clearState sets it false. completely also erases stored upgrade
     * state and the file.
     */
    public void abortUpgrade(boolean completely) {
        AppLogger.debug("OTA", "Aborting upgrade");

        if (updateInProgress) {
            analytics.logEvent("OTA Aborted", createBaseEventData());
        }

        sendCommand(GaiaCommands.UpdateOpCode.GAIA_UPDATE_ABORT_REQUEST);

        clearState();

        abortRequested = true;
        finalChunkSent = false;

        if (completely) {
            upgradeState.clearFirmwareUpgradeState();
            deleteUpgradeFile();
        }
    }

    public void deleteUpgradeFile() {
        // delete is attempted only when a file has been set, and success is logged.
        if (upgradeFile != null && upgradeFile.delete()) {
            AppLogger.debug("OTA", "Upgrade file removed");
        }
    }

    private void stopOtaService() {
        // Logs whether stopService found a running OtaService to stop.
        AppLogger.debug("OTA", "Attempted to remove OTA notification: " + context.stopService(new Intent(context, OtaService.class)));
    }

    public void sendOtaEnable() {
        ByteBuffer data = ByteBuffer.wrap(new byte[]{0x02, (byte) 0x8e});

        // Sends a fixed two-byte payload with command id 1809, the same id that handleCommand
        // routes to handleRetryStatus.
        transport.sendRawCommand(GaiaCommands.buildCommandWithPayload(10, 1809, data.array()));
    }

    public void requestUpgradeStatus() {
        // The request carries no payload. The reply reaches onReply as an upgrade-status function
        // and is judged in sendCommand(byte[]).
        ByteBuffer cmd = TorleLiaCommands.newCommandBuffer(this, PacketCodec.OtauFunction.FUNC_CODE_OTAU_UPGRADE_STATUS.code, 0);
        transport.sendCommand(cmd.array());
    }

    private void sendCommand(byte[] data) {

        // Attempt count and abnormal flags are read before any branch can change them. Every
        // decision below uses these snapshots.
        int currFailCount = upgradeState.getFirmwareNumberOfUpgradesAttempts();
        boolean isUpgradeAbnormal = upgradeState.isFirmwareResultAbnormal();
        boolean isUpgradeAbnormalForever = upgradeState.isFirmwareResultAbnormalForever();

        UpgradeStatus status = new UpgradeStatus(data);
        AppLogger.debug("OTA", "UPGRADE_STATUS overallStatus:" + status.overallStatus + " csrUpgradeStatus:" + status.csrUpgradeStatus + " mcuUpgradeStatus:" + status.mcuUpgradeStatus + " capSenseUpgrade:" + status.capSenseUpgradeStatus + " audioPromptsSet1:" + status.audioPromptsSet1Status + " audioPromptsSet2:" + status.audioPromptsSet2Status + " audioPromptsSet3:" + status.audioPromptsSet3Status + " audioPromptsSet4:" + status.audioPromptsSet4Status + " audioPromptsSet5:" + status.audioPromptsSet5Status + " audioPromptsSet6:" + status.audioPromptsSet6Status);

        Map<String, Object> eventData = createBaseEventData();
        eventData.put("overallStatus", status.overallStatus.code);
        eventData.put("csrUpgradeStatus", status.csrUpgradeStatus.code);
        eventData.put("mcuUpgradeStatus", status.mcuUpgradeStatus.code);
        eventData.put("capSenseUpgradeStatus", status.capSenseUpgradeStatus.code);
        eventData.put("audioPromptsSet1", status.audioPromptsSet1Status.code);
        eventData.put("audioPromptsSet2", status.audioPromptsSet2Status.code);
        eventData.put("audioPromptsSet3", status.audioPromptsSet3Status.code);
        eventData.put("audioPromptsSet4", status.audioPromptsSet4Status.code);
        eventData.put("audioPromptsSet5", status.audioPromptsSet5Status.code);
        eventData.put("audioPromptsSet6", status.audioPromptsSet6Status.code);

        // Judging runs only after an upgrade request was acknowledged. Otherwise a single "OTA
        // Completed" report is sent, guarded by the send-complete flag.
        if (upgradeState.isFirmwareUploadComplete()) {
            // Full success needs overall SUCCEEDED and every component SUCCEEDED or NO_UPGRADE.
            // The controller then clears the session, the abnormal and upload flags, and marks the
            // report sent.
            if (status.overallStatus == UpgradeStatus.OverallStatus.SUCCEEDED
                    && allComponentsSucceeded(status)) {
                AppLogger.debug("OTA", "[BLE][OTA] successful OTA upgrade");
                clearState();
                upgradeState.setFirmwareResultAbnormal(false);
                upgradeState.setFirmwareUploadComplete(false);
                analytics.logEvent("OTA Completed", eventData);
                upgradeState.setFirmwareUpgradeSendCompleteReport(true);
            } else if (currFailCount < 3 &&
                    status.overallStatus != UpgradeStatus.OverallStatus.ABNORMAL &&
                    hasComponentFailed(status)) {
                AppLogger.debug("OTA", "Retry failed upgrade not abnormal");
                analytics.logEvent("OTA Error", createEventData("OTA Error", "Retry failed upgrade not abnormal"));
                verifyUpgradeVersion(fwDataset);
                upgradeState.setFirmwareResultAbnormal(false);
            } else if (status.overallStatus == UpgradeStatus.OverallStatus.FAILED ||
                    status.overallStatus == UpgradeStatus.OverallStatus.ABNORMAL ||
                    hasComponentFailed(status)) {
                // A second ABNORMAL result while already flagged abnormal sets the permanent flag
                // and sends its analytics event only once. It neither aborts nor retries.
                if (isUpgradeAbnormal &&
                        status.overallStatus == UpgradeStatus.OverallStatus.ABNORMAL) {
                    AppLogger.debug("OTA", "Retry failed multiple times abnormal state forever");
                    if (!isUpgradeAbnormalForever) {
                        upgradeState.setFirmwareResultAbnormalForever(true);
                        analytics.logEvent("OTA Error", createEventData("error", "Retry failed multiple times abnormal state forever"));
                    }
                } else {
                    boolean setAbnormal = false;
                    if (status.overallStatus == UpgradeStatus.OverallStatus.ABNORMAL) {
                        AppLogger.debug("OTA", "Retry failed reset OTA and mark as abnormal");
                        analytics.logEvent("OTA Error", createEventData("error", "Retry failed reset OTA and mark as abnormal"));
                        setAbnormal = true;
                    } else {
                        AppLogger.debug("OTA", "Retry failed upgrade abnormal");
                        analytics.logEvent("OTA Error", createEventData("error", "Retry failed upgrade abnormal"));
                    }
                    // Otherwise the upgrade is aborted completely. The abnormal flag is then set
                    // true only when the overall status is ABNORMAL.
                    abortUpgrade(true);
                    upgradeState.setFirmwareResultAbnormal(setAbnormal);
                }
            }
        } else if (!upgradeState.isFirmwareUpgradeSendCompleteReport()) {
            analytics.logEvent("OTA Completed", eventData);
            upgradeState.setFirmwareUpgradeSendCompleteReport(true);
        }
    }

    private boolean allComponentsSucceeded(UpgradeStatus status) {
        return componentSucceeded(status.csrUpgradeStatus) &&
                componentSucceeded(status.mcuUpgradeStatus) &&
                componentSucceeded(status.capSenseUpgradeStatus) &&
                componentSucceeded(status.audioPromptsSet1Status) &&
                componentSucceeded(status.audioPromptsSet2Status) &&
                componentSucceeded(status.audioPromptsSet3Status) &&
                componentSucceeded(status.audioPromptsSet4Status) &&
                componentSucceeded(status.audioPromptsSet5Status) &&
                componentSucceeded(status.audioPromptsSet6Status);
    }

    private boolean componentSucceeded(UpgradeStatus.ComponentStatus status) {
        return status == UpgradeStatus.ComponentStatus.SUCCEEDED ||
                status == UpgradeStatus.ComponentStatus.NO_UPGRADE;
    }

    private boolean hasComponentFailed(UpgradeStatus status) {
        return status.csrUpgradeStatus == UpgradeStatus.ComponentStatus.FAILED ||
                status.mcuUpgradeStatus == UpgradeStatus.ComponentStatus.FAILED ||
                status.capSenseUpgradeStatus == UpgradeStatus.ComponentStatus.FAILED ||
                status.audioPromptsSet1Status == UpgradeStatus.ComponentStatus.FAILED ||
                status.audioPromptsSet2Status == UpgradeStatus.ComponentStatus.FAILED ||
                status.audioPromptsSet3Status == UpgradeStatus.ComponentStatus.FAILED ||
                status.audioPromptsSet4Status == UpgradeStatus.ComponentStatus.FAILED ||
                status.audioPromptsSet5Status == UpgradeStatus.ComponentStatus.FAILED ||
                status.audioPromptsSet6Status == UpgradeStatus.ComponentStatus.FAILED;
    }

    public void handleRetryStatus(GaiaPacket packet) {
        byte[] payload = packet.getPayload();

        // Reads the tenth payload byte, sign-extended. A right shift by 6 gives 0 only when its
        // top two bits are clear. Example: 0x3F gives 0, 0x40 gives 1 and 0xC0 gives -1, so only
        // the first runs the retry logic.
        int byte7 = payload[9];
        int upgState = byte7 >> 6;
        if (upgState == 0) {
            int currFailCount = upgradeState.getFirmwareNumberOfUpgradesAttempts();
            boolean isUpgradeAbnormal = upgradeState.isFirmwareResultAbnormal();
            // Below 3 attempts, both abnormal and non-abnormal states re-run the server check and
            // differ only in the log text.
            if (currFailCount < 3 && !isUpgradeAbnormal) {
                AppLogger.debug("OTA", "Retry failed upgrade not abnormal");
                analytics.logEvent("OTA Error", createEventData("error", "Retry failed upgrade not abnormal"));
                verifyUpgradeVersion(fwDataset);
            } else if (currFailCount < 3 && isUpgradeAbnormal) {
                AppLogger.debug("OTA", "Retry failed upgrade abnormal");
                analytics.logEvent("OTA Error", createEventData("error", "Retry failed upgrade abnormal"));
                verifyUpgradeVersion(fwDataset);
            } else {
                // At 3 or more attempts, the first time fully aborts and marks the state abnormal.
                // After that, only the permanent flag is set, once.
                if (!isUpgradeAbnormal) {
                    AppLogger.debug("OTA", "Retry failed reset OTA and mark as abnormal");
                    analytics.logEvent("OTA Error", createEventData("error", "Retry failed reset OTA and mark as abnormal"));
                    abortUpgrade(true);
                    upgradeState.setFirmwareResultAbnormal(true);
                } else {
                    boolean isUpgradeAbnormalForever = upgradeState.isFirmwareResultAbnormalForever();
                    AppLogger.debug("OTA", "Retry failed multiple times abnormal state forever");
                    if (!isUpgradeAbnormalForever) {
                        analytics.logEvent("OTA Error", createEventData("Error data", "Retry failed multiple times abnormal state forever"));
                        upgradeState.setFirmwareResultAbnormalForever(true);
                    }
                }
            }
        } else {
            AppLogger.debug("OTA", "Upgrade not started yet");
        }
    }

    public String getLastError() {
        return lastErrorMessage;
    }

    /**
     * A downloaded firmware waits under its version name until a finished upgrade clears the name.
     */
    public boolean isUpgradeAvailable() {
        return upgradeState.getNewFirmwareVerNameOptional().isPresent();
    }

    private void restartUpgrade() {
        // Retries with the saved file, dataset and header, always without erase. startUpgrade's
        // connection and in-progress guards still apply.
        startUpgrade(upgradeFile, fwDataset, upgradeHeader, false);
    }

    private Map<String, Object> createBaseEventData() {
        return createEventData((String) null, null);
    }

    private Map<String, Object> createEventData(String key, Object value) {
        // The key/value pair is added only when both are non-null, so createBaseEventData gives
        // just the version fields.
        Map<String, Object> eventData = new HashMap<>();
        if (key != null && value != null) {
            eventData.put(key, value);
        }

        // Each call opens and closes its own Realm instance to read the stored user's device
        // firmware version, if present.
        try (io.realm.Realm realm = realmProvider.get()) {
            com.google.common.base.Optional<User> optionalUser = userRepository.findUser(realm);
            if (optionalUser.isPresent()) {
                User user = optionalUser.get();

                if (user.getViDevice().getFirmwareVersion().isPresent()) {
                    eventData.put("currVersion", user.getViDevice().getFirmwareVersion().get());
                }
            }
        }

        if (upgradeState.getNewFirmwareVerNameOptional().isPresent()) {
            eventData.put("OTAVersion", upgradeState.getNewFirmwareVerNameOptional().get());
        }

        return eventData;
    }

    protected static class UpgradeStatus {

        private final int statusBits;
        private final OverallStatus overallStatus;
        private final ComponentStatus csrUpgradeStatus;
        private final ComponentStatus mcuUpgradeStatus;
        private final ComponentStatus capSenseUpgradeStatus;
        private final ComponentStatus audioPromptsSet1Status;
        private final ComponentStatus audioPromptsSet2Status;
        private final ComponentStatus audioPromptsSet3Status;
        private final ComponentStatus audioPromptsSet4Status;
        private final ComponentStatus audioPromptsSet5Status;
        private final ComponentStatus audioPromptsSet6Status;

        public UpgradeStatus(byte[] data) {
            // Packs the first three status bytes big-endian into 24 bits. data must hold at least
            // 3 bytes.
            statusBits = ((data[0] & 0xff) << 16) | ((data[1] & 0xff) << 8) | (data[2] & 0xff);
            // Each field takes 2 bits ending at bitOffset. Overall status is bits 22–23, CSR is
            // 20–21, and so on down to prompt set 6 at bits 4–5. Example: {0x40,0,0} gives
            // 0x400000, overall 1 (FAILED) and CSR 0 (SUCCEEDED).
            overallStatus = parseOverallStatus(23);
            csrUpgradeStatus = parseComponentStatus(21);
            mcuUpgradeStatus = parseComponentStatus(19);
            capSenseUpgradeStatus = parseComponentStatus(17);
            audioPromptsSet1Status = parseComponentStatus(15);
            audioPromptsSet2Status = parseComponentStatus(13);
            audioPromptsSet3Status = parseComponentStatus(11);
            audioPromptsSet4Status = parseComponentStatus(9);
            audioPromptsSet5Status = parseComponentStatus(7);
            audioPromptsSet6Status = parseComponentStatus(5);
        }

        private OverallStatus parseOverallStatus(int bitOffset) {
            // Masking with 0x3 yields 0 to 3, and each value matches a declared code, so the
            // NOT_STARTED fallback is reached only through a direct fromCode call.
            return OverallStatus.fromCode((statusBits >>> (bitOffset - 1)) & 0x3);
        }

        private ComponentStatus parseComponentStatus(int bitOffset) {
            return ComponentStatus.fromCode((statusBits >>> (bitOffset - 1)) & 0x3);
        }

        public enum OverallStatus {

            SUCCEEDED(0),
            FAILED(1),
            ABNORMAL(2),
            NOT_STARTED(3);

            public final int code;

            OverallStatus(int code) {
                this.code = (byte) code;
            }

            public static OverallStatus fromCode(int code) {
                for (OverallStatus s : values()) {
                    if (s.code == code) {
                        return s;
                    }
                }

                return NOT_STARTED;
            }
        }

        public enum ComponentStatus {

            SUCCEEDED(0),
            FAILED(1),
            NOT_STARTED(2),
            NO_UPGRADE(3);

            public final int code;

            ComponentStatus(int code) {
                this.code = (byte) code;
            }

            public static ComponentStatus fromCode(int code) {
                for (ComponentStatus s : values()) {
                    if (s.code == code) {
                        return s;
                    }
                }

                // The NO_UPGRADE fallback applies only to codes outside 0 to 3. NO_UPGRADE counts
                // as success in componentSucceeded.
                return NO_UPGRADE;
            }
        }
    }
}
