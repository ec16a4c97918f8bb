package com.torlelia.android.vi.hrwizard.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.setup.OnScreen;
import com.torlelia.android.start.HostApplication;
import com.torlelia.android.stubdevice.StubBleClient;
import com.torlelia.android.stubdevice.StubHeadset;
import com.torlelia.android.vi.device.HeadsetTest;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.device.BleService;
import com.torlelia.android.vi.device.BleServiceInjector;
import com.torlelia.android.vi.device.DeviceType;
import com.torlelia.android.vi.hrwizard.HrWizardActivity;
import com.torlelia.android.vi.settings.SettingsActivity;
import com.torlelia.android.vi.settings.device.SettingsMainViewModel;
import com.torlelia.android.vi.settings.heartratehelp.HeartRateHelpFragment;
import com.torlelia.android.vi.util.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

/** The heart-rate wizard opened from Settings: earbuds in, the check reads the headset's heart rate, success. */
@RunWith(RobolectricTestRunner.class)
public class HrWizardActivityTest {

    private static void settleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs the helper screens (Dexter's) started meanwhile; returns the next project screen, if any. */
    private static Intent nextScreen(Application app) {
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().startsWith("com.torlelia")) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                Robolectric.buildActivity(cls, next).setup();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }


    private static Fragment page(Activity activity, int container) {
        return ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentById(container);
    }

    /** A signed-in user with the headset connected opens the wizard with a button of Settings' heart-rate page. */
    private static HrWizardActivity openFromSettings(Application app, String email, StubHeadset headset, int button,
            Class<? extends Fragment> first) throws InterruptedException {
        StubServer.start(app);
        AppComponent component = AppComponentProvider.getInstance(app).getComponent();
        // The host hands this service, reaching the headset through the stand-in BLE client, to the
        // app when the app's bind (already queued) runs.
        BleService service = Robolectric.buildService(BleService.class).get();
        service.onCreate();
        BleServiceInjector.injectClient(service, new StubBleClient(headset));
        ((HostApplication) app).putService(service);
        AtomicBoolean signedUp = new AtomicBoolean();
        component.getApiClient().signUp(email, "abcd1234", response -> signedUp.set(true), error -> { });
        settleUntil(signedUp::get);
        try (Realm realm = component.getRealm()) {
            new UserHelper().getOrCreateUser(realm);
        }

        // Location allowed and on in high accuracy (GPS and network), Bluetooth on, the headset
        // connected over the headset profile and BLE.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT);
        ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        location.setLocationEnabled(true);
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        HeadsetTest.bluetoothOnWithHeadsetConnected(app, component, headset);

        // Settings' heart-rate page opens the wizard at the SETTINGS (check) or SETTINGS_RESIZE step.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settleUntil(() -> component.getDeviceManager().isConnected(DeviceType.NECKBAND_DV2_HR));
        Object main = page(settings, R.id.container);
        ((SettingsMainViewModel) ReflectionHelpers.getField(main, "presenter")).onProfileClicked(settings.getWindow().getDecorView());
        settleUntil(() -> page(settings, R.id.container) instanceof HeartRateHelpFragment);
        OnScreen.withText(page(settings, R.id.container).getView(), app.getString(button)).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(HrWizardActivity.class.getName(), open.getComponent().getClassName());

        // The wizard asks for location through Dexter's screen; with everything allowed it shows its first page.
        HrWizardActivity wizard = Robolectric.buildActivity(HrWizardActivity.class, open).setup().get();
        settleUntil(() -> nextScreen(app) == null && first.isInstance(page(wizard, R.id.hr_wizard_container)));
        return wizard;
    }

    @Test
    public void walksFromInsertEarbudsToSuccessWithTheHeadsetsHeartRate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubHeadset headset = new StubHeadset("12345", "00:11:22:33:44:55");
        headset.heartRate = 71;
        HrWizardActivity wizard = openFromSettings(app, "wizard@example.com", headset, R.string.label_hr_check, InsertEarbudsFragment.class);

        // Both earbuds are in, so the check button is fully shown; it starts the first check.
        InsertEarbudsFragment insert = (InsertEarbudsFragment) page(wizard, R.id.hr_wizard_container);
        settleUntil(() -> insert.viewModel.isEarbudsInserted());
        assertEquals(1f, insert.binding.primaryButton.getAlpha(), 0f);
        insert.binding.primaryButton.performClick();

        // The check page hears the headset's heart rate with the sensor in place (its next reading,
        // within a second): success, showing that rate.
        settleUntil(() -> page(wizard, R.id.hr_wizard_container) instanceof HrProfileFragment);
        HrProfileFragment success = (HrProfileFragment) page(wizard, R.id.hr_wizard_container);
        settleUntil(() -> success.viewModel.getHeartRateText() != null);
        assertEquals("71", success.viewModel.getHeartRateText());
    }

    @Test
    public void failsWhenNoGoodHeartRateArrivesWithinTheCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubHeadset headset = new StubHeadset("12345", "00:11:22:33:44:55");
        HrWizardActivity wizard = openFromSettings(app, "wizard-failed@example.com", headset, R.string.label_hr_check, InsertEarbudsFragment.class);

        // The earbuds come out before the check: the sensor reports "out of ear" until the 15 s run out.
        headset.earPosition = 0;
        ((InsertEarbudsFragment) page(wizard, R.id.hr_wizard_container)).binding.primaryButton.performClick();
        settleUntil(() -> page(wizard, R.id.hr_wizard_container) instanceof CheckingHrFragment);
        settleUntil(() -> page(wizard, R.id.hr_wizard_container) instanceof HrFailedFragment);
    }

    @Test
    public void theResizeTutorialGoesOnWithNextAndBackWithBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HrWizardActivity wizard = openFromSettings(app, "wizard-resize@example.com", new StubHeadset("12345", "00:11:22:33:44:55"),
                R.string.settings_hr_resize_tips, HrWizardPageFragment.class);
        HrWizardPageFragment resize = (HrWizardPageFragment) page(wizard, R.id.hr_wizard_container);

        // The first page has no way back: its word goes with its control.
        assertFalse(OnScreen.reachable(OnScreen.shown(resize.getView(), R.string.setup_label_back)));
        OnScreen.press(resize.getView(), R.string.label_next);
        assertEquals(1, resize.viewModel.getPageIndex());
        OnScreen.press(resize.getView(), R.string.setup_label_back);
        assertEquals(0, resize.viewModel.getPageIndex());
    }
}
