/*
 * Builds the setup-step presenter from five providers. Each create call pulls an activity,
 * onboarding manager, analytics manager, sign-out manager and fitness session factory, in that
 * order, and passes them to a new FitnessIqSetupStep. The factory caches nothing, so repeated get
 * calls construct separate presenters; the component wraps it in a caching provider so one
 * presenter serves each component.
 */
package com.torlelia.android.vi.setup.iq;

import android.app.Activity;

import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.fitness.factory.FitnessSessionFactory;
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.setup.OnboardingManager;

public final class PresenterFactory implements dagger.internal.Factory<FitnessIqSetupStep> {
    private final javax.inject.Provider<Activity> activityProvider;
    private final javax.inject.Provider<OnboardingManager> setupProvider;
    private final javax.inject.Provider<AnalyticsManager> sessionProvider;
    private final javax.inject.Provider<SignOutManager> settingsProvider;
    private final javax.inject.Provider<FitnessSessionFactory> configProvider;

    public PresenterFactory(javax.inject.Provider<Activity> activityProvider, javax.inject.Provider<OnboardingManager> setupProvider, javax.inject.Provider<AnalyticsManager> sessionProvider, javax.inject.Provider<SignOutManager> settingsProvider, javax.inject.Provider<FitnessSessionFactory> configProvider) {
        this.activityProvider = activityProvider;
        this.setupProvider = setupProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
    }

    @Override
    public FitnessIqSetupStep get() {
        return create();
    }

    /**
     * Providers are read at call time, not at construction, so each provider only has to be ready
     * by the first get. A null provider fails here with NullPointerException.
     */
    public FitnessIqSetupStep create() {
        return new FitnessIqSetupStep(activityProvider.get(), setupProvider.get(), sessionProvider.get(), settingsProvider.get(), configProvider.get());
    }

    /**
     * Returns a new factory, not a presenter; the arguments are stored without null checks.
     */
    public static PresenterFactory newInstance(javax.inject.Provider<Activity> activityProvider, javax.inject.Provider<OnboardingManager> setupProvider, javax.inject.Provider<AnalyticsManager> sessionProvider, javax.inject.Provider<SignOutManager> settingsProvider, javax.inject.Provider<FitnessSessionFactory> configProvider) {
        return new PresenterFactory(activityProvider, setupProvider, sessionProvider, settingsProvider, configProvider);
    }
}
