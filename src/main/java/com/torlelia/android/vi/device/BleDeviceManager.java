package com.torlelia.android.vi.device;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.calterex.gaia.library.GaiaRequestPacket;
import com.google.common.base.Optional;
import com.google.common.collect.ListMultimap;
import com.torlelia.android.vi.device.sensor.FeatureHandler;
import com.torlelia.android.vi.device.sensor.OtaController;
import com.torlelia.android.vi.device.sensor.RawDataHandler;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.vi.training.models.data.access.config.HardwareType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app side of the headset link. Binds BleService and has it connect whenever Bluetooth is on,
 * follows which device types are connected, sends command packets to the headset and hands every
 * reply or notification packet to the feature handler whose opcode it carries. GAIA packets (vendor
 * 0x000A) go to the OTA controller and raw-data packets from the data end point to the raw-data
 * handler. Handlers are started when a device connects and stopped when the last one goes.
 */
public class BleDeviceManager implements ServiceConnection {
    private static final String TAG = "BleDeviceManager";
    private static final short GAIA_VENDOR = 0x000A;

    private final Context context;
    private final List<FeatureHandler> handlers = new CopyOnWriteArrayList<>();
    private final Set<DeviceType> connected = Collections.synchronizedSet(EnumSet.noneOf(DeviceType.class));
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private final java.util.Map<DeviceType, GattUuids.GattCharacteristic> commandEndPoints =
            new java.util.concurrent.ConcurrentHashMap<>();
    private BleService service;
    private OtaController gaiaHandler;
    private RawDataHandler rawDataHandler;
    /**
     * The cadence listener of the running workout, set by WorkoutController.
     */
    public CadenceListener listener;

    public BleDeviceManager(Context context) {
        this.context = context;
        context.registerReceiver(new AdapterStateReceiver(), new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        context.bindService(BleService.intentFor(context), this, Context.BIND_AUTO_CREATE);
    }

    /**
     * Handlers registered while a device is connected are started at once.
     */
    public void registerDeviceHandler(FeatureHandler handler) {
        handlers.add(handler);
        if (handler instanceof RawDataHandler) {
            rawDataHandler = (RawDataHandler) handler;
        }
        if (!connected.isEmpty()) {
            handler.onStart();
        }
    }

    /**
     * The OTA controller also receives every GAIA packet the headset sends.
     */
    public void registerHandler(OtaController handler) {
        gaiaHandler = handler;
        registerDeviceHandler(handler);
    }

    public boolean isConnected(DeviceType deviceType) {
        return connected.contains(deviceType);
    }

    public boolean supports(DeviceType deviceType) {
        return isConnected(deviceType);
    }

    public boolean handleOneMoreResponse(DeviceType deviceType) {
        return isConnected(deviceType);
    }

    /**
     * The connected device type that carries commands, if any.
     */
    public Optional<DeviceType> getRequestOpcode() {
        synchronized (connected) {
            for (DeviceType type : connected) {
                if (type.profile != DeviceType.ConnectionProfile.HEADSET_PROFILE) {
                    return Optional.of(type);
                }
            }
        }
        return Optional.absent();
    }

    /**
     * All connected device types.
     */
    public Set<DeviceType> getReplyOpcode() {
        synchronized (connected) {
            return EnumSet.copyOf(connected.isEmpty() ? EnumSet.noneOf(DeviceType.class) : connected);
        }
    }

    /**
     * Name of the connected headset, if any.
     */
    public Optional<String> getNotificationOpcode() {
        return service != null ? service.getHeadsetName() : Optional.absent();
    }

    /**
     * Null when no headset is connected.
     */
    public HardwareType getHardwareType() {
        return service != null && !connected.isEmpty() ? service.getHardwareType() : null;
    }

    public HardwareType currentHardwareType() {
        return getHardwareType();
    }

    public HardwareType onStart() {
        return getHardwareType();
    }

    /**
     * Writes a command packet to the command endpoint of the connected device; dropped when none
     * is connected.
     */
    public void sendCommand(byte[] data) {
        sendRawCommand(data);
    }

    /**
     * Same write as sendCommand, for packets built outside TorleLiaCommands (GAIA). Returns whether
     * a connected device took the write.
     */
    public boolean sendRawCommand(byte[] data) {
        Optional<DeviceType> target = getRequestOpcode();
        BleService bleService = service;
        if (bleService == null || !target.isPresent() || !commandEndPoints.containsKey(target.get())) {
            AppLogger.debug(TAG, "No device connected; command dropped.");
            return false;
        }
        // One write per subscription; take(1) ends it once the write is done.
        bleService.writeCharacteristic(target.get(), commandEndPoints.get(target.get()), data)
                .take(1)
                .subscribe(written -> { }, error -> AppLogger.warnWithThrowable(TAG, "Command write failed", error));
        return true;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = ((BleService.LocalBinder) binder).getService();
        subscriptions.add(service.observeConnectionStates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConnectionEvent));
        connectIfEnabled();
    }

