/*
 * Dagger factory for NameCard with providers for the prompt factory and the unit formatter. Every
 * get() or create() resolves both providers and builds a new card, and the card registers itself
 * with the prompt factory from its constructor.
 */
package com.torlelia.android.vi.metrics;

public final class NameCardFactory implements dagger.internal.Factory<NameCard> {
  private final javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider;
  private final javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider;

  public NameCardFactory(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    this.cardRegistryProvider = cardRegistryProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public NameCard get() {
    // Each call creates a new card instead of returning a shared one.
    return create();
  }

  public NameCard create() {
    return new NameCard(
        cardRegistryProvider.get(),
        formatterProvider.get());
  }

  /**
   * Static entry point that only keeps the providers. No get() is called on them here.
   */
  public static NameCardFactory create(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    return new NameCardFactory(cardRegistryProvider, formatterProvider);
  }
}
