/*
 * Exercises SettingsActivity for a user freshly signed up against the local server, with a BLE
 * service whose client reaches the test's headset. Tests open the activity with no screen extra
 * and find views by type or by shown text. After acting, they run the main looper, then check four
 * things: the fragment in R.id.container, the controller's title, Settings copied out of Realm, or
 * the backend's settings read back through a new log-in. click and back check navigation one page
 * at a time. settleUntil waits for slower work such as backend sync or the firmware transfer.
 */
package com.torlelia.android.vi.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.component.R;
import com.torlelia.android.component.ViComponent;
import com.kyleduo.switchbutton.SwitchButton;
import com.torlelia.android.start.HostApplication;
import com.torlelia.android.vi.setup.OnScreen;
import com.torlelia.android.stubdevice.StubBleClient;
import com.torlelia.android.stubdevice.StubHeadset;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.device.BleService;
import com.torlelia.android.vi.device.BleServiceInjector;
import com.torlelia.android.vi.device.DeviceType;
import com.torlelia.android.vi.device.HeadsetTest;
import com.torlelia.android.vi.models.data.access.Settings;
import com.torlelia.android.vi.models.data.transfer.platform.SettingsData;
import com.torlelia.android.vi.models.data.transfer.platform.response.UserResponse;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.preworkout.SignedInRunner;
import com.torlelia.android.vi.profile.account.AccountActivity;
import com.torlelia.android.vi.settings.device.DeviceSetupFragment;
import com.torlelia.android.vi.settings.hrtable.EffortZonesFragment;
import com.torlelia.android.vi.settings.hrtable.RawDataPresenter;
import com.torlelia.android.vi.settings.hrtable.SettingsPageFragment;
import com.torlelia.android.vi.settings.learnmore.LearnMoreFragment;
import com.torlelia.android.vi.settings.ota.OtaFragment;
import com.torlelia.android.vi.settings.verbosity.VerbosityFragment;
import com.torlelia.android.vi.settings.webpage.WebPageFragment;
import com.torlelia.android.vi.splash.SplashActivity;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

