/*
 * Keeps BLE links to the supported device types and publishes their connected and disconnected
 * changes. connect marks the service active, asks for the headset profile proxy, and then either
 * scans or dials the BLE-only addresses already learned. Headset ACL broadcasts and the proxy
 * callback both feed onHeadsetConnected, which restores the saved dependent device or starts a
 * scan. Each link lives in connections as one shared observable per DeviceType, added in
 * connectDevice and removed when that observable ends, so the map doubles as the
 * connected-or-connecting check. One Handler runs scan timeouts, scan retries and delayed
 * reconnects, and disconnect ends every link at once through stopSignal.
 */
package com.torlelia.android.vi.device;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.annotation.Keep;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ListMultimap;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.vi.training.models.data.access.config.HardwareType;
import com.polidea.rxandroidble2.RxBleDevice;

import java.io.IOException;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Bound service that tracks BLE connections to the supported devices and
 * connects/disconnects as needed.
 */
public class BleService extends Service implements BluetoothProfile.ServiceListener {

    /**
     * One shared connection observable per device type. An entry exists from the moment an attempt
     * starts until that observable completes, errors or is stopped, so an entry means connected or
     * still connecting.
     */
    private final Map<DeviceType, io.reactivex.Observable<com.polidea.rxandroidble2.RxBleConnection>> connections =
            new EnumMap<>(DeviceType.class);
    /**
     * Holds addresses for BLE-only types only. Once it has as many entries as
     * DeviceType.countBleOnly reports, connect dials them directly instead of scanning.
     */
    private final Map<DeviceType, String> knownAddresses = new EnumMap<>(DeviceType.class);

    /**
     * Hot stream of per-type state changes; a subscriber sees only events published after it
     * subscribes.
     */
    private final io.reactivex.subjects.PublishSubject<ConnectionEvent> connectionStates = io.reactivex.subjects.PublishSubject.create();
    /**
     * Each emission completes every connection observable through takeUntil; subscribers only
     * react to the emission, never to its value.
     */
    private final io.reactivex.subjects.PublishSubject<Object> stopSignal = io.reactivex.subjects.PublishSubject.create();

    AclReceiver aclReceiver;
    ObjectMapper objectMapper;
    BluetoothAdapter bluetoothAdapter;
    com.polidea.rxandroidble2.RxBleClient bleClient;
    AppPreferences lastDeviceStore;
    /**
     * Non-null while a scan runs. startScan uses it to refuse a second scan, and cancelScan resets
     * it to null so a later scan can start.
     */
    io.reactivex.disposables.Disposable scanSubscription;
    IntentFilter intentFilter;
    /**
     * Runs the delayed reconnects and the scan timeout and retry. Scan callbacks are posted with
     * this service as the token, so they can be removed as a group.
     */
    Handler handler;
    LocalBinder binder;
    BleServiceInjector component;

    /**
     * Set when a recognised headset connects and cleared when a headset-profile device
     * disconnects. Delayed dependent reconnects and scan retries go ahead only while it is true.
     */
    boolean expectingBleDevice;
    /**
     * Friendly name of the last recognised headset. Dependent devices are matched against its
     * suffix, and a CONNECTED event maps it to a HardwareType.
     */
    String headsetName;
    /**
     * True between connect and disconnect; AclReceiver ignores broadcasts and scan retries stop
     * while it is false.
     */
    boolean active;

    /**
     * Convenience method to obtain the {@link Intent} for starting this service.
     */
    public static Intent intentFor(Context context) {
        return new Intent(context, BleService.class);
    }

    @Override
    public void onCreate() {
        // Injection must come first, because the registration below reads aclReceiver and
        // intentFilter, and nothing in this class assigns them itself.
        this.getComponent().inject(this);

        this.registerReceiver(this.aclReceiver, this.intentFilter);
    }

