package com.torlelia.android.vi.metrics;

/**
 * Each get() or create() builds a new MilestoneCard, which registers itself again with its
 * PromptFactory.
 */
public final class MilestoneCardFactory implements b.a.c_2<MilestoneCard> {
  private final javax.a.a_2<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider;
  private final javax.a.a_2<com.torlelia.android.vi.units.UnitFormatter> formatterProvider;

  public MilestoneCardFactory(
      javax.a.a_2<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.a.a_2<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    this.cardRegistryProvider = cardRegistryProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public Object get() {
    return create();
  }

  public MilestoneCard create() {
    // Both providers are resolved on every call, not when the factory is built.
    return new MilestoneCard(
        cardRegistryProvider.get(),
        formatterProvider.get());
  }

  public static MilestoneCardFactory create(
      javax.a.a_2<com.torlelia.android.vi.core.PromptFactory> cardRegistryProvider,
      javax.a.a_2<com.torlelia.android.vi.units.UnitFormatter> formatterProvider) {
    return new MilestoneCardFactory(cardRegistryProvider, formatterProvider);
  }
}
