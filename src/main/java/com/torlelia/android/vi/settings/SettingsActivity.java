/*
 * Settings screen activity built on BaseActivity's hooks. createComponent builds a component from
 * SettingsComponent2, createPresenter returns the controller field and createBinding returns the
 * binding field. SettingsScreenComponent declares an inject method for each settings fragment.
 * SettingsScreenModule provides the layout bindings, the effort-zones presenter and a
 * SessionScope. start and createIntent launch the activity with an optional SettingsScreen extra.
 */
package com.torlelia.android.vi.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.vi.base.BaseActivity;
import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.base.component.ActivityComponent;
import com.torlelia.android.vi.binding.RawDataTestingBinding;
import com.torlelia.android.vi.binding.SettingsActivityBinding;
import com.torlelia.android.vi.binding.SettingsHeartRateBinding;
import com.torlelia.android.vi.binding.SettingsHrTableBinding;
import com.torlelia.android.vi.binding.SettingsLearnMoreBinding;
import com.torlelia.android.vi.binding.SettingsMainFragmentBinding;
import com.torlelia.android.vi.binding.SettingsOtaBinding;
import com.torlelia.android.vi.binding.SettingsTestingBinding;
import com.torlelia.android.vi.binding.SettingsVerbosityLevelBinding;
import com.torlelia.android.vi.binding.WebViewFragmentBinding;
import com.torlelia.android.vi.common.inject.ActivityModule;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.namefile.SessionInjector;
import com.torlelia.android.vi.namefile.SessionScope;
import com.torlelia.android.vi.settings.device.DeviceSetupFragment;
import com.torlelia.android.vi.settings.heartratehelp.HeartRateHelpFragment;
import com.torlelia.android.vi.settings.hrtable.EffortZonesFragment;
import com.torlelia.android.vi.settings.hrtable.EffortZonesPresenter;
import com.torlelia.android.vi.settings.hrtable.RawDataFragment;
import com.torlelia.android.vi.settings.hrtable.SettingsPageFragment;
import com.torlelia.android.vi.settings.learnmore.LearnMoreFragment;
import com.torlelia.android.vi.settings.ota.OtaFragment;
import com.torlelia.android.vi.settings.verbosity.VerbosityFragment;
import com.torlelia.android.vi.settings.webpage.WebPageFragment;

import io.realm.Realm;

public class SettingsActivity extends BaseActivity {

    /**
     * createPresenter and createBinding return whatever these fields hold when called; this class
     * never assigns them itself.
     */
    SettingsNavigator controller;
    SettingsActivityBinding binding;

    /**
     * Dereferenced right after super.onCreate returns, so it must already be populated by then.
     */
    AnalyticsManager analytics;

    @Override
    protected ActivityComponent createComponent() {
        return buildComponent();
    }

    public static void start(Context context, SettingsScreen screen) {
        Intent starter = SettingsActivity.createIntent(context, screen);
        context.startActivity(starter);
    }

    public static Intent createIntent(Context context, SettingsScreen screen) {
        Intent intent = new Intent(context, SettingsActivity.class);
        // The extra is added only for a non-null screen, so code reading EXTRA_SCREEN must handle
        // its absence.
        if (screen != null) {
            intent.putExtra("EXTRA_SCREEN", screen);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics.trackScreen("Settings Screen");
    }

    /**
     * Builds a new component on every call from the application component and a
     * SettingsScreenModule bound to this activity.
     */
    protected SettingsScreenComponent buildComponent() {
        return SettingsComponent2.builder()
                .appComponent(AppComponentProvider.getInstance(this).getComponent())
                .settingsScreenModule(new SettingsScreenModule(this))
                .build();
    }

    @Override
    protected BaseViewModel createPresenter() {
        return controller;
    }

    @Override
    protected ViewDataBinding createBinding() {
        return binding;
    }

    /**
     * Several overloads share the name inject and differ only by parameter type. A
     * new one with an existing parameter type would clash.
     */
    public interface SettingsScreenComponent extends ActivityComponent<SettingsActivity>, SessionInjector {

        void inject(WebPageFragment fragment);

        void inject(LearnMoreFragment fragment);

        void inject(HeartRateHelpFragment heartRateHelpFragment);

        void inject(VerbosityFragment verbosityFragment);

        void inject(DeviceSetupFragment deviceSetupFragment);

        void inject(OtaFragment FwUpdateFragment);

        void inject(EffortZonesFragment effortZonesFragment);

        void inject(RawDataFragment rawDataFragment);

        void inject(SettingsPageFragment settingsPageFragment);
    }

    public static class SettingsScreenModule extends ActivityModule {

        public SettingsScreenModule(androidx.appcompat.app.AppCompatActivity activity) {
            super(activity);
        }

        /**
         * Each inflate method returns a newly inflated binding of its return type from the given
         * inflater. The return type, not the method name, decides which layout is inflated.
         */
        SettingsActivityBinding inflateMainBinding(LayoutInflater inflater) {
            return SettingsActivityBinding.inflate(inflater);
        }

        SettingsMainFragmentBinding inflateAccountBinding(LayoutInflater inflater) {
            return SettingsMainFragmentBinding.inflate(inflater);
        }

        SettingsVerbosityLevelBinding inflateNotificationsBinding(LayoutInflater inflater) {
            return SettingsVerbosityLevelBinding.inflate(inflater);
        }

        SettingsHeartRateBinding inflatePrivacyBinding(LayoutInflater inflater) {
            return SettingsHeartRateBinding.inflate(inflater);
        }

        WebViewFragmentBinding inflateDeviceBinding(LayoutInflater inflater) {
            return WebViewFragmentBinding.inflate(inflater);
        }

        SettingsTestingBinding inflateProfileBinding(LayoutInflater inflater) {
            return SettingsTestingBinding.inflate(inflater);
        }

        SettingsLearnMoreBinding inflateWorkoutBinding(LayoutInflater inflater) {
            return SettingsLearnMoreBinding.inflate(inflater);
        }

        SettingsOtaBinding inflateUnitsBinding(LayoutInflater inflater) {
            return SettingsOtaBinding.inflate(inflater);
        }

        SettingsHrTableBinding inflateSensorBinding(LayoutInflater inflater) {
            return SettingsHrTableBinding.inflate(inflater);
        }

        RawDataTestingBinding inflateSupportBinding(LayoutInflater inflater) {
            return RawDataTestingBinding.inflate(inflater);
        }

        /**
         * Passes the presenter the Realm provider rather than a Realm, so a Realm is obtained only
         * when the presenter asks for one.
         */
        EffortZonesPresenter createRealmController(javax.inject.Provider<Realm> realmProvider) {
            return new EffortZonesPresenter(realmProvider);
        }

        /**
         * Ignores all three arguments and returns a new, empty SessionScope on each call.
         */
        public SessionScope createScreenComponent(Activity activity, androidx.fragment.app.FragmentManager fragmentManager, SettingsNavigator controller) {
            return new SessionScope() {
            };
        }
    }
}