    private BleServiceInjector getComponent() {
        // Built once and cached, so later calls reuse the same component.
        if (this.component == null) {
            this.component = DaggerBleServiceComponent.builder()
                    .appComponent(AppComponentProvider.getInstance(this).getComponent())
                    .serviceModule(new ServiceModule(this))
                    .build();
        }
        return this.component;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service is meant to be bound, so the system is not asked to recreate it after
        // killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        // Runs after connect requests the proxy. Every headset already linked at that moment goes
        // through onHeadsetConnected, just like a fresh ACL broadcast.
        if (profile == BluetoothProfile.HEADSET) {
            BluetoothHeadset headset = (BluetoothHeadset) com.google.common.base.Preconditions.checkNotNull(proxy);
            List<BluetoothDevice> headsetDevices = headset.getConnectedDevices();
            for (BluetoothDevice device : headsetDevices) {
                this.onHeadsetConnected(device);
            }
            // The proxy is needed only for this one listing, so it is closed straight away;
            // onServiceDisconnected then only logs.
            com.google.common.base.Preconditions.checkNotNull(this.bluetoothAdapter).closeProfileProxy(BluetoothProfile.HEADSET, headset);
        }
    }

    @Override
    public void onServiceDisconnected(int profile) {
        AppLogger.debug("BLE", "Bluetooth headset profile closed.");
    }

