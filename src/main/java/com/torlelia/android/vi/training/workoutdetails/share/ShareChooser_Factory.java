/*
 * Builds ShareChooser from a provider for the workout details binding and one for the
 * PackageManager; each get call reads both providers and returns a new chooser.
 */
package com.torlelia.android.vi.training.workoutdetails.share;

import android.content.pm.PackageManager;

import com.torlelia.android.vi.binding.ActivityWorkoutDetailsBinding;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShareChooser_Factory implements Factory<ShareChooser> {
    private final Provider<ActivityWorkoutDetailsBinding> analyticsProvider;
    private final Provider<PackageManager> packageManagerProvider;

    @Override
    public ShareChooser get() {
        return newInstance();
    }

    public ShareChooser_Factory(Provider<ActivityWorkoutDetailsBinding> analyticsProvider, Provider<PackageManager> packageManagerProvider) {
        this.analyticsProvider = analyticsProvider;
        this.packageManagerProvider = packageManagerProvider;
    }

    public ShareChooser newInstance() {
        // Arguments follow the constructor order, binding first and package manager second.
        return new ShareChooser(analyticsProvider.get(), packageManagerProvider.get());
    }

    /**
     * Wraps the providers without calling them; values are fetched only when get or newInstance
     * runs.
     */
    public static ShareChooser_Factory create(Provider<ActivityWorkoutDetailsBinding> analyticsProvider, Provider<PackageManager> packageManagerProvider) {
        return new ShareChooser_Factory(analyticsProvider, packageManagerProvider);
    }

}
