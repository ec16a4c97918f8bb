/*
 * Dagger factory for CaloriesDiffCard. It keeps providers for the prompt factory and the unit
 * formatter. On every get() or create() it pulls one instance from each and constructs a new card,
 * whose constructor registers it with the prompt factory.
 */
package com.torlelia.android.vi.metrics;

public final class CaloriesDiffCardFactory implements dagger.internal.Factory<CaloriesDiffCard> {
  private final javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider;
  private final javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider;

  public CaloriesDiffCardFactory(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    this.cardRegistryProvider = cardRegistryProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public CaloriesDiffCard get() {
    // Returns a new card on every call rather than a shared one.
    return create();
  }

  public CaloriesDiffCard create() {
    return new CaloriesDiffCard(
        cardRegistryProvider.get(),
        formatterProvider.get());
  }

  /**
   * Static entry point that just wraps the two providers. No dependency is resolved until a card
   * is requested.
   */
  public static CaloriesDiffCardFactory create(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    return new CaloriesDiffCardFactory(cardRegistryProvider, formatterProvider);
  }
}
