/*
 * Dagger factory for AveragePowerCard, holding providers for the prompt factory, the workout
 * controller and the unit formatter. Both get() and create() pull one instance from every provider
 * and construct a new card. The card's constructor registers it with the prompt factory, so each
 * call runs that registration again.
 */
package com.torlelia.android.vi.metrics;

public final class AveragePowerCardFactory implements dagger.internal.Factory<AveragePowerCard> {
  private final javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider;
  private final javax.inject.Provider<com.torlelia.android.vi.training.WorkoutController> sessionProvider;
  private final javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider;

  public AveragePowerCardFactory(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<com.torlelia.android.vi.training.WorkoutController> sessionProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    this.cardRegistryProvider = cardRegistryProvider;
    this.sessionProvider = sessionProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public AveragePowerCard get() {
    // Delegates to create(), so nothing is cached and each injection yields a separate card.
    return create();
  }

  public AveragePowerCard create() {
    return new AveragePowerCard(
        cardRegistryProvider.get(),
        sessionProvider.get(),
        formatterProvider.get());
  }

  /**
   * Static entry point that only stores the three providers. Nothing is fetched from them until
   * get() or create() builds a card.
   */
  public static AveragePowerCardFactory create(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<com.torlelia.android.vi.training.WorkoutController> sessionProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    return new AveragePowerCardFactory(cardRegistryProvider, sessionProvider, formatterProvider);
  }
}
