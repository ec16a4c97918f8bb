/*
 * Dagger factory for GoogleFitConnectViewModel that takes an onboarding manager, an analytics
 * manager and a connect use case from three providers and passes them to the constructor. Every
 * get() builds a new view model and asks each provider again, so the single instance per screen
 * comes only from the component's DoubleCheck wrapper.
 */
package com.torlelia.android.vi.setup.googlefit;

import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.setup.OnboardingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<GoogleFitConnectViewModel> {
    private final Provider<OnboardingManager> setupStateProvider;
    private final Provider<AnalyticsManager> configProvider;
    private final Provider<GoogleFitConnectUseCase> connectorProvider;

    public PresenterFactory(Provider<OnboardingManager> setupStateProvider, Provider<AnalyticsManager> configProvider, Provider<GoogleFitConnectUseCase> connectorProvider) {
        this.setupStateProvider = setupStateProvider;
        this.configProvider = configProvider;
        this.connectorProvider = connectorProvider;
    }

    @Override
    public GoogleFitConnectViewModel get() {
        // Argument order must match the constructor: onboarding manager, analytics manager, then
        // use case.
        return new GoogleFitConnectViewModel(
                setupStateProvider.get(), configProvider.get(), connectorProvider.get());
    }

    public static PresenterFactory create(Provider<OnboardingManager> setupStateProvider, Provider<AnalyticsManager> configProvider, Provider<GoogleFitConnectUseCase> connectorProvider) {
        return new PresenterFactory(setupStateProvider, configProvider, connectorProvider);
    }
}
