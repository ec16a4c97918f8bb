/*
 * Hosts the profile screen and owns its injection component. onCreate builds or reuses the
 * component, injects the binding, presenter and analytics, sets the binding root as content and
 * binds the presenter to the layout. The lifecycle callbacks forward to the presenter in pairs:
 * register and unregister around start and stop, onStart and onStop around resume and pause, and
 * closeRealm on destroy. get hands the same component to callers that use this activity as a
 * Supplier.
 */
package com.torlelia.android.vi.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.binding.ProfileBinding;
import com.torlelia.android.vi.common.Supplier;
import com.torlelia.android.vi.common.inject.ActivityComponent;
import com.torlelia.android.vi.common.inject.ActivityModule;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.util.UiUtils;
import com.torlelia.android.vi.units.UnitFormatter;

public class ProfileActivity extends AppCompatActivity implements Supplier {
    ProfileBinding binding;
    ProfileViewModel2 presenter;
    AnalyticsManager analytics;
    private ProfileActivityComponent component;

    @Override
    public Object get() {
        // Goes through the lazy getter, so a caller that arrives before onCreate still gets a
        // built component.
        return getComponent();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, ProfileActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView and binding.setProfile, because binding, presenter and
        // analytics are null until this call fills them.
        getComponent().inject(this);

        setContentView(binding.getRoot());

        UiUtils.postponeEnterTransitionUntilDrawn((Activity) this);
        // Slide animation for opening the screen; finish applies a second pair when the screen
        // closes.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

        binding.setProfile(presenter);
        analytics.trackScreen("Profile Screen");
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that this slide replaces the default exit animation.
        overridePendingTransition( R.anim.slide_from_right,R.anim.slide_to_left );
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.register();
    }

    @Override
    protected void onStop() {
        // Runs before super.onStop, mirroring register after super.onStart, so the presenter is
        // registered only while the activity is started.
        presenter.unregister();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onStart();
    }

    @Override
    protected void onPause() {
        // Runs before super.onPause, pairing with the presenter.onStart call in onResume.
        presenter.onStop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter's Realm is closed only here, so it stays open across stop and restart of
        // the activity.
        presenter.closeRealm();
        super.onDestroy();
    }

    public ProfileActivityComponent getComponent() {
        // Built on first request and then kept for the activity's lifetime; the module receives
        // this activity, so the component is tied to this instance.
        if (component == null) {
            component = DaggerProfileComponent.builder()
                    .appComponent(AppComponentProvider.getInstance(this).getComponent())
                    .activityModule(new ProfileActivityModule(this))
                    .build();
        }

        return component;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only requestCode and resultCode reach the presenter; the Intent is not passed on.
        presenter.onActivityResult(requestCode, resultCode);
    }

    /**
     * Component contract: all AppComponent and ActivityComponent accessors plus injection into
     * this activity.
     */
    public interface ProfileActivityComponent extends AppComponent, ActivityComponent {
        void inject(ProfileActivity activity);
    }

    public static class ProfileActivityModule extends ActivityModule {
        public ProfileActivityModule(ProfileActivity activity) {
            super(activity);
        }

        /**
         * Inflates the profile layout binding from the given inflater.
         */
        ProfileBinding inflateBinding(LayoutInflater inflater) {
            return ProfileBinding.inflate(inflater);
        }

        /**
         * Returns a new mapper on each call; the component's DoubleCheck provider is what keeps
         * one instance.
         */
        AchievementMapper createAchievementMapper(UnitFormatter unitFormatter, ViConfig viConfig) {
            return new AchievementMapper(unitFormatter, viConfig);
        }
    }
}
