/*
 * Dagger factory for PaceCurrentCard, combining providers for the prompt factory, the workout
 * controller and the unit formatter. Each get() or create() pulls one instance from every provider
 * and constructs a new card. The card registers itself with the prompt factory during
 * construction, so every call repeats that registration.
 */
package com.torlelia.android.vi.metrics;

public final class PaceCurrentCardFactory implements dagger.internal.Factory<PaceCurrentCard> {
  private final javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider;
  private final javax.inject.Provider<com.torlelia.android.vi.training.WorkoutController> sessionProvider;
  private final javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider;

  public PaceCurrentCardFactory(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<com.torlelia.android.vi.training.WorkoutController> sessionProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    this.cardRegistryProvider = cardRegistryProvider;
    this.sessionProvider = sessionProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public PaceCurrentCard get() {
    // Delegates to create(), so injection never returns a previously built card.
    return create();
  }

  public PaceCurrentCard create() {
    return new PaceCurrentCard(
        cardRegistryProvider.get(),
        sessionProvider.get(),
        formatterProvider.get());
  }

  /**
   * Static entry point that only stores the three providers. The workout controller and the other
   * dependencies are fetched only when a card is built.
   */
  public static PaceCurrentCardFactory create(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<com.torlelia.android.vi.training.WorkoutController> sessionProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    return new PaceCurrentCardFactory(cardRegistryProvider, sessionProvider, formatterProvider);
  }
}
