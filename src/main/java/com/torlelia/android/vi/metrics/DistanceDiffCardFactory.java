/*
 * Dagger factory for DistanceDiffCard, built on providers for the prompt factory and the unit
 * formatter. Each get() or create() resolves both providers and constructs a fresh card, which
 * registers itself with the prompt factory inside its constructor.
 */
package com.torlelia.android.vi.metrics;

public final class DistanceDiffCardFactory implements dagger.internal.Factory<DistanceDiffCard> {
  private final javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider;
  private final javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider;

  public DistanceDiffCardFactory(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    this.cardRegistryProvider = cardRegistryProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public DistanceDiffCard get() {
    // No instance is cached, so every call produces and registers a new card.
    return create();
  }

  public DistanceDiffCard create() {
    return new DistanceDiffCard(
        cardRegistryProvider.get(),
        formatterProvider.get());
  }

  /**
   * Static entry point that only stores the providers. Resolution is deferred until a card is
   * created.
   */
  public static DistanceDiffCardFactory create(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    return new DistanceDiffCardFactory(cardRegistryProvider, formatterProvider);
  }
}
