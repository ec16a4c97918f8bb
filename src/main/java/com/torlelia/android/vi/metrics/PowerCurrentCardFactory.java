/*
 * Dagger factory for PowerCurrentCard, built on providers for the prompt factory, the workout
 * controller and the unit formatter. Every get() or create() resolves each provider and constructs
 * a new card. The card's constructor registers it with the prompt factory, so each call also
 * performs that registration.
 */
package com.torlelia.android.vi.metrics;

public final class PowerCurrentCardFactory implements dagger.internal.Factory<PowerCurrentCard> {
  private final javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider;
  private final javax.inject.Provider<com.torlelia.android.vi.training.WorkoutController> sessionProvider;
  private final javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider;

  public PowerCurrentCardFactory(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<com.torlelia.android.vi.training.WorkoutController> sessionProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    this.cardRegistryProvider = cardRegistryProvider;
    this.sessionProvider = sessionProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public PowerCurrentCard get() {
    // Delegates to create(), so every injection receives its own card.
    return create();
  }

  public PowerCurrentCard create() {
    return new PowerCurrentCard(
        cardRegistryProvider.get(),
        sessionProvider.get(),
        formatterProvider.get());
  }

  /**
   * Static entry point that only captures the three providers. None of them is resolved until
   * get() or create() runs.
   */
  public static PowerCurrentCardFactory create(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<com.torlelia.android.vi.training.WorkoutController> sessionProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    return new PowerCurrentCardFactory(cardRegistryProvider, sessionProvider, formatterProvider);
  }
}
