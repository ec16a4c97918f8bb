/*
 * Builds VerbosityViewModel instances for dependency injection. get and createViewModel both
 * resolve the three providers at call time and construct a new view model, so each call yields a
 * separate instance and a separate screen-tracking call.
 */
package com.torlelia.android.vi.settings.verbosity;

import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.settings.SettingsNavigator;
import com.torlelia.android.vi.util.UserHelper;

public final class VerbosityViewModelFactory implements dagger.internal.Factory<VerbosityViewModel> {
    private final javax.inject.Provider<SettingsNavigator> screenProvider;

    private final javax.inject.Provider<UserHelper> accountProvider;

    private final javax.inject.Provider<AnalyticsManager> trackerProvider;

    public VerbosityViewModelFactory(javax.inject.Provider<SettingsNavigator> screenProvider,
                                     javax.inject.Provider<UserHelper> accountProvider,
                                     javax.inject.Provider<AnalyticsManager> trackerProvider) {
        this.screenProvider = screenProvider;
        this.accountProvider = accountProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public VerbosityViewModel get() {
        return createViewModel();
    }

    public VerbosityViewModel createViewModel() {
        // Provider order matches the constructor: the navigator supplies the Realm, the user
        // helper supplies the settings, and analytics records the screen event.
        return
                new VerbosityViewModel(screenProvider.get(), accountProvider.get(), trackerProvider.get());
    }

    /**
     * Only wraps the given providers; nothing is resolved until get is called.
     */
    public static VerbosityViewModelFactory create(javax.inject.Provider<SettingsNavigator> screenProvider, javax.inject.Provider<UserHelper> accountProvider, javax.inject.Provider<AnalyticsManager> trackerProvider) {
        return new VerbosityViewModelFactory(screenProvider, accountProvider, trackerProvider);
    }
}
