package com.torlelia.android.vi.metrics;

/**
 * Builds a new CaloriesBurnedAllTimeMetric on each create() call. Nothing is shared between the
 * instances it returns.
 */
public final class GoalCardFactory implements b.a.c_2<CaloriesBurnedAllTimeMetric> {
  private final javax.a.a_2<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider;
  private final javax.a.a_2<com.torlelia.android.vi.util.WorkoutHelper> settingsProvider;
  private final javax.a.a_2<io.realm.y> realmProvider;
  private final javax.a.a_2<com.torlelia.android.vi.units.UnitFormatter> formatterProvider;

  public GoalCardFactory(
      javax.a.a_2<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.a.a_2<com.torlelia.android.vi.util.WorkoutHelper> settingsProvider,
      javax.a.a_2<io.realm.y> realmProvider,
      javax.a.a_2<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    this.cardRegistryProvider = cardRegistryProvider;
    this.settingsProvider = settingsProvider;
    this.realmProvider = realmProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public Object get() {
    return create();
  }

  public CaloriesBurnedAllTimeMetric create() {
    // The registry, settings and formatter are resolved now, in that order. realmProvider is
    // passed unresolved, which leaves the metric to call get() on it when it chooses.
    return new CaloriesBurnedAllTimeMetric(
        cardRegistryProvider.get(),
        settingsProvider.get(),
        realmProvider,
        formatterProvider.get());
  }

  public static GoalCardFactory create(
      javax.a.a_2<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.a.a_2<com.torlelia.android.vi.util.WorkoutHelper> settingsProvider,
      javax.a.a_2<io.realm.y> realmProvider,
      javax.a.a_2<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    return new GoalCardFactory(cardRegistryProvider, settingsProvider, realmProvider, formatterProvider);
  }
}
