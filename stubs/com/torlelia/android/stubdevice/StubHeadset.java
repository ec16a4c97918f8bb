package com.torlelia.android.stubdevice;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.calterex.gaia.library.GaiaUtils;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.Timeout;
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Stand-in for the Vi Earphones headset's BLE side ("Heart Rate" device), reached through
 * RxAndroidBle: it offers the CSR GAIA service (command, response and data end points) and answers
 * what the app writes to the command end point. Feature commands (16-bit request opcode, function,
 * length, payload) get a reply on the response end point (opcode with group 4, result 0, function,
 * length, data); switched-on monitoring sends the sensor values as notifications (group 8) every
 * update period, and raw-data monitoring sends raw packets on the data end point. GAIA packets
 * (vendor 0x000A) are acknowledged, and the VM upgrade protocol runs on them: the device asks for
 * the image in chunks, keeps the bytes in the order they arrive, checks their MD5 tail at
 * validation and installs the image on the upgrade request, then reboots into it: the link drops
 * (the app reconnects) and the headset reports the version the image carries as its last word.
 * <p>
 * The measured values (heart rate, cadence, pressure, ear position, battery level, firmware
 * version) are plain fields that a test or the start command sets; the defaults are a resting
 * wearer with both earbuds in.
 */
public class StubHeadset implements RxBleDevice {
    static final UUID GAIA_SERVICE = UUID.fromString("00001100-D102-11E1-9B23-00025B00A5A5");
    static final UUID COMMAND_END_POINT = UUID.fromString("00001101-D102-11E1-9B23-00025B00A5A5");
    static final UUID RESPONSE_END_POINT = UUID.fromString("00001102-D102-11E1-9B23-00025B00A5A5");
    static final UUID DATA_END_POINT = UUID.fromString("00001103-D102-11E1-9B23-00025B00A5A5");

    private static final int HEART_RATE = 1112, CADENCE = 1113, BAROMETER = 1120, ASR = 1121,
            BATTERY = 1122, RAW_DATA = 1123, DEVICE_CONFIG = 1124, PROXIMITY = 1125, DEVICE_INFO = 1126,
            VI_APP = 1127, OTAU = 1128;
    private static final int GAIA_VENDOR = 0x000A;
    private static final int CHUNK_SIZE = 48;

    public final String name;
    public final String macAddress;
    public volatile int heartRate = 62;
    public volatile int cadence = 0;
    public volatile int pressurePa = 101325;
    /** Bit 0 left earbud in, bit 1 right earbud in. */
    public volatile int earPosition = 3;
    public volatile int batteryPercent = 80;
    public volatile byte[] firmwareVersion = {2, 2, 2, 20};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PublishSubject<byte[]> responses = PublishSubject.create();
    private final PublishSubject<byte[]> rawData = PublishSubject.create();
    private final Map<Integer, Runnable> monitors = new HashMap<>();
    private int updatePeriodMs = 1000;
    private int rawLogType;
    private int rawPacketIndex;
    private boolean vmuEvents;
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    private int chunkLeft;
    private byte[] installedImage = new byte[0];
    private PublishSubject<RxBleConnection> link = PublishSubject.create();

    /**
     * The headset-profile name is "Vi Earphones " plus the serial; its BLE side is "Heart Rate "
     * plus the same serial.
     */
    public StubHeadset(String serial, String macAddress) {
        this.name = "Heart Rate " + serial;
        this.macAddress = macAddress;
    }

    public String getHeadsetProfileName() {
        return "Vi Earphones " + name.substring("Heart Rate ".length());
    }

    /**
     * The image bytes received over GAIA so far, in arrival order.
     */
    public synchronized byte[] getReceivedImage() {
        return image.toByteArray();
    }

    public synchronized byte[] getInstalledImage() {
        return installedImage;
    }