/** Settings of a signed-in user: units and chattiness are kept, and signing out goes back to Splash. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private Application app;
    /**
     * A new random address per test instance, so each sign-up asks for an unused account;
     * backendSettings logs in with the same address and password.
     */
    private final String email = java.util.UUID.randomUUID() + "@example.com";
    /**
     * The same headset object goes both to the BLE client and to the headset-profile connection in
     * openWithEarphones, so both links reach one device.
     */
    private final StubHeadset headset = new StubHeadset("12345", "00:11:22:33:44:55");

    /**
     * Twenty rounds, each advancing the main looper clock by 100 ms (2 s of looper time in all)
     * and sleeping 20 ms so background threads can post their results.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static ViComponent component() {
        return AppComponentProvider.getInstance(RuntimeEnvironment.getApplication()).getComponent();
    }

    private static Settings storedSettings() {
        try (Realm realm = component().getRealm()) {
            // copyFromRealm detaches the settings, so they stay readable after the try block
            // closes the Realm.
            return realm.copyFromRealm(new UserHelper().getUser(realm).getSettings());
        }
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match in layout order, or null if none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void settleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds, which is 60 s of looper time and about 6 s of sleeping; the final
        // assert evaluates the condition once more and fails with "timed out".
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Before
    public void signedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The server must run before sign-up, because the API client sends its requests there.
        StubServer.start(app);
        // The headset stand-in is in BLE range; the app reaches it once Bluetooth is on.
        BleService service = Robolectric.buildService(BleService.class).get();
        // get() on the service controller does not run the lifecycle, so onCreate is called by
        // hand before the client is injected.
        service.onCreate();
        BleServiceInjector.injectClient(service, new StubBleClient(headset));
        ((HostApplication) app).putService(service);
        AtomicBoolean done = new AtomicBoolean();
        // Either callback ends the wait, so a failed sign-up is not caught here; the local user is
        // created afterwards in either case.
        component().getApiClient().signUp(email, "abcd1234", response -> done.set(true), error -> done.set(true));
        while (!done.get()) settle();
        try (Realm realm = component().getRealm()) {
            new UserHelper().getOrCreateUser(realm);
        }
    }

    private SettingsActivity open() throws InterruptedException {
        // The profile opens settings with no screen extra: the main page alone.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.createIntent(app, null)).setup().get();
        settle();
        return settings;
    }

    /** Settings opened with the earphones connected over the headset profile and BLE. */
    private SettingsActivity openWithEarphones() throws InterruptedException {
        // Grants the Bluetooth connect permission so the app's permission checks pass before the
        // headset connects.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        HeadsetTest.bluetoothOnWithHeadsetConnected(app, component(), headset);
        Robolectric.buildActivity(android.app.Activity.class).setup();
        // Waits until the device manager reports the neckband connected, so the page is built with
        // the earphones present.
        settleUntil(() -> component().getDeviceManager().isConnected(DeviceType.NECKBAND_DV2_HR));
        return open();
    }

    private static View mainPage(SettingsActivity settings) {
        // Returns the view of whatever page is now in the container; after navigation this is the
        // page on top, not necessarily the main one.
        return settings.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    @Test
    public void opensOnTheMainPageAndKeepsAUnitsChange() throws Exception {
        SettingsActivity settings = open();
        Fragment main = settings.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(main instanceof DeviceSetupFragment);
        assertEquals(app.getString(R.string.settings), settings.controller.getTitle());

        // The spinner lists the units in declaration order; US is the second entry.
        Spinner units = find(main.getView(), Spinner.class);
        units.setSelection(1);
        settle();
        assertEquals(TrainerSettings.Units.US, storedSettings().getUnits());
    }

    @Test
    public void aRecreatedScreenKeepsASingleStartPage() throws Exception {
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.createIntent(app, null)).setup();
        settle();
        // recreate destroys and rebuilds the activity while the fragment manager restores its
        // saved fragments; adding the start page again on creation would leave two in the
        // container.
        screen.recreate();
        settle();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.container).count());
    }

    @Test
    public void aRawDataPortTooLongForAnIntKeepsTheStoredPort() {
        AppPreferences preferences = component().getSettingsProvider();
        int stored = preferences.getRawPort();
        // 99999999999 is larger than Integer.MAX_VALUE (2147483647), so it cannot parse as an int,
        // and the stored port must stay as it was.
        new RawDataPresenter(preferences).onFieldChanged("port", "99999999999");
        assertEquals(stored, preferences.getRawPort());
    }

    @Test
    public void keepsTheChosenChattiness() throws Exception {
        SignedInRunner.answerOnboarding();
        SettingsActivity settings = open();
        // The row showing the chattiness opens its page.
        ((View) OnScreen.withText(mainPage(settings), app.getString(R.string.settings_chattiness)).getParent()).performClick();
        settle();
        Fragment chattiness = settings.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(chattiness instanceof VerbosityFragment);
        assertEquals(app.getString(R.string.settings_chattiness), settings.controller.getTitle());

        // The levels are listed from TWO down to ZERO; ticking ZERO stores it.
        RecyclerView levels = find(chattiness.getView(), RecyclerView.class);
        // The third row is ZERO; its CheckBox is clicked directly.
        find(levels.getChildAt(2), CheckBox.class).performClick();
        settle();
        assertEquals(TrainerSettings.VerbosityLevel.ZERO, storedSettings().getVerbosityLevel());

        // Back pops the page: the main page's title again, and its row shows the new level.
        settings.onBackPressed();
        settle();
        assertEquals(app.getString(R.string.settings), settings.controller.getTitle());
        assertTrue(OnScreen.withText(mainPage(settings), app.getString(R.string.settings_verbosity_zero)).isShown());

        // Once the chattiness has reached the backend, the first units pick on the main page is kept,
        // and the Account and the backend follow it.
        settleUntil(() -> Integer.valueOf(0).equals(backendSettings().getVerbosityLevel()));
        find(mainPage(settings), Spinner.class).setSelection(1);
        settle();
        assertEquals(TrainerSettings.Units.US, storedSettings().getUnits());
        // The backend stores the units as the enum's integer value.
        settleUntil(() -> Integer.valueOf(TrainerSettings.Units.US.value).equals(backendSettings().getUnits()));
        View account = Robolectric.buildActivity(AccountActivity.class).setup().get().findViewById(android.R.id.content);
        settle();
        // With US units, the Account screen shows the height in feet and inches, using prime and
        // double-prime marks.
        assertTrue(OnScreen.withText(account, "5\u2032 6\u2033").isShown());
    }

    /** The user's settings as the backend holds them, from a fresh sign-in. */
    private SettingsData backendSettings() {
        AtomicReference<Object> response = new AtomicReference<>();
        component().getApiClient().logIn(email, "abcd1234", response::set, response::set);
        // This poll has no limit; it only advances the looper until one of the callbacks stores a
        // reply.
        while (response.get() == null) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        SettingsData settings = ((UserResponse) response.get()).getUserData().getSettings();
        // A user with no settings on the backend yields an empty SettingsData, so callers read
        // null fields instead of dereferencing null.
        return settings == null ? new SettingsData() : settings;
    }

    @Test
    public void signingOutClearsTheAccountAndGoesBackToSplash() throws Exception {
        open();
        // Signs out through the delegate directly, without going through the UI.
        component().getSettingsDelegate().signOut();

        // Robolectric records started intents; the next one must target SplashActivity.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        try (Realm realm = component().getRealm()) {
            assertFalse(new UserHelper().findUser(realm).isPresent());
        }
    }

    /** The view showing the string on the page on top. */
    private static View labelled(SettingsActivity settings, int text) {
        // Searches the page now on top, which after click may not be the main page.
        return OnScreen.withText(mainPage(settings), settings.getString(text));
    }

    /** Clicks the view, checks the page and title on top, then Back returns to the page below. */
    private static Fragment click(SettingsActivity settings, View view, Class<?> page, int title) throws InterruptedException {
        String before = settings.controller.getTitle();
        view.performClick();
        settle();
        Fragment shown = settings.getSupportFragmentManager().findFragmentById(R.id.container);
        // On failure, the message names the expected page class and the fragment that was actually
        // shown.
        assertTrue(page.getSimpleName() + " expected, got " + shown, page.isInstance(shown));
        assertEquals(settings.getString(title), settings.controller.getTitle());
        return shown;
    }

    private static void back(SettingsActivity settings, String title) throws InterruptedException {
        // Back pops the page on top, and the title must revert to the page below.
        settings.onBackPressed();
        settle();
        assertEquals(title, settings.controller.getTitle());
    }

    @Test
    public void opensTheLegalLearnMoreAndHrZonePages() throws Exception {
        SettingsActivity settings = open();
        String main = settings.getString(R.string.settings);

        Fragment terms = click(settings, labelled(settings, R.string.settings_terms_of_service), WebPageFragment.class, R.string.settings_terms_of_service);
        assertEquals(component().getSettingsProvider().getTermsOfUseUrl(),
                shadowOf(find(terms.getView(), WebView.class)).getLastLoadedUrl());
        back(settings, main);

        Fragment privacy = click(settings, labelled(settings, R.string.settings_privacy_statement), WebPageFragment.class, R.string.settings_privacy_statement);
        assertEquals(component().getSettingsProvider().getPrivacyPolicyUrl(),
                shadowOf(find(privacy.getView(), WebView.class)).getLastLoadedUrl());
        back(settings, main);

        Fragment learnMore = click(settings, labelled(settings, R.string.settings_button_instructions), LearnMoreFragment.class, R.string.settings_button_instructions);
        // The learn-more list must lay out at least one row.
        assertNotEquals(0, find(learnMore.getView(), RecyclerView.class).getChildCount());
        back(settings, main);

        // The testing page, then its HR zones button opens the HR table.
        click(settings, (View) labelled(settings, R.string.settings_firmware_version).getParent(), SettingsPageFragment.class, R.string.settings_testing);
        click(settings, labelled(settings, R.string.label_hr_zones), EffortZonesFragment.class, R.string.settings_hr_table);
        // Back from the HR table lands on the testing page, and a second Back lands on the main
        // page.
        back(settings, settings.getString(R.string.settings_testing));
        back(settings, main);
    }

    @Test
    public void thirdPartyModeTogglesFromItsRowWithTheEarphonesConnected() throws Exception {
        SettingsActivity settings = openWithEarphones();
        ViewGroup row = (ViewGroup) labelled(settings, R.string.settings_third_party_mode).getParent();
        SwitchButton toggle = find(row, SwitchButton.class);
        ((View) toggle.getParent()).performClick();
        settle();
        assertTrue(toggle.isChecked());
        assertTrue(storedSettings().isThirdPartyModeEnabled());
    }

    @Test
    public void theEarphoneRowsShowWithTheirLabelsWhenConnected() throws Exception {
        SettingsActivity settings = openWithEarphones();
        for (int label : new int[]{R.string.settings_earphones_heading, R.string.settings_third_party_mode,
                R.string.settings_vibration, R.string.settings_google_now, R.string.settings_bass_boost}) {
            View row = labelled(settings, label);
            assertTrue(settings.getString(label), row.isShown());
        }
        // The row's second child holds the value, here the firmware version the headset reports.
        assertEquals("02.02.02.20", ((TextView) ((ViewGroup) labelled(settings, R.string.settings_firmware_version).getParent()).getChildAt(1)).getText().toString());

        // The earbud-removal row: its label, then its value a gap apart, inside the page.
        View label = labelled(settings, R.string.settings_earbud_removal_action_title);
        View value = labelled(settings, R.string.settings_remove_earbud_no_action_short);
        int[] at = new int[2];
        label.getLocationOnScreen(at);
        // getLocationOnScreen gives the left edge in at[0], so the label's right edge is that x
        // plus its width.
        int labelEnd = at[0] + label.getWidth();
        value.getLocationOnScreen(at);
        assertTrue(value.isShown());
        // The gap must be at least 8 dp in pixels: 8 px at density 1, 16 px at density 2.
        assertTrue("label ends at " + labelEnd + ", value starts at " + at[0], at[0] - labelEnd >= 8 * settings.getResources().getDisplayMetrics().density);
        // The value's right edge, in screen x, must not pass the page's width.
        assertTrue(at[0] + value.getWidth() <= mainPage(settings).getWidth());
    }

    @Test
    public void afterAnUpgradeTheEarphonesRunTheNewFirmwareAndNoUpgradeIsOffered() throws Exception {
        SettingsActivity settings = openWithEarphones();
        // The app downloads the stub server's firmware and offers it.
        settleUntil(() -> settings.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DeviceSetupFragment
                && component().getDeviceScanner().isUpgradeAvailable());
        Fragment ota = click(settings, labelled(settings, R.string.settings_update_earphones), OtaFragment.class, R.string.ota_earphone_version);
        // The earphones take the image, install it and restart on it: the page ends at 100%.
        settleUntil(() -> OnScreen.withText(ota.getView(), "100%") != null && !component().getDeviceScanner().isUpgradeAvailable());
        back(settings, settings.getString(R.string.settings));
        settle();

        // The earphones report the new version, and the update button no longer opens the page.
        assertEquals("02.02.03.00", ((TextView) ((ViewGroup) labelled(settings, R.string.settings_firmware_version).getParent()).getChildAt(1)).getText().toString());
        labelled(settings, R.string.settings_update_earphones).performClick();
        settle();
        // With no upgrade available, the click does not navigate and the main page stays in the
        // container.
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DeviceSetupFragment);
    }
}
