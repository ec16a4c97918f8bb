/*
 * Constructs a TrainingPlanRefresher from five providers each time get runs. The plan and card
 * converters, the Clock and the ApiClient are resolved to values at that moment, while the Realm
 * provider is passed through unresolved. create only stores the providers.
 */
package com.torlelia.android.vi.home.workout.plan;

import dagger.internal.Factory;

import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.models.data.converters.TrainingPlanConverter;
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter;
import com.torlelia.vi.training.WorkoutSession.Clock;

import io.realm.Realm;

import javax.inject.Provider;

public final class TrainingPlanViewModelFactory implements Factory<TrainingPlanRefresher> {
  private final Provider<TrainingPlanConverter> planConverterProvider;

  private final Provider<WorkoutCardConverter> cardConverterProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<ApiClient> apiClientProvider;

  /**
   * Kept as a provider and handed over unchanged, so the refresher decides when, and how often, to
   * obtain a Realm.
   */
  private final Provider<Realm> realmProvider;

  public TrainingPlanViewModelFactory(
      Provider<TrainingPlanConverter> planConverterProvider,
      Provider<WorkoutCardConverter> cardConverterProvider, Provider<Clock> clockProvider,
      Provider<ApiClient> apiClientProvider, Provider<Realm> realmProvider) {
    this.planConverterProvider = planConverterProvider;
    this.cardConverterProvider = cardConverterProvider;
    this.clockProvider = clockProvider;
    this.apiClientProvider = apiClientProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public TrainingPlanRefresher get() {
    // Resolution order is plan converter, card converter, clock, then API client; the fifth
    // argument is the Realm provider itself, not a Realm.
    return new TrainingPlanRefresher(planConverterProvider.get(), cardConverterProvider.get(), clockProvider.get(), apiClientProvider.get(), realmProvider);
  }

  public static TrainingPlanViewModelFactory create(
      Provider<TrainingPlanConverter> planConverterProvider,
      Provider<WorkoutCardConverter> cardConverterProvider, Provider<Clock> clockProvider,
      Provider<ApiClient> apiClientProvider, Provider<Realm> realmProvider) {
    return new TrainingPlanViewModelFactory(planConverterProvider, cardConverterProvider, clockProvider, apiClientProvider, realmProvider);
  }
}
