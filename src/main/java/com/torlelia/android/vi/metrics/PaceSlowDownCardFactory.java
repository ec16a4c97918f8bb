/*
 * Dagger factory for PaceSlowDownCard, holding providers for the prompt factory, the SpeedAverager
 * and the unit formatter. Both get() and create() resolve all three providers and construct a new
 * card. The card registers itself with the prompt factory inside its constructor, so each call
 * repeats that registration.
 */
package com.torlelia.android.vi.metrics;

public final class PaceSlowDownCardFactory implements dagger.internal.Factory<PaceSlowDownCard> {
  private final javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider;
  private final javax.inject.Provider<com.torlelia.vi.training.h.SpeedAverager> calculatorProvider;
  private final javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider;

  public PaceSlowDownCardFactory(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<com.torlelia.vi.training.h.SpeedAverager> calculatorProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    this.cardRegistryProvider = cardRegistryProvider;
    this.calculatorProvider = calculatorProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public PaceSlowDownCard get() {
    // Each call produces a separate card rather than a cached one.
    return create();
  }

  public PaceSlowDownCard create() {
    return new PaceSlowDownCard(
        cardRegistryProvider.get(),
        calculatorProvider.get(),
        formatterProvider.get());
  }

  /**
   * Static entry point that only stores the providers. The SpeedAverager and the other
   * dependencies are resolved later, when a card is created.
   */
  public static PaceSlowDownCardFactory create(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<com.torlelia.vi.training.h.SpeedAverager> calculatorProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    return new PaceSlowDownCardFactory(cardRegistryProvider, calculatorProvider, formatterProvider);
  }
}
