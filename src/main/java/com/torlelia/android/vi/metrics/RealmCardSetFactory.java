/*
 * Dagger factory that produces LastRunPace120PercentMetric from providers for the prompt factory,
 * the Realm database and the unit formatter. Each get() or create() constructs a new metric,
 * resolving the prompt factory and the formatter at that moment.
 */
package com.torlelia.android.vi.metrics;

public final class RealmCardSetFactory implements dagger.internal.Factory<LastRunPace120PercentMetric> {
  private final javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider;
  private final javax.inject.Provider<io.realm.Realm> realmProvider;
  private final javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider;

  public RealmCardSetFactory(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<io.realm.Realm> realmProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    this.cardRegistryProvider = cardRegistryProvider;
    this.realmProvider = realmProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public LastRunPace120PercentMetric get() {
    return create();
  }

  public LastRunPace120PercentMetric create() {
    // The Realm provider is handed over unresolved, so constructing the metric never obtains a
    // Realm here and the metric chooses when to call get() on it.
    return new LastRunPace120PercentMetric(
        cardRegistryProvider.get(),
        realmProvider,
        formatterProvider.get());
  }

  public static RealmCardSetFactory create(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<io.realm.Realm> realmProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    // Static entry point that only stores the providers. The Realm provider stays a provider all
    // the way into the metric.
    return new RealmCardSetFactory(cardRegistryProvider, realmProvider, formatterProvider);
  }
}
