/*
 * Dagger factory that produces CaloriesBurnedAllTimeMetric from four providers: the prompt
 * factory, the workout helper, the Realm database and the unit formatter. Each get() or create()
 * constructs a new metric.
 */
package com.torlelia.android.vi.metrics;

public final class GoalCardFactory implements dagger.internal.Factory<CaloriesBurnedAllTimeMetric> {
  private final javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider;
  private final javax.inject.Provider<com.torlelia.android.vi.util.WorkoutHelper> settingsProvider;
  private final javax.inject.Provider<io.realm.Realm> realmProvider;
  private final javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider;

  public GoalCardFactory(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<com.torlelia.android.vi.util.WorkoutHelper> settingsProvider,
      javax.inject.Provider<io.realm.Realm> realmProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    this.cardRegistryProvider = cardRegistryProvider;
    this.settingsProvider = settingsProvider;
    this.realmProvider = realmProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public CaloriesBurnedAllTimeMetric get() {
    return create();
  }

  public CaloriesBurnedAllTimeMetric create() {
    // Three dependencies are resolved here. The Realm provider is passed on unresolved, so
    // building the metric never obtains a Realm itself and the metric decides when to call get()
    // on it.
    return new CaloriesBurnedAllTimeMetric(
        cardRegistryProvider.get(),
        settingsProvider.get(),
        realmProvider,
        formatterProvider.get());
  }

  /**
   * Static entry point that only stores the four providers. The Realm provider in particular is
   * kept as a provider all the way into the metric.
   */
  public static GoalCardFactory create(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<com.torlelia.android.vi.util.WorkoutHelper> settingsProvider,
      javax.inject.Provider<io.realm.Realm> realmProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    return new GoalCardFactory(cardRegistryProvider, settingsProvider, realmProvider, formatterProvider);
  }
}
