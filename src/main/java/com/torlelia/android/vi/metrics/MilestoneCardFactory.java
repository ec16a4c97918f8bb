/*
 * Dagger factory for MilestoneCard, built on providers for the prompt factory and the unit
 * formatter. Each get() or create() resolves both providers and constructs a new card. The card's
 * constructor registers it with the prompt factory, so every call adds that step.
 */
package com.torlelia.android.vi.metrics;

public final class MilestoneCardFactory implements dagger.internal.Factory<MilestoneCard> {
  private final javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider;
  private final javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider;

  public MilestoneCardFactory(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    this.cardRegistryProvider = cardRegistryProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public MilestoneCard get() {
    // No caching, so each call produces a separate card.
    return create();
  }

  public MilestoneCard create() {
    return new MilestoneCard(
        cardRegistryProvider.get(),
        formatterProvider.get());
  }

  /**
   * Static entry point that merely stores the providers. They are resolved only when a card is
   * created.
   */
  public static MilestoneCardFactory create(
      javax.inject.Provider<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.inject.Provider<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    return new MilestoneCardFactory(cardRegistryProvider, formatterProvider);
  }
}