    @Override
    public void onDestroy() {
        // Order matters. The receiver stops first, disconnect ends the links, and removing
        // callbacks with a null token clears every pending reconnect, timeout and retry so none
        // runs on the destroyed service.
        this.unregisterReceiver(this.aclReceiver);
        this.disconnect();
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public com.google.common.base.Optional<String> getHeadsetName() {
        return com.google.common.base.Optional.fromNullable(this.headsetName);
    }

    io.reactivex.Observable<ConnectionEvent> observeConnectionStates() {
        return this.connectionStates;
    }

    public void connect() {
        AppLogger.info("BLE", "BleService connect (discovering devices)");
        // Throws rather than waiting, so callers must check that the adapter exists and is enabled
        // before calling.
        if (this.bluetoothAdapter == null || !this.bluetoothAdapter.isEnabled()) {
            throw new IllegalStateException("Attempted to connect with bluetooth disabled.");
        }

        this.active = true;

        // Listen for headset device connection.
        this.bluetoothAdapter.getProfileProxy(this, this, BluetoothProfile.HEADSET);

        // If we don't already know about the expected number of BLE-only devices, scan and choose.
        if (this.knownAddresses.size() < DeviceType.countBleOnly()) {
            // Example: with two BLE-only types and one learned address, 1 < 2, so a scan runs; a
            // fully learned set skips scanning.
            this.startScan();
        } else {
            // Else, connect to all known devices immediately.
            for (Map.Entry<DeviceType, String> deviceEntry : this.knownAddresses.entrySet()) {
                final DeviceType deviceType = deviceEntry.getKey();
                final String address = deviceEntry.getValue();
                AppLogger.info("BLE", "Attempting to connect to device type " + deviceType + " at known address " + address);
                // Both flags are true, so the flag is passed to establishConnection as true and a
                // drop schedules a retry of this same device instead of a scan.
                this.connectToAddress(deviceEntry.getKey(), deviceEntry.getValue(), true, true);
            }
        }
    }

    private void connectToAddress(DeviceType type, String address,
            boolean startImmediately, boolean reconnectOnError) {
        // Resolves the address through bleClient into a device object; connectDevice makes the
        // actual link.
        this.connectDevice(type, this.bleClient.getBleDevice(address), startImmediately, reconnectOnError);
    }

    @SuppressLint("CheckResult")
    private void connectDevice(
            final DeviceType deviceType,

            // startImmediately is ONLY true when connecting BLE-only devices
            final RxBleDevice device,
            boolean startImmediately,
            boolean reconnectOnDrop) {

        // The name is read once and reused by the log lines and by both subscriber callbacks.
        final String deviceName = device.getName();
        AppLogger.debug("BLE", "Attempting connection to device " + deviceName);

        // Allows one attempt per type. A second call while the first is connected or pending does
        // nothing, which keeps reconnects and repeated scan hits from opening parallel links.
        if (this.connections.containsKey(deviceType)) {
            AppLogger.debug("BLE", "Already connected or connecting to " + deviceName + ", skipping.");
            return;
        }

        // The sharing adapter lets getCharacteristics, writeCharacteristic and setupNotifications
        // subscribe to the same link instead of each opening its own.
        final io.reactivex.Observable<com.polidea.rxandroidble2.RxBleConnection> connectionObservable = device
                .establishConnection(startImmediately)

                // Force disconnect when the stop signal fires.
                .takeUntil(this.stopSignal)

                .compose(new com.polidea.rxandroidble2.utils.ConnectionSharingAdapter());

        // Stored before subscribing, so calls made while the link is still connecting already see
        // the type as taken.
        this.connections.put(deviceType, connectionObservable);

        // This subscription keeps the link open. doFinally runs on completion, error or disposal
        // and frees the type, so a later connectDevice can retry it.
        connectionObservable
                .takeUntil(this.stopSignal) // same as above
                .doFinally(() -> this.removeConnection(deviceType))
                .subscribe(
                        connection -> this.onDeviceConnected(device, deviceName, deviceType, connection),
                        throwable -> this.onConnectionError(deviceName, reconnectOnDrop, deviceType, device, throwable));
    }

    private void removeConnection(DeviceType deviceType) throws Exception {
        this.connections.remove(deviceType);
    }

    private void onDeviceConnected(RxBleDevice device, String deviceName,
            DeviceType deviceType, com.polidea.rxandroidble2.RxBleConnection connection) throws Exception {
        String address = device.getMacAddress();
        AppLogger.info("BLE", "Device " + deviceName + " connected.");
        // BLE-only addresses are kept in memory for the next connect. Other types are persisted,
        // so restoreLastConnected can find them when a headset returns.
        if (deviceType.profile == DeviceType.ConnectionProfile.BLE_ONLY) {
            AppLogger.info("BLE", "Adding BLE-only device " + deviceName + " to list of known addresses: " + address);
            this.knownAddresses.put(deviceType, address);
        } else {
            AppLogger.info("BLE", "Remembering last-connected headset profile device " + deviceName + ": " + address);
            this.saveLastConnected(device);
        }
        this.onConnectionStateChanged(
                deviceType, ConnectionEvent.ConnectionState.CONNECTED);
    }

    private void onConnectionError(String deviceName, boolean reconnectOnDrop,
            DeviceType deviceType, RxBleDevice device, Throwable throwable) throws Exception {
        AppLogger.errorWithThrowable("BLE", "Disconnected from peripheral: " + deviceName, throwable);
        // Only this device's connection has ended; the others stay up.
        // reconnectOnDrop=false comes only from restoreLastConnected. A failed restore falls back
        // to scanning instead of retrying the stale address.
        if (reconnectOnDrop) {
            this.scheduleReconnect(deviceType, device);
        } else {
            this.startScan();
        }
        // State is published after the retry or scan has been arranged; the map entry is removed
        // separately, by doFinally.
        this.onConnectionStateChanged(
                deviceType, ConnectionEvent.ConnectionState.DISCONNECTED);
    }

    private void saveLastConnected(RxBleDevice device) {
        // Stores only the name and MAC address as JSON. If serialisation fails, it is logged and
        // the store keeps whatever value it held before.
        LastConnectedDevice lastConnected = new LastConnectedDevice(device);
        try {
            this.lastDeviceStore.setLastConnectedDevice(
                    this.objectMapper.writeValueAsString(lastConnected));
        } catch (JsonProcessingException e) {
            AppLogger.warnWithThrowable("BLE", "Failed to save last-connected device.", e);
        }
    }

    private void scheduleReconnect(final DeviceType deviceType, final RxBleDevice device) {
        // Both branches wait 5000 ms. BLE-only devices always retry, while other types retry only
        // if a headset is still expected when the delay ends.
        if (deviceType.profile == DeviceType.ConnectionProfile.BLE_ONLY) {
            AppLogger.error("BLE", "Reconnecting BLE-only device.");
            this.handler.postDelayed(() -> this.reconnect(deviceType, device), 5000);
        } else {
            AppLogger.error("BLE", "Reconnecting BLE device.");
            this.handler.postDelayed(() -> this.reconnectIfExpected(deviceType, device), 5000);
        }
    }

    private void reconnect(DeviceType deviceType, RxBleDevice device) {
        this.connectDevice(deviceType, device, true, true);
    }

    private void reconnectIfExpected(DeviceType deviceType, RxBleDevice device) {
        // Checked when the delay ends, not when it was scheduled. A headset that left during the 5
        // s gap, or a link already re-made by a scan, turns this retry into a no-op.
        if (this.expectingBleDevice && !this.connections.containsKey(deviceType)) {
            // Uses the same flags as a scan hit, so a further drop schedules yet another delayed
            // check.
            this.connectDevice(deviceType, device, false, true);
        }
    }

    private void onConnectionStateChanged(DeviceType deviceType,
                                          ConnectionEvent.ConnectionState state) {
        AppLogger.debug("BLE", "Device type " + deviceType + " connection state changed: " + state);

        // headsetName must be non-null here or checkNotNull throws. Any new connection also ends a
        // running scan.
        if (state == ConnectionEvent.ConnectionState.CONNECTED) {
            this.hardwareType = HardwareType.fromTypeName(com.google.common.base.Preconditions.checkNotNull(this.headsetName));
            this.cancelScan();
        } else if (state == ConnectionEvent.ConnectionState.DISCONNECTED) {
            this.hardwareType = null;
            // With the adapter off or absent, a running scan is cancelled; reconnects already
            // posted to the handler are left in place.
            if (this.bluetoothAdapter == null || !this.bluetoothAdapter.isEnabled()) {
                AppLogger.warn("BLE", "Bluetooth adapter no longer enabled. Disconnecting devices but reconnecting when possible.");
                this.cancelScan();
            }
        }

        // Published for every change, including repeated states for the same type.
        this.publishState(deviceType, state);
    }

    private void publishState(
            DeviceType deviceType, ConnectionEvent.ConnectionState state) {
        connectionStates.onNext(new ConnectionEvent(deviceType, state));
    }

    void onHeadsetConnected(BluetoothDevice device) {
        // Matching uses the Bluetooth friendly name only. An unrecognised name, or a type that
        // already has an entry in connections, is ignored.
        com.google.common.base.Optional<DeviceType> deviceType = DeviceType.findHeadset(device.getName());
        if (deviceType.isPresent() && !this.connections.containsKey(deviceType.get())) {
            this.headsetName = device.getName();
            this.expectingBleDevice = true;

            AppLogger.info("BLE", "Connected to earphones - Friendly name: " + this.headsetName);

            // Connect right back to the last-connected device if known, else scan.
            if (!this.restoreLastConnected()) {
                // Scans only when no saved device could be restored; restoreLastConnected
                // describes when that happens.
                this.startScan();
            }
        }
    }

    private boolean restoreLastConnected() {
        // Returns false, so the caller scans, when nothing is saved, the JSON fails to parse, or
        // the saved name is not a dependent type. It returns true once a connection attempt has
        // been started.
        String json = this.lastDeviceStore.getLastConnectedDevice();
        if (json == null) {
            return false;
        }
        try {
            LastConnectedDevice device = this.objectMapper.readValue(
                    json, LastConnectedDevice.class);
            com.google.common.base.Optional<DeviceType> deviceType = DeviceType.findDependent(device.getName());
            if (deviceType.isPresent()) {
                AppLogger.info("BLE", "Attempting connection to last-connected device "
                        + device.getName() + " at address " + device.getMacAddress());
                this.connectToAddress(deviceType.get(), device.getMacAddress(), false, false);
                return true;
            }
        } catch (IOException e) {
            AppLogger.warnWithThrowable("BLE", "Failed to parse last-connected device: " + json, e);
        }
        return false;
    }

    void onHeadsetDisconnected(BluetoothDevice device) {
        // Only HEADSET_PROFILE types clear this state. Existing BLE links are not torn down here,
        // but pending dependent reconnects and scan retries stop because expectingBleDevice
        // becomes false.
        com.google.common.base.Optional<DeviceType> deviceType = DeviceType.findHeadset(device.getName());
        if (deviceType.isPresent() && deviceType.get().profile == DeviceType.ConnectionProfile.HEADSET_PROFILE) {
            AppLogger.info("BLE", "Headset Profile device " + device.getName() + " disconnected. " +
                    "Will wait for it to return before reconnecting BLE.");
            this.hardwareType = null;
            this.expectingBleDevice = false;
        }
    }

    private void startScan() {
        // At most one scan runs at a time; a call while scanSubscription is set only logs.
        if (this.scanSubscription == null) {
            AppLogger.info("BLE", "Initiating scan.");
            this.scanSubscription = this.bleClient
                    .scanBleDevices(
                            new com.polidea.rxandroidble2.scan.ScanSettings.Builder()
                                    .setScanMode(2)
                                    .build())
                    .doOnSubscribe(this::scheduleScanTimeout)
                    .doFinally(this::scheduleScanRetry)
                    .subscribe(this::onScanResult, this::onScanError);
        } else {
            AppLogger.debug("BLE", "Scan already in progress; skipping.");
        }
    }

    /**
     * Posts cancelScan 6000 ms after the scan subscribes, tagged with this service so that
     * scheduleScanRetry can remove it.
     */
    private void scheduleScanTimeout(final io.reactivex.disposables.Disposable disposable) throws Exception {
        this.handler.postAtTime(
                this::cancelScan,
                this,
                SystemClock.uptimeMillis() + 6000);
    }

    private void scheduleScanRetry() throws Exception {
        // Runs when the scan ends for any reason, including cancelScan's dispose. It first removes
        // every callback tagged with this service, which drops a timeout still pending, then posts
        // a retry check 3000 ms later. Example: a scan starting at t=0 times out at 6000 and is
        // rechecked at 9000.
        this.handler.removeCallbacksAndMessages(this);
        this.handler.postAtTime(this::retryScanIfMissing, this, SystemClock.uptimeMillis() + 3000);
    }

    private void retryScanIfMissing() {
        // Retries only while the service is active, a headset is expected and no device type has
        // any link; a single connected type stops all retries.
        if (this.active && this.expectingBleDevice && this.connections.isEmpty()) {
            AppLogger.warn("BLE", "Failed to find expected BLE device; retrying scan.");
            this.startScan();
        }
    }

    private void onScanError(Throwable throwable) throws Exception {
        AppLogger.errorWithThrowable("BLE", "Failed to start a scan.", throwable);
        // Clearing scanSubscription here lets the retry check that doFinally posts start a new
        // scan.
        this.cancelScan();
    }

    private void onScanResult(com.polidea.rxandroidble2.scan.ScanResult scanResult) {
        RxBleDevice device = scanResult.getBleDevice();
        String deviceName = device.getName();
        // A null name is skipped only for logging; the lookup below still receives it.
        if (deviceName != null) {
            AppLogger.verbose("BLE", "Found device via scan: " + deviceName);
        }

        // Check if it's one of our devices, and if it matches the expected BLE identifier
        com.google.common.base.Optional<DeviceType> deviceType = DeviceType.findDependent(deviceName);
        if (deviceType.isPresent()) {
            DeviceType type = deviceType.get();
            if (this.matchesDevice(deviceName, type)) {
                AppLogger.info("BLE", "Recognized as type " + type + ", connecting.");

                // Uses the same flags as a dependent reconnect, so a later drop retries this
                // device after 5 s.
                this.connectDevice(type, device, false, true);
            }
        }
    }

    private boolean matchesDevice(String deviceName, DeviceType type) {
        if (type.profile == DeviceType.ConnectionProfile.BLE_ONLY) {
            // BLE-only devices don't need a suffix match and are always used if recognized.
            return true;
        } else if (this.headsetName == null || deviceName == null
                || type.profile != DeviceType.ConnectionProfile.DEPENDENT) {
            // Only DEPENDENT devices are matched by name suffix.
            return false;
        }

        // Compare the last 3 (or 5 for NECKBAND_DV2_HR) characters of the name.
        int indexToCheck = type == DeviceType.NECKBAND_DV2_HR ? 5 : 3;
        // Example: headset "Buds-A1B" and device "Band-A1B" share the suffix "A1B" and match; for
        // NECKBAND_DV2_HR the last five characters must agree.
        String suffixMatch = deviceName.substring(
                deviceName.length() - indexToCheck, deviceName.length());
        return this.headsetName.endsWith(suffixMatch);
    }

    /**
     * Grab the list of characteristics available for the currently connected device.
     */
    public io.reactivex.Single<ListMultimap<GattUuids.GattService, GattUuids.GattCharacteristic>>
            getCharacteristics(final DeviceType deviceType) {
        // Covers types that are still connecting too, since an entry exists from the start of an
        // attempt; the returned Single waits for the link.
        if (!this.connections.containsKey(deviceType)) {
            throw new IllegalArgumentException("Can't fetch characteristics for unknown device.");
        }

        // Yields a multimap from known services to their known characteristics. UUIDs without an
        // enum match are logged and left out, so a device whose services are all unknown yields an
        // empty map.
        return this.connections
                .get(deviceType)
                .flatMapSingle(com.polidea.rxandroidble2.RxBleConnection::discoverServices)

                // Only use the services of the first connection.
                .take(1)

                // Extract a flattened list of all characteristics under all known services.
                .flatMap((services) -> io.reactivex.Observable.fromIterable(services.getBluetoothGattServices()))
                .flatMap((service) -> io.reactivex.Observable.fromIterable(service.getCharacteristics()))

                // Collect into a multimap keyed by service UUID
                .toMultimap(
                        BleService::serviceUuidOf,
                        BluetoothGattCharacteristic::getUuid)

                // Translate into a multimap keyed by GattService
                .map(this::toCharacteristicMap);
    }

    /**
     * Keyed by the owning service, because the flattened stream of characteristics no longer
     * carries its service.
     */
    private static UUID serviceUuidOf(BluetoothGattCharacteristic c) throws Exception {
        return c.getService().getUuid();
    }

    private ListMultimap<GattUuids.GattService, GattUuids.GattCharacteristic> toCharacteristicMap(
        Map<UUID, Collection<UUID>> serviceToCharacteristics) {

        // Setup the multi-map to translate UUIDs, sized by the incoming service and characteristic counts.
        ListMultimap<GattUuids.GattService, GattUuids.GattCharacteristic> result = com.google.common.collect.ArrayListMultimap.create(
                serviceToCharacteristics.keySet().size(),
                serviceToCharacteristics.values().size());

        // For each service, fill the multimap with matching characteristics.
        for (Map.Entry<UUID, Collection<UUID>> entry : serviceToCharacteristics.entrySet()) {
            // When fromUuid returns null the UUID is unknown, and the whole service is skipped
            // along with all its characteristics.
            GattUuids.GattService service = GattUuids.GattService.fromUuid(entry.getKey());
            if (service == null) {
                AppLogger.debug("BLE", "Unknown service: " + entry.getKey());
            } else {
                for (UUID uuid : entry.getValue()) {
                    GattUuids.GattCharacteristic characteristic =
                            GattUuids.GattCharacteristic.fromUuid(uuid);
                    if (characteristic == null) {
                        AppLogger.debug("BLE", "Unknown characteristic: " + uuid);
                    } else {
                        result.put(service, characteristic);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Writes the specified characteristic for the current device type.
     * @return Byte array on success (for chaining).
     */
    public io.reactivex.Observable<byte[]> writeCharacteristic(
            final DeviceType deviceType,
            final GattUuids.GattCharacteristic characteristic,
            final byte[] data) {
        // If we don't have that device type connected, skip but keep the downstream flow.
        if (!this.connections.containsKey(deviceType)) {
            AppLogger.warn("BLE", "Device type " + deviceType + " is not connected; skipping characteristic write.");
            // Emits the input bytes once, so chained steps still run even though nothing was
            // written.
            return io.reactivex.Observable.just(data);
        }
        // Performs one write per emission of the shared connection; the result completes only when
        // that connection observable does, for example after disconnect.
        return this.connections
                .get(deviceType)
                .flatMapSingle(
                        c -> BleService.performWrite(characteristic, deviceType, data, c));
    }

    private static io.reactivex.SingleSource performWrite(GattUuids.GattCharacteristic characteristic,
                                   DeviceType deviceType,
                                   byte[] data,
                                   com.polidea.rxandroidble2.RxBleConnection connection) throws Exception {
        AppLogger.debug("BLE", "Writing characteristics " +
                characteristic.name() + " for device type " + deviceType.name());
        return connection.writeCharacteristic(characteristic.uuid, data);
    }

    /**
     * Enable notifications for the requested characteristic for the currently connected device
     * if available. If notifications are unavailable, empty is returned.
     */
    public io.reactivex.Observable<io.reactivex.Observable<byte[]>> setupNotifications(
            final DeviceType deviceType,
            final GattUuids.GattCharacteristic characteristic) {
        if (!this.connections.containsKey(deviceType)) {
            throw new IllegalArgumentException("Can't setup notifications for unknown device.");
        }

        // An error from the connection stream is logged and replaced by an empty stream, and
        // completion of the connection maps to empty as well. Each connection emission yields the
        // library's notification observable for this characteristic.
        return this.connections
                .get(deviceType)
                .flatMap(
                        (c) -> BleService.subscribeNotifications(characteristic, c),
                        (ex) -> BleService.notificationSetupError(characteristic, ex),
                        io.reactivex.Observable::empty);
    }

    private static io.reactivex.ObservableSource subscribeNotifications(
            GattUuids.GattCharacteristic characteristic,
            com.polidea.rxandroidble2.RxBleConnection connection) throws Exception {
        return connection.setupNotification(characteristic.uuid);
    }

    private static io.reactivex.ObservableSource
            notificationSetupError(GattUuids.GattCharacteristic characteristic, Throwable t)
            throws Exception {
        AppLogger.warnWithThrowable("BLE", "Failed to setup notifications for characteristic "
                + characteristic, t);
        return io.reactivex.Observable.empty();
    }

    /**
     * Disconnects from all devices and cancels any pending scans.
     */
    public void disconnect() {
        AppLogger.info("BLE", "Disconnecting.");
        this.cancelScan();
        this.active = false;
        // takeUntil then completes every connection observable, and their doFinally calls clear
        // connections.
        this.stopSignal.onNext("");
    }

    private void cancelScan() {
        if (this.scanSubscription != null) {
            // Disposing fires the scan's doFinally, which posts a retry check. When called from
            // disconnect, that check finds active false and does nothing.
            this.scanSubscription.dispose();
            this.scanSubscription = null;
        }
    }

    /**
     * Set on CONNECTED from headsetName, and cleared on any DISCONNECTED or headset disconnect;
     * null means no type is known.
     */
    private HardwareType hardwareType;

    public HardwareType getHardwareType() {
        return this.hardwareType;
    }

    // Inner classes

    public static class LocalBinder extends Binder {
        /**
         * Gives in-process clients direct access to this service object through getService.
         */
        private final BleService service;

        public LocalBinder(BleService service) {
            this.service = service;
        }

        public BleService getService() {
            return this.service;
        }
    }

    public static class ConnectionEvent {
        public final DeviceType deviceType;
        public final ConnectionEvent.ConnectionState state;

        public ConnectionEvent(DeviceType deviceType, ConnectionState state) {
            this.deviceType = deviceType;
            this.state = state;
        }

        public enum ConnectionState {
            CONNECTED,
            DISCONNECTED
        }
    }

    static class AclReceiver extends BroadcastReceiver {

        private final BleService service;

        public AclReceiver(BleService service) {
            this.service = service;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored between disconnect and the next connect.
            if (!this.service.active) {
                return;
            }

            String action = intent.getAction();
            BluetoothDevice btDevice =
                    intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            com.google.common.base.Optional<DeviceType> deviceType = DeviceType.findHeadset(btDevice.getName());

            // Only connect devices that use the HEADSET profile.
            if (!deviceType.isPresent() ||
                    deviceType.get().profile != DeviceType.ConnectionProfile.HEADSET_PROFILE) {
                return;
            }

            // Any other action is ignored; createConnectionFilter registers only these two.
            if (Objects.equals(BluetoothDevice.ACTION_ACL_CONNECTED, action)) {
                this.service.onHeadsetConnected(btDevice);
            } else if (Objects.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED, action)) {
                this.service.onHeadsetDisconnected(btDevice);
            }
        }
    }

    /**
     * Dagger component contract that getComponent builds to fill this service's fields.
     */
    public interface BleServiceInjector extends AppComponent {
        void inject(BleService service);
    }

    public static class ServiceModule extends com.torlelia.android.vi.common.inject.ServiceModule {
        public ServiceModule(Service service) {
            super(service);
        }

        public BleService toBleService(Service service) {
            // The cast requires a BleService, or a ClassCastException follows.
            return (BleService) service;
        }

        /**
         * Base intent filter for connection monitoring from {@link AclReceiver}.
         */
        public IntentFilter createConnectionFilter() {
            // Registers exactly the two actions that AclReceiver dispatches on.
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            return filter;
        }
    }

    @Keep
    private static class LastConnectedDevice {
        private String name;
        private String macAddress;

        public LastConnectedDevice() {}

        public LastConnectedDevice(RxBleDevice device) {
            this.name = device.getName();
            this.macAddress = device.getMacAddress();
        }

        public String getName() {
            return this.name;
        }

        public String getMacAddress() {
            return this.macAddress;
        }
    }
}