    /**
     * BleService.connect throws with Bluetooth off, so it is asked only while the adapter is on.
     */
    private void connectIfEnabled() {
        BleService bleService = service;
        if (bleService != null && bleService.bluetoothAdapter != null && bleService.bluetoothAdapter.isEnabled()) {
            bleService.connect();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
        setDisconnectedAll();
    }

    private void onConnectionEvent(BleService.ConnectionEvent event) {
        if (event.state == BleService.ConnectionEvent.ConnectionState.CONNECTED) {
            subscriptions.add(service.getCharacteristics(event.deviceType)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(characteristics -> onServicesFound(event.deviceType, characteristics),
                            error -> AppLogger.warnWithThrowable(TAG, "Service discovery failed", error)));
        } else {
            connected.remove(event.deviceType);
            commandEndPoints.remove(event.deviceType);
            if (connected.isEmpty()) {
                setDisconnectedAll();
            }
        }
    }

    /**
     * The device's GAIA service (or the 1MORE service) decides which end points carry commands and
     * replies; the device counts as connected once its reply notifications are set up.
     */
    private void onServicesFound(DeviceType deviceType,
                                 ListMultimap<GattUuids.GattService, GattUuids.GattCharacteristic> characteristics) {
        boolean gaia = characteristics.containsKey(GattUuids.GattService.CSR_GAIA);
        if (!gaia && !characteristics.containsKey(GattUuids.GattService.ONE_MORE)) {
            AppLogger.warn(TAG, "Device type " + deviceType + " offers no command service.");
            return;
        }
        GattUuids.GattService commandService = gaia ? GattUuids.GattService.CSR_GAIA : GattUuids.GattService.ONE_MORE;
        subscriptions.add(service.setupNotifications(deviceType, gaia
                        ? GattUuids.GattCharacteristic.CSR_GAIA_RESPONSE_END_POINT
                        : GattUuids.GattCharacteristic.ONE_MORE_RESPONSE_END_POINT)
                .flatMap(notifications -> notifications)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dispatch, error -> AppLogger.warnWithThrowable(TAG, "Notifications ended", error)));
        if (characteristics.containsEntry(commandService, GattUuids.GattCharacteristic.CSR_GAIA_DATA_END_POINT)) {
            subscriptions.add(service.setupNotifications(deviceType, GattUuids.GattCharacteristic.CSR_GAIA_DATA_END_POINT)
                    .flatMap(notifications -> notifications)
                    .subscribe(this::onRawData, error -> AppLogger.warnWithThrowable(TAG, "Raw data ended", error)));
        }
        commandEndPoints.put(deviceType, gaia
                ? GattUuids.GattCharacteristic.CSR_GAIA_COMMAND_END_POINT
                : GattUuids.GattCharacteristic.ONE_MORE_COMMAND_END_POINT);
        boolean first = connected.isEmpty();
        connected.add(deviceType);
        if (first) {
            for (FeatureHandler handler : handlers) {
                handler.onStart();
            }
        }
    }

    private void onRawData(byte[] packet) {
        RawDataHandler handler = rawDataHandler;
        if (handler != null) {
            handler.enqueueRawData(ByteBuffer.wrap(packet));
        }
    }

    private void setDisconnectedAll() {
        connected.clear();
        commandEndPoints.clear();
        for (FeatureHandler handler : handlers) {
            handler.onStop();
        }
    }

    /**
     * Packet layout: 16-bit header (opcode), then for a reply result, function, length and data;
     * for a notification function, length and data. A GAIA packet starts with the GAIA vendor id
     * instead.
     */
    private void dispatch(byte[] packet) {
        if (packet.length < 2) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(packet);
        short header = buffer.getShort();
        if (header == GAIA_VENDOR) {
            OtaController handler = gaiaHandler;
            if (handler != null && packet.length >= 4) {
                handler.handleCommand(new GaiaRequestPacket(packet));
            }
            return;
        }
        for (FeatureHandler handler : handlers) {
            if (header == handler.getReplyOpcode() && buffer.remaining() >= 3) {
                byte result = buffer.get();
                byte function = buffer.get();
                int length = buffer.get() & 0xFF;
                handler.onReply(new PacketCodec.Reply(header, result, function, length), payload(buffer, length));
                return;
            }
            if (header == handler.getNotificationOpcode() && buffer.remaining() >= 2) {
                byte function = buffer.get();
                int length = buffer.get() & 0xFF;
                handler.onNotification(new PacketCodec.Notification(header, function, length), payload(buffer, length));
                return;
            }
        }
    }

    private static byte[] payload(ByteBuffer buffer, int length) {
        byte[] data = new byte[Math.max(0, Math.min(length, buffer.remaining()))];
        buffer.get(data);
        return data;
    }

    private class AdapterStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
                connectIfEnabled();
            }
        }
    }
}
