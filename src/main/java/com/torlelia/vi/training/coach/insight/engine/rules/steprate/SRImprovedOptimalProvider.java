/*
 * Dagger factory that builds SRImprovedOptimalInsight from an InsightFactory, an SRImprovedTracker
 * and an EventBus supplied by providers.
 */
package com.torlelia.vi.training.coach.insight.engine.rules.steprate;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.insight.engine.InsightFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SRImprovedOptimalProvider implements Factory<SRImprovedOptimalInsight> {
  private final Provider<InsightFactory> contextProvider;

  private final Provider<SRImprovedTracker> trackerProvider;

  private final Provider<EventBus> eventBusProvider;

  public SRImprovedOptimalProvider(
      Provider<InsightFactory> contextProvider,
      Provider<SRImprovedTracker> trackerProvider,
      Provider<EventBus> eventBusProvider) {
    this.contextProvider = contextProvider;
    this.trackerProvider = trackerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SRImprovedOptimalInsight get() {
    // Each call constructs a new insight that registers itself on the bus it receives with no
    // history check, so repeated calls add more subscribers. Whether those insights share a
    // tracker depends on how trackerProvider is bound.
    return new SRImprovedOptimalInsight(
        contextProvider.get(), trackerProvider.get(), eventBusProvider.get());
  }

  public static SRImprovedOptimalProvider create(
      Provider<InsightFactory> contextProvider,
      Provider<SRImprovedTracker> trackerProvider,
      Provider<EventBus> eventBusProvider) {
    return new SRImprovedOptimalProvider(contextProvider, trackerProvider, eventBusProvider);
  }
}
