package com.torlelia.android.vi.setup.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.provider.Settings;

import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.component.R;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.training.inrun.BringToFrontActivity;
import com.torlelia.vi.training.models.data.access.config.HardwareType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The pairing instructions follow the headset chosen on the pitch screen; a paired headset ends the step. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothConnectActivityTest {

    @Test
    public void showsThePairingStepsAndLeavesOnceTheHeadsetIsConnected() {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start(app);
        // The device: Bluetooth on, and the chosen headset paired in the system settings.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = AppComponentProvider.getInstance(app).getComponent().getBluetoothAdapter();
        Shadows.shadowOf(adapter).setEnabled(true);
        BluetoothDevice headsetDevice = adapter.getRemoteDevice("00:11:22:33:44:55");
        Shadows.shadowOf(headsetDevice).setName("1MORE iBFreeVi");
        BluetoothHeadset headset = Shadow.newInstanceOf(BluetoothHeadset.class);
        Shadows.shadowOf(headset).addConnectedDevice(headsetDevice);
        Shadows.shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset);

        Activity pitch = Robolectric.buildActivity(Activity.class).create().get();
        BluetoothConnectActivity.Companion.start(pitch, HardwareType.ONE_MORE);
        Intent step = Shadows.shadowOf(pitch).getNextStartedActivity();
        BluetoothConnectActivity activity = Robolectric.buildActivity(BluetoothConnectActivity.class, step).setup().get();
        activity.binding.executePendingBindings();
        assertEquals(app.getString(R.string.connect_description_vi_react), activity.binding.titleText.getText().toString());

        // The app's BLE service has meanwhile opened and closed its own headset proxy, which Robolectric's
        // adapter forgets on close: the system's headset service is offered again.
        Shadows.shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset);
        activity.binding.connectButton.performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, Shadows.shadowOf(activity).getNextStartedActivity().getAction());
        // The connected headsets are checked every five seconds.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        assertEquals(BringToFrontActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