    List<BluetoothGattService> services() {
        BluetoothGattService gaia = new BluetoothGattService(GAIA_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        gaia.addCharacteristic(new BluetoothGattCharacteristic(COMMAND_END_POINT,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        gaia.addCharacteristic(new BluetoothGattCharacteristic(RESPONSE_END_POINT,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ));
        gaia.addCharacteristic(new BluetoothGattCharacteristic(DATA_END_POINT,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ));
        return Collections.singletonList(gaia);
    }

    Observable<byte[]> notifications(UUID characteristic) {
        if (RESPONSE_END_POINT.equals(characteristic)) {
            return responses;
        }
        if (DATA_END_POINT.equals(characteristic)) {
            return rawData;
        }
        return Observable.error(new IllegalArgumentException("No notifications on " + characteristic));
    }

    /**
     * A write to the command end point: a GAIA packet or a feature command.
     */
    synchronized void onWrite(UUID characteristic, byte[] packet) {
        if (!COMMAND_END_POINT.equals(characteristic) || packet.length < 4) {
            return;
        }
        ByteBuffer in = ByteBuffer.wrap(packet);
        int header = in.getShort() & 0xFFFF;
        if (header == GAIA_VENDOR) {
            onGaia(in.getShort() & 0x7FFF, Arrays.copyOfRange(packet, 4, packet.length));
            return;
        }
        int address = header & 0xFFF;
        int function = in.get();
        byte[] payload = new byte[Math.min(in.get(), in.remaining())];
        in.get(payload);
        reply(address, function, answer(address, function, payload));
    }

    private byte[] answer(int address, int function, byte[] payload) {
        switch (address) {
            case VI_APP:
                return payload;
            case DEVICE_INFO:
                return deviceInfo(function);
            case OTAU:
                return otau(function, payload);
            case RAW_DATA:
                if (function == 1) {
                    rawLogType = payload[0];
                    return payload;
                }
                break;
            case BATTERY:
                if (function == 0) {
                    return new byte[]{2, (byte) batteryPercent};
                }
                break;
            case PROXIMITY:
                if (function == 1) {
                    return new byte[]{(byte) earPosition};
                }
                return payload;
            case ASR:
            case DEVICE_CONFIG:
                return payload;
        }
        if (function == 0) {
            setMonitoring(address, payload.length > 0 && payload[0] == 0);
        } else if (function == 1 && payload.length >= 3 && payload[0] == 0) {
            updatePeriodMs = Math.max(100, ByteBuffer.wrap(payload, 1, 2).getShort() & 0xFFFF);
        }
        return payload;
    }

    private byte[] deviceInfo(int function) {
        switch (function) {
            case 0x04:
                byte[] mac = new byte[6];
                String[] parts = macAddress.split(":");
                for (int i = 0; i < 6; i++) {
                    mac[i] = (byte) Integer.parseInt(parts[i], 16);
                }
                return mac;
            case 0x09:
                return firmwareVersion;
            case 0x0B:
            case 0x0C:
                return new byte[]{1, 0, 1, 0, 1, 0};
            case 0x0E:
                return new byte[]{1};
            default:
                return new byte[0];
        }
    }

    /**
     * Upgrade request installs the received image; the status query answers success for every
     * component once an image is installed, else "not started".
     */
    private byte[] otau(int function, byte[] payload) {
        if (function == 1) {
            installedImage = image.toByteArray();
            handler.post(this::upgradeComplete);
            return new byte[0];
        }
        if (function == 2) {
            return installedImage.length > 0 ? new byte[]{0, 0, 0} : new byte[]{(byte) 0xEA, (byte) 0xAA, (byte) 0xA0};
        }
        return payload;
    }

    private synchronized void upgradeComplete() {
        vmuEvent(0x12, new byte[0]);
        handler.postDelayed(this::reboot, 1000);
    }

    /**
     * Runs the installed image: monitoring and VMU events stop, the link drops, and the firmware
     * version becomes the image's (its last word, dotted numbers), if it carries one.
     */
    private synchronized void reboot() {
        for (Runnable monitor : monitors.values()) {
            handler.removeCallbacks(monitor);
        }
        monitors.clear();
        vmuEvents = false;
        String[] words = new String(installedImage, StandardCharsets.US_ASCII).trim().split("\\s+");
        String[] parts = words[words.length - 1].split("\\.");
        byte[] version = new byte[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                version[i] = (byte) Integer.parseInt(parts[i]);
            }
            firmwareVersion = version;
        } catch (NumberFormatException e) {
            // no version in the image: the old one stays
        }
        link.onError(new BleDisconnectedException(macAddress));
    }

    private void setMonitoring(int address, boolean on) {
        Runnable previous = monitors.remove(address);
        if (previous != null) {
            handler.removeCallbacks(previous);
        }
        if (!on) {
            return;
        }
        Runnable monitor = new Runnable() {
            @Override
            public void run() {
                sendValues(address);
                handler.postDelayed(this, updatePeriodMs);
            }
        };
        monitors.put(address, monitor);
        handler.postDelayed(monitor, updatePeriodMs);
    }

    private synchronized void sendValues(int address) {
        switch (address) {
            case HEART_RATE:
                notify(address, new byte[]{2, (byte) heartRate, 3, (byte) (earPosition != 0 ? 1 : 2)});
                break;
            case CADENCE:
                notify(address, new byte[]{2, (byte) cadence});
                break;
            case BAROMETER:
                notify(address, ByteBuffer.allocate(5).put((byte) 2).putInt(pressurePa).array());
                break;
            case RAW_DATA:
                // One accelerometer sample at rest (milli-g); bit 0 of the header stays clear.
                rawData.onNext(ByteBuffer.allocate(9).putShort((short) (rawPacketIndex++ << 1))
                        .put((byte) ((rawLogType & 1) != 0 ? 1 : 8)).putShort((short) 0).putShort((short) 0)
                        .putShort((short) 1000).array());
                break;
        }
    }

    private void reply(int address, int function, byte[] data) {
        responses.onNext(ByteBuffer.allocate(5 + data.length).putShort((short) ((4 << 12) | address))
                .put((byte) 0).put((byte) function).put((byte) data.length).put(data).array());
    }

    private void notify(int address, byte[] data) {
        responses.onNext(ByteBuffer.allocate(4 + data.length).putShort((short) ((8 << 12) | address))
                .put((byte) 2).put((byte) data.length).put(data).array());
    }

    private void gaia(int command, byte[] payload) {
        responses.onNext(ByteBuffer.allocate(4 + payload.length).putShort((short) GAIA_VENDOR)
                .putShort((short) command).put(payload).array());
    }

    private void vmuEvent(int opCode, byte[] data) {
        if (vmuEvents) {
            gaia(0x4003, ByteBuffer.allocate(4 + data.length).put((byte) GaiaUtils.GaiaEventType.VMU_PACKET.ordinal())
                    .put((byte) opCode).putShort((short) data.length).put(data).array());
        }
    }

    private void onGaia(int command, byte[] payload) {
        gaia(0x8000 | command, new byte[]{0});
        if (command == 0x4001 || command == 0x4002) {
            vmuEvents = command == 0x4001 && payload.length > 0
                    && payload[0] == GaiaUtils.GaiaEventType.VMU_PACKET.ordinal();
        } else if (command == 0x0642 && payload.length >= 3) {
            onUpgradeControl(payload[0], Arrays.copyOfRange(payload, 3, payload.length));
        }
    }

    private void onUpgradeControl(int opCode, byte[] data) {
        switch (opCode) {
            case 0x13: // sync request: resume from the start
                vmuEvent(0x14, ByteBuffer.allocate(5).put((byte) 0).put(data, 0, Math.min(4, data.length)).array());
                break;
            case 0x01: // start request
                vmuEvent(0x02, new byte[]{0, 0, 100});
                break;
            case 0x15: // start data request
                image.reset();
                requestChunk();
                break;
            case 0x04: // data: last-packet flag, then image bytes
                image.write(data, 1, data.length - 1);
                chunkLeft -= data.length - 1;
                if (data[0] == 0 && chunkLeft <= 0) {
                    requestChunk();
                }
                break;
            case 0x16: // is validation done: the MD5 tail must match the received image
                if (Arrays.equals(md5Tail(image.toByteArray()), data)) {
                    vmuEvent(0x0B, new byte[0]);
                } else {
                    vmuEvent(0x11, new byte[]{0, 0x1A});
                }
                break;
            case 0x07: // abort
                image.reset();
                vmuEvent(0x08, new byte[0]);
                break;
            default:
                break;
        }
    }

    private void requestChunk() {
        chunkLeft = CHUNK_SIZE;
        vmuEvent(0x03, ByteBuffer.allocate(8).putInt(CHUNK_SIZE).putInt(0).array());
    }

    private static byte[] md5Tail(byte[] data) {
        try {
            return Arrays.copyOfRange(MessageDigest.getInstance("MD5").digest(data), 12, 16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // RxBleDevice

    @Override
    public synchronized Observable<RxBleConnection> establishConnection(boolean autoConnect) {
        link = PublishSubject.create();
        return Observable.<RxBleConnection>just(new StubHeadsetConnection(this)).concatWith(link);
    }

    @Override
    public Observable<RxBleConnection> establishConnection(boolean autoConnect, Timeout operationTimeout) {
        return establishConnection(autoConnect);
    }

    @Override
    public Observable<RxBleConnection.RxBleConnectionState> observeConnectionStateChanges() {
        return Observable.just(RxBleConnection.RxBleConnectionState.CONNECTED);
    }

    @Override
    public RxBleConnection.RxBleConnectionState getConnectionState() {
        return RxBleConnection.RxBleConnectionState.CONNECTED;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getMacAddress() {
        return macAddress;
    }

    @Override
    public BluetoothDevice getBluetoothDevice() {
        throw new UnsupportedOperationException("The headset stand-in has no platform device");
    }
}
