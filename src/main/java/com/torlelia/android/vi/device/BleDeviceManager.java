package com.torlelia.android.vi.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.common.base.Optional;
import com.torlelia.android.vi.device.sensor.FeatureHandler;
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
 * The app side of the headset link. Binds BleService, follows which device types are connected,
 * sends command packets to the headset and hands every reply or notification packet to the
 * feature handler whose opcode it carries. Handlers are started when a device connects and stopped
 * when the last one goes.
 */
public class BleDeviceManager implements ServiceConnection {
    private static final String TAG = "BleDeviceManager";

    private final Context context;
    private final List<FeatureHandler> handlers = new CopyOnWriteArrayList<>();
    private final Set<DeviceType> connected = Collections.synchronizedSet(EnumSet.noneOf(DeviceType.class));
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private BleService service;

    public BleDeviceManager(Context context) {
        this.context = context;
        context.bindService(BleService.intentFor(context), this, Context.BIND_AUTO_CREATE);
    }

    /**
     * Handlers registered while a device is connected are started at once.
     */
    public void registerDeviceHandler(FeatureHandler handler) {
        handlers.add(handler);
        if (!connected.isEmpty()) {
            handler.onStart();
        }
    }

    public void registerHandler(FeatureHandler handler) {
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
        Optional<DeviceType> target = getRequestOpcode();
        if (service == null || !target.isPresent()) {
            AppLogger.debug(TAG, "No device connected; command dropped.");
            return;
        }
        subscriptions.add(service.writeCharacteristic(target.get(), commandEndPoint(target.get()), data)
                .subscribe(written -> { }, error -> AppLogger.warnWithThrowable(TAG, "Command write failed", error)));
    }

    public void sendRawCommand(byte[] data) {
        sendCommand(data);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = ((BleService.LocalBinder) binder).getService();
        subscriptions.add(service.observeConnectionStates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConnectionEvent));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
        setDisconnectedAll();
    }

    private void onConnectionEvent(BleService.ConnectionEvent event) {
        if (event.state == BleService.ConnectionEvent.ConnectionState.CONNECTED) {
            boolean first = connected.isEmpty();
            connected.add(event.deviceType);
            if (event.deviceType.profile != DeviceType.ConnectionProfile.HEADSET_PROFILE) {
                subscriptions.add(service.setupNotifications(event.deviceType, responseEndPoint(event.deviceType))
                        .flatMap(notifications -> notifications)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::dispatch, error -> AppLogger.warnWithThrowable(TAG, "Notifications ended", error)));
            }
            if (first) {
                for (FeatureHandler handler : handlers) {
                    handler.onStart();
                }
            }
        } else {
            connected.remove(event.deviceType);
            if (connected.isEmpty()) {
                setDisconnectedAll();
            }
        }
    }

    private void setDisconnectedAll() {
        connected.clear();
        for (FeatureHandler handler : handlers) {
            handler.onStop();
        }
    }

    /**
     * Packet layout: 16-bit header (opcode), then for a reply result, function, length and data;
     * for a notification function, length and data.
     */
    private void dispatch(byte[] packet) {
        if (packet.length < 2) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(packet);
        short header = buffer.getShort();
        for (FeatureHandler handler : handlers) {
            if (header == handler.getReplyOpcode() && buffer.remaining() >= 3) {
                byte result = buffer.get();
                byte function = buffer.get();
                int length = buffer.get();
                handler.onReply(new PacketCodec.Reply(header, result, function, length), payload(buffer, length));
                return;
            }
            if (header == handler.getNotificationOpcode() && buffer.remaining() >= 2) {
                byte function = buffer.get();
                int length = buffer.get();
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

    private static GattUuids.GattCharacteristic commandEndPoint(DeviceType type) {
        return type == DeviceType.ONE_MORE_BLE
                ? GattUuids.GattCharacteristic.ONE_MORE_COMMAND_END_POINT
                : GattUuids.GattCharacteristic.CSR_GAIA_COMMAND_END_POINT;
    }

    private static GattUuids.GattCharacteristic responseEndPoint(DeviceType type) {
        return type == DeviceType.ONE_MORE_BLE
                ? GattUuids.GattCharacteristic.ONE_MORE_RESPONSE_END_POINT
                : GattUuids.GattCharacteristic.CSR_GAIA_RESPONSE_END_POINT;
    }
}
