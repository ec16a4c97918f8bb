/*
 * Builds ShareViewModel instances from eight providers covering the activity, workout, unit
 * formatter, details binding, image saver, Realm instance, share chooser and config. Each get call
 * reads every provider once and passes the values to a new ShareViewModel, so any scoping or reuse
 * is up to the providers themselves.
 */
package com.torlelia.android.vi.training.workoutdetails.share;

import android.app.Activity;

import com.torlelia.android.vi.binding.ActivityWorkoutDetailsBinding;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;
import io.realm.Realm;
import javax.inject.Provider;

public final class ShareLauncher_Factory implements Factory<ShareViewModel> {
    private final Provider<Activity> activityProvider;
    private final Provider<Workout> workoutProvider;
    /**
     * The unit formatter provider is held under the name sessionProvider and feeds the third
     * constructor argument.
     */
    private final Provider<UnitFormatter> sessionProvider;
    private final Provider<ActivityWorkoutDetailsBinding> analyticsProvider;
    private final Provider<ImageSaver> imageSaverProvider;
    private final Provider<Realm> realmProvider;
    private final Provider<ShareChooser> shareChooserProvider;
    /**
     * The ViConfig provider feeds the last constructor argument.
     */
    private final Provider<ViConfig> settingsProvider;

    @Override
    public ShareViewModel get() {
        return newInstance();
    }

    public ShareLauncher_Factory(Provider<Activity> activityProvider, Provider<Workout> workoutProvider, Provider<UnitFormatter> sessionProvider, Provider<ActivityWorkoutDetailsBinding> analyticsProvider, Provider<ImageSaver> imageSaverProvider, Provider<Realm> realmProvider, Provider<ShareChooser> shareChooserProvider, Provider<ViConfig> settingsProvider) {
        this.activityProvider = activityProvider;
        this.workoutProvider = workoutProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
        this.imageSaverProvider = imageSaverProvider;
        this.realmProvider = realmProvider;
        this.shareChooserProvider = shareChooserProvider;
        this.settingsProvider = settingsProvider;
    }

    public ShareViewModel newInstance() {
        // Argument order must stay in step with the ShareViewModel constructor; the Realm
        // provider, like the others, is read on every call.
        return new ShareViewModel(activityProvider.get(), workoutProvider.get(), sessionProvider.get(), analyticsProvider.get(), imageSaverProvider.get(), realmProvider.get(), shareChooserProvider.get(), settingsProvider.get());
    }

    /**
     * Static entry point; the providers are stored, but none is called until get or newInstance
     * runs.
     */
    public static ShareLauncher_Factory create(Provider<Activity> activityProvider, Provider<Workout> workoutProvider, Provider<UnitFormatter> sessionProvider, Provider<ActivityWorkoutDetailsBinding> analyticsProvider, Provider<ImageSaver> imageSaverProvider, Provider<Realm> realmProvider, Provider<ShareChooser> shareChooserProvider, Provider<ViConfig> settingsProvider) {
        return new ShareLauncher_Factory(activityProvider, workoutProvider, sessionProvider, analyticsProvider, imageSaverProvider, realmProvider, shareChooserProvider, settingsProvider);
    }

}
