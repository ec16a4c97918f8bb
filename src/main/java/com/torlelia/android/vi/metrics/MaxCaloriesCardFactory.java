/*
 * Dagger factory for MaxCaloriesCard, holding providers for the prompt factory and the unit
 * formatter. Both get() and create() resolve these providers and build a new card, and that card
 * registers itself with the prompt factory as part of construction.
 */
package com.torlelia.android.vi.metrics;

public final class MaxCaloriesCardFactory implements dagger.internal.Factory<MaxCaloriesCard> {
  private final javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider;
  private final javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider;

  public MaxCaloriesCardFactory(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    this.cardRegistryProvider = cardRegistryProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public MaxCaloriesCard get() {
    // Nothing is memoised, so each call yields and registers a separate card.
    return create();
  }

  public MaxCaloriesCard create() {
    return new MaxCaloriesCard(
        cardRegistryProvider.get(),
        formatterProvider.get());
  }

  /**
   * Static entry point that only captures the providers. Their get() is not called here.
   */
  public static MaxCaloriesCardFactory create(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    return new MaxCaloriesCardFactory(cardRegistryProvider, formatterProvider);
  }
}
