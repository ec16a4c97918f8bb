/*
 * Dagger factory that builds SRImprovedHighInsight from an InsightFactory, an SRImprovedTracker
 * and an EventBus supplied by providers.
 */
package com.torlelia.vi.training.coach.insight.engine.rules.steprate;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.insight.engine.InsightFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SRImprovedHighProvider implements Factory<SRImprovedHighInsight> {
  private final Provider<InsightFactory> contextProvider;

  private final Provider<SRImprovedTracker> trackerProvider;

  private final Provider<EventBus> eventBusProvider;

  public SRImprovedHighProvider(
      Provider<InsightFactory> contextProvider,
      Provider<SRImprovedTracker> trackerProvider,
      Provider<EventBus> eventBusProvider) {
    this.contextProvider = contextProvider;
    this.trackerProvider = trackerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SRImprovedHighInsight get() {
    // Each call constructs a new insight, which reads prompt history and, when no earlier optimal
    // or high prompt exists, registers itself on the bus it receives. Whether insights share a
    // tracker depends on how trackerProvider is bound.
    return new SRImprovedHighInsight(
        contextProvider.get(), trackerProvider.get(), eventBusProvider.get());
  }

  public static SRImprovedHighProvider create(
      Provider<InsightFactory> contextProvider,
      Provider<SRImprovedTracker> trackerProvider,
      Provider<EventBus> eventBusProvider) {
    return new SRImprovedHighProvider(contextProvider, trackerProvider, eventBusProvider);
  }
}
