/*
 * Runs the app's Bluetooth device path against simulated hardware. BleService is built, given a
 * StubBleClient over StubHeadset objects and handed to the host application. Bluetooth is then
 * switched on with the headset connected on the headset profile. The first test signs a user up
 * and waits for heart rate, device details and a firmware image pushed over GAIA. The second drops
 * one of two BLE links and checks that the other still exposes its services. settleUntil does the
 * waiting by alternately idling the main looper and sleeping.
 */
package com.torlelia.android.vi.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import com.google.common.eventbus.Subscribe;
import com.google.common.io.ByteStreams;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.start.HostApplication;
import com.torlelia.android.stubdevice.StubBleClient;
import com.torlelia.android.stubdevice.StubHeadset;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.models.data.access.ViDevice;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.vi.training.events.hardware.HeartRateEvent;
import com.torlelia.vi.training.models.data.access.config.HardwareType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.realm.Realm;

/**
 * The headset stand-in paired over the headset profile and in BLE range: the app connects, reads
 * heart rate and firmware version, then updates the firmware from the stub server over GAIA.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadsetTest {
    /**
     * CopyOnWriteArrayList lets last() iterate while events may still be added, without a
     * ConcurrentModificationException.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    /**
     * Subscribing to Object receives every event posted to this object once it is registered.
     */
    @Subscribe
    public void record(Object event) {
        events.add(event);
    }

    /** Bluetooth turned on, with the headset connected over the headset profile, as the system reports it. */
    public static void bluetoothOnWithHeadsetConnected(Application app, AppComponent component, StubHeadset headset) {
        // Uses the component's adapter, so the app sees these shadow settings.
        BluetoothAdapter adapter = component.getBluetoothAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice classic = adapter.getRemoteDevice("00:11:22:33:44:56");
        shadowOf(classic).setName(headset.getHeadsetProfileName());
        BluetoothHeadset proxy = Shadow.newInstanceOf(BluetoothHeadset.class);
        shadowOf(proxy).addConnectedDevice(classic);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, proxy);
        // The broadcast is what tells receivers that Bluetooth is on; enabling the shadow adapter
        // alone sends nothing.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
    }

    private static void settleUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 300 rounds, each advancing the main looper by 200 ms and sleeping 20 ms of
        // real time. That is about 60 s of looper time and 6 s of real sleep before giving up.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a condition met in the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Returns the most recent event of the given type, or null if none has arrived, by keeping the
     * last match in the list.
     */
    private <T> T last(Class<T> type) {
        T found = null;
        for (Object event : events) {
            if (type.isInstance(event)) {
                found = type.cast(event);
            }
        }
        return found;
    }

    @Test
    public void connectsReadsSensorsAndUpdatesTheFirmware() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start(app);
        AppComponent component = AppComponentProvider.getInstance(app).getComponent();
        // Registers this test so that record receives the component's events.
        component.getThreadGate().register(this);
        StubHeadset headset = new StubHeadset("12345", "00:11:22:33:44:55");
        // The BLE side is reached through the stand-in RxAndroidBle client: the host hands this
        // service to the app when the app binds it.
        BleService service = Robolectric.buildService(BleService.class).get();
        // The service is created by hand, and onCreate runs explicitly before the BLE client is
        // injected.
        service.onCreate();
        BleServiceInjector.injectClient(service, new StubBleClient(headset));
        ((HostApplication) app).putService(service);

        // A signed-in user, so the firmware check runs.
        AtomicBoolean signedUp = new AtomicBoolean();
        component.getApiClient().signUp("headset@example.com", "abcd1234", response -> signedUp.set(true), error -> { });
        // The error callback is ignored, so a failed sign-up ends in the timeout assertion.
        settleUntil(signedUp::get);
        try (Realm realm = component.getRealm()) {
            // Makes sure a user exists in Realm; the try-with-resources block closes the Realm
            // instance.
            new UserHelper().getOrCreateUser(realm);
        }

        // Bluetooth on, the headset connected over the headset profile.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        bluetoothOnWithHeadsetConnected(app, component, headset);

        Robolectric.buildActivity(Activity.class).setup();
        BleDeviceManager deviceManager = component.getDeviceManager();

        // Waits until both a heart rate event and a ViDevice have arrived; last() picks the newest
        // of each.
        settleUntil(() -> last(HeartRateEvent.class) != null && last(ViDevice.class) != null);
        assertTrue(deviceManager.isConnected(DeviceType.NECKBAND_DV2_HR));
        assertEquals(HardwareType.VI_EARPHONES, deviceManager.getHardwareType());
        assertEquals(headset.heartRate, last(HeartRateEvent.class).getHeartRate());
        assertEquals("02.02.02.20", last(ViDevice.class).getFirmwareVersion().get());
        // The MAC address given to the StubHeadset comes back with its colons removed.
        assertEquals("001122334455", last(ViDevice.class).getMacAddress().get());

        // The expected image is the firmware file the stub server serves, read from the classpath.
        byte[] image = ByteStreams.toByteArray(getClass().getClassLoader()
                .getResourceAsStream("com/torlelia/android/stubserver/data/files/firmware/fw-1.0.0.bin"));
        // Waits until an image is installed, then checks that both the received and the installed
        // image match it byte for byte.
        settleUntil(() -> headset.getInstalledImage().length > 0);
        assertArrayEquals(image, headset.getReceivedImage());
        assertArrayEquals(image, headset.getInstalledImage());
    }

    @Test
    public void aDroppedDeviceLeavesTheOtherConnected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = AppComponentProvider.getInstance(app).getComponent();
        StubHeadset headset = new StubHeadset("12345", "00:11:22:33:44:55");
        // A 1MORE BLE side in range too, matched to the same headset, whose link the test drops.
        PublishSubject<RxBleConnection> drop = PublishSubject.create();
        // A second StubHeadset with the same serial, its own MAC and a different name. Its
        // connection stream is merged with drop, so the test can end it with an error.
        StubHeadset oneMore = new StubHeadset("12345", "00:11:22:33:44:57") {
            @Override
            public String getName() {
                return "1MORE iBFreeVi Smart 345";
            }

            @Override
            public synchronized Observable<RxBleConnection> establishConnection(boolean autoConnect) {
                return super.establishConnection(autoConnect).mergeWith(drop);
            }
        };
        BleService service = Robolectric.buildService(BleService.class).get();
        service.onCreate();
        BleServiceInjector.injectClient(service, new StubBleClient(headset, oneMore));
        ((HostApplication) app).putService(service);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        bluetoothOnWithHeadsetConnected(app, component, headset);
        BleDeviceManager deviceManager = component.getDeviceManager();
        // Both device types must be connected before the drop, or the check after it would prove
        // nothing.
        settleUntil(() -> deviceManager.isConnected(DeviceType.NECKBAND_DV2_HR)
                && deviceManager.isConnected(DeviceType.ONE_MORE_BLE));

        drop.onError(new BleDisconnectedException(oneMore.macAddress));
        // The first device's characteristics are still available and include the CSR_GAIA service.
        // blockingGet waits on the calling thread.
        assertTrue(service.getCharacteristics(DeviceType.NECKBAND_DV2_HR).blockingGet()
                .containsKey(GattUuids.GattService.CSR_GAIA));
    }
}
