/*
 * Dagger factory for MaxDistanceCard with providers for the prompt factory and the unit formatter.
 * Each get() or create() fetches one instance from both providers and constructs a new card, which
 * registers itself with the prompt factory during construction.
 */
package com.torlelia.android.vi.metrics;

public final class MaxDistanceCardFactory implements dagger.internal.Factory<MaxDistanceCard> {
  private final javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider;
  private final javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider;

  public MaxDistanceCardFactory(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    this.cardRegistryProvider = cardRegistryProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public MaxDistanceCard get() {
    // Returns a fresh card each time, with no shared instance.
    return create();
  }

  public MaxDistanceCard create() {
    return new MaxDistanceCard(
        cardRegistryProvider.get(),
        formatterProvider.get());
  }

  /**
   * Static entry point that only stores the providers. No dependency is resolved until a card is
   * built.
   */
  public static MaxDistanceCardFactory create(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    return new MaxDistanceCardFactory(cardRegistryProvider, formatterProvider);
  }
}
