/*
 * Dagger factory that builds DiffCurrentToEffortZoneSpeed from five providers. get() resolves the
 * prompt factory, workout controller, user helper and unit formatter on each call. The Realm
 * provider is passed through unresolved, so the metric can open a fresh Realm per evaluation and
 * close it afterwards. Every get() produces a new metric whose constructor calls
 * registerSpecialVariable again.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.core.PromptFactory;
import dagger.internal.Factory;
import io.realm.Realm;
import javax.inject.Provider;

public final class DiffCurrentToEffortZoneSpeedFactory implements Factory<DiffCurrentToEffortZoneSpeed> {
    private final Provider<PromptFactory> registryProvider;

    /**
     * Forwarded as a provider and never resolved in this factory.
     */
    private final Provider<Realm> realmProvider;

    private final Provider<WorkoutController> trainingProvider;

    private final Provider<UserHelper> zoneRepositoryProvider;

    private final Provider<UnitFormatter> calculatorProvider;

    public DiffCurrentToEffortZoneSpeedFactory(Provider<PromptFactory> registryProvider,
                                               Provider<Realm> realmProvider,
                                               Provider<WorkoutController> trainingProvider,
                                               Provider<UserHelper> zoneRepositoryProvider,
                                               Provider<UnitFormatter> calculatorProvider) {

        this.registryProvider = registryProvider;
        this.realmProvider = realmProvider;
        this.trainingProvider = trainingProvider;
        this.zoneRepositoryProvider = zoneRepositoryProvider;
        this.calculatorProvider = calculatorProvider;
    }

    @Override
    public DiffCurrentToEffortZoneSpeed get() {
        // Argument order must follow the metric constructor: registry, Realm provider, controller,
        // user helper, formatter.
        return new DiffCurrentToEffortZoneSpeed(registryProvider.get(), realmProvider, trainingProvider.get(), zoneRepositoryProvider.get(), calculatorProvider.get());
    }

    /**
     * Static entry point that only stores the providers; resolution happens in get().
     */
    public static DiffCurrentToEffortZoneSpeedFactory create(Provider<PromptFactory> registryProvider,
                                                             Provider<Realm> realmProvider,
                                                             Provider<WorkoutController> trainingProvider,
                                                             Provider<UserHelper> zoneRepositoryProvider,
                                                             Provider<UnitFormatter> calculatorProvider) {
        return new DiffCurrentToEffortZoneSpeedFactory(registryProvider, realmProvider, trainingProvider, zoneRepositoryProvider, calculatorProvider);
    }
}
