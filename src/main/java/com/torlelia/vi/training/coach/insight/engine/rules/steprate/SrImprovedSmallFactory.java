/*
 * Dagger factory for SrImprovedSmallInsight: get and createInsight both build a new insight,
 * drawing one value from each provider and passing them in the order insight factory, tracker,
 * event bus.
 */
package com.torlelia.vi.training.coach.insight.engine.rules.steprate;

import com.torlelia.vi.training.insight.engine.InsightFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SrImprovedSmallFactory implements Factory<SrImprovedSmallInsight> {
  private final Provider<InsightFactory> insightFactoryProvider;
  private final Provider<SRImprovedTracker> handlerProvider;
  private final Provider<com.google.common.eventbus.EventBus> eventBusProvider;

  public SrImprovedSmallFactory(Provider<InsightFactory> insightFactoryProvider, Provider<SRImprovedTracker> handlerProvider, Provider<com.google.common.eventbus.EventBus> eventBusProvider) {
    this.insightFactoryProvider = insightFactoryProvider;
    this.handlerProvider = handlerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SrImprovedSmallInsight get() {
    return createInsight();
  }

  public SrImprovedSmallInsight createInsight() {
    // The providers are asked on every call, so whether the tracker and event bus are shared
    // between insights depends on how those providers are scoped.
    return new SrImprovedSmallInsight(insightFactoryProvider.get(), handlerProvider.get(), eventBusProvider.get());
  }

  /**
   * Static helper that only wraps the constructor.
   */
  public static SrImprovedSmallFactory of(Provider<InsightFactory> insightFactoryProvider, Provider<SRImprovedTracker> handlerProvider, Provider<com.google.common.eventbus.EventBus> eventBusProvider) {
    return new SrImprovedSmallFactory(insightFactoryProvider, handlerProvider, eventBusProvider);
  }
}
