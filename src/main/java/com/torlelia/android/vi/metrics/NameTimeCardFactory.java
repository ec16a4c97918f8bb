/*
 * Dagger factory for NameTimeCard, holding providers for the prompt factory and the unit
 * formatter. Both get() and create() resolve each provider once per call and construct a new card,
 * which registers itself with the prompt factory while being built.
 */
package com.torlelia.android.vi.metrics;

public final class NameTimeCardFactory implements dagger.internal.Factory<NameTimeCard> {
  private final javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider;
  private final javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider;

  public NameTimeCardFactory(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    this.cardRegistryProvider = cardRegistryProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public NameTimeCard get() {
    // No instance is reused, so each call yields a new registered card.
    return create();
  }

  public NameTimeCard create() {
    return new NameTimeCard(
        cardRegistryProvider.get(),
        formatterProvider.get());
  }

  /**
   * Static entry point that only stores the providers. Resolution waits for get() or create().
   */
  public static NameTimeCardFactory create(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    return new NameTimeCardFactory(cardRegistryProvider, formatterProvider);
  }
}
