/*
 * Drives navigation inside the settings screen: it seeds the container with DeviceSetupFragment,
 * stacks further fragments on top with a back-stack entry named after their title, and keeps a
 * bindable title in step with the back stack. onCreate must run first to register the back-stack
 * listener; onBackStackChanged then updates the title and calls onReady on the current
 * BaseSettingsFragment, and onBackPressed asks that same fragment whether it consumed back. The
 * Realm handed in is closed in onDestroy.
 */
package com.torlelia.android.vi.settings;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.base.Optional;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.binding.SettingsActivityBinding;
import com.torlelia.android.vi.settings.heartratehelp.HeartRateHelpFragment;
import com.torlelia.android.vi.settings.learnmore.LearnMoreContent;
import com.torlelia.android.vi.settings.learnmore.LearnMoreFragment;
import com.torlelia.android.vi.settings.device.DeviceSetupFragment;
import com.torlelia.android.vi.settings.ota.OtaFragment;
import com.torlelia.android.vi.settings.hrtable.SettingsPageFragment;
import com.torlelia.android.vi.settings.verbosity.VerbosityFragment;
import com.torlelia.android.vi.settings.webpage.WebPageFragment;
import com.torlelia.android.vi.util.UiUtils;
import com.torlelia.android.vi.preferences.AppPreferences;

import io.realm.Realm;

public class SettingsNavigator extends BaseViewModel implements FragmentManager.OnBackStackChangedListener {
    private final Activity activity;
    private final SettingsActivityBinding binding;
    private final FragmentManager fragmentManager;
    private final AppPreferences urls;
    private final AnalyticsManager analyticsLogger;
    private final Realm realm;

    /**
     * Name of the top back-stack entry, or null when the stack is empty; getTitle substitutes the
     * default string then.
     */
    private String title;


    public SettingsNavigator(Activity activity, SettingsActivityBinding binding, FragmentManager fragmentManager,
                             AppPreferences urls, AnalyticsManager analyticsLogger, Realm realm) {
        this.activity = activity;
        this.binding = binding;
        this.fragmentManager = fragmentManager;
        this.urls = urls;
        this.analyticsLogger = analyticsLogger;
        this.realm = realm;
    }

    @Override
    protected void onCreate(Bundle state) {
        UiUtils.postponeEnterTransitionUntilDrawn(activity);

        // The listener is registered before the early return so a recreated activity still tracks
        // title changes.
        fragmentManager.addOnBackStackChangedListener(this);
        // On recreation the fragment manager restores its fragments, so adding them again here
        // would stack duplicates.
        if (state != null) {
            return;
        }
        fragmentManager.beginTransaction().add(binding.container.getId(), DeviceSetupFragment.newInstance()).commit();

        // An optional EXTRA_SCREEN opens a specific screen above device setup, so back returns to
        // device setup.
        SettingsScreen screen = (SettingsScreen) activity.getIntent().getSerializableExtra("EXTRA_SCREEN");
        if (screen != null) {
            showScreen(screen);
        }
    }

    public void showScreen(SettingsScreen screen) {
        // Both enum values are handled; any value without a case falls through and does nothing.
        switch (screen) {
            case TUTORIALS:
                showButtonInstructions();
                break;
            case OTA:
                showOtaVersion();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The navigator owns this Realm: anything obtained from getRealm must not be used after
        // this.
        realm.close();
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        Optional<BaseSettingsFragment> screen = findCurrentScreen();
        // False when the container holds no BaseSettingsFragment or that fragment declines,
        // leaving back handling to the caller.
        return screen.isPresent() && screen.get().isBackHandled();
    }

    @Override
    public void onBackStackChanged() {
        int count = fragmentManager.getBackStackEntryCount();
        if (count > 0) {
            // After showChattiness, for example, one entry exists, count is 1, and the title
            // becomes entry 0's name, the chattiness string.
            title = fragmentManager.getBackStackEntryAt(count - 1).getName();
        } else {
            title = null;
        }

        Optional<BaseSettingsFragment> screen = findCurrentScreen();
        if (screen.isPresent()) {
            screen.get().onReady();
        }

        // refresh the bound title
        notifyPropertyChanged(113);
    }

    public String getTitle() {
        return title == null ? activity.getString(R.string.settings) : title;
    }

    public void showChattiness() {
        showFragment(R.string.settings_chattiness, VerbosityFragment.newInstance());
    }

    public void showHeartRate() {
        showFragment(R.string.settings_heart_rate, HeartRateHelpFragment.newInstance());
    }

    public void showButtonInstructions() {
        showScreenWithArgs(R.string.settings_button_instructions, LearnMoreContent.BUTTON_INSTRUCTIONS);
        // Only this screen reports a screen view to analytics.
        analyticsLogger.trackScreen("Settings Button Instructions Screen");
    }

    public void showTermsOfService() {
        showFragment(R.string.settings_terms_of_service, WebPageFragment.newInstance(urls.getTermsOfUseUrl()));
    }

    public void showPrivacyStatement() {
        showFragment(R.string.settings_privacy_statement, WebPageFragment.newInstance(urls.getPrivacyPolicyUrl()));
    }

    public void showTesting() {
        showFragment(R.string.settings_testing, SettingsPageFragment.newInstance());
    }

    public void showScreenWithArgs(int title, LearnMoreContent type) {
        showFragment(title, LearnMoreFragment.newInstance(type));
    }

    public void showFragment(int title, Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The title string is resolved now and stored as the entry name, which onBackStackChanged
        // later reads back as the title.
        ft.addToBackStack(activity.getString(title));
        // add, not replace, keeps earlier fragments in the container beneath the new one until
        // back pops this entry.
        ft.add(binding.container.getId(), fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
    }

    public Realm getRealm() {
        return realm;
    }

    public void showOtaVersion() {
        showFragment(R.string.ota_earphone_version, OtaFragment.newInstance());
    }

    private Optional<BaseSettingsFragment> findCurrentScreen() {
        Fragment fragment = fragmentManager.findFragmentById(binding.container.getId());
        if (fragment instanceof BaseSettingsFragment) {
            return Optional.of((BaseSettingsFragment) fragment);
        }
        return Optional.absent();
    }
}
