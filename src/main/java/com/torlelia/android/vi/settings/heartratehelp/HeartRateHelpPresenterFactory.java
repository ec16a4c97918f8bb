/*
 * Supplies HeartRateHelpPresenter instances to Dagger. get delegates to createPresenter, which
 * resolves the Activity and AnalyticsManager providers and builds a new presenter on every call.
 */
package com.torlelia.android.vi.settings.heartratehelp;

import android.app.Activity;

import com.torlelia.android.vi.di.AnalyticsManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HeartRateHelpPresenterFactory implements Factory<HeartRateHelpPresenter> {
    private final Provider<Activity> activityProvider;
    private final Provider<AnalyticsManager> trackerProvider;

    public HeartRateHelpPresenterFactory(
            Provider<Activity> activityProvider,
            Provider<AnalyticsManager> trackerProvider) {
        this.activityProvider = activityProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public HeartRateHelpPresenter get() {
        return createPresenter();
    }

    /**
     * Creates a new instance of {@code HeartRateHelpPresenter} from the providers.
     */
    public HeartRateHelpPresenter createPresenter() {
        // The presenter tracks its screen in its constructor, so every call here records one more
        // screen view.
        return new HeartRateHelpPresenter(
                activityProvider.get(),
                trackerProvider.get());
    }


    /**
     * Static equivalent of the constructor with the same argument order.
     */
    public static HeartRateHelpPresenterFactory create(
            Provider<Activity> activityProvider,
            Provider<AnalyticsManager> trackerProvider) {
        return new HeartRateHelpPresenterFactory(activityProvider, trackerProvider);
    }
}
