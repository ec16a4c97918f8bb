package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.units.UnitFormatter;

/**
 * Every get() creates a new cue, and that cue registers itself with the PromptFactory.
 */
public final class HalfDistanceFurtherCueFactory implements b.a.c_2<HalfDistanceFurtherCue> {
  private final javax.a.a_2<PromptFactory> registryProvider;

  private final javax.a.a_2<UnitFormatter> formatterProvider;

  
  public HalfDistanceFurtherCueFactory(javax.a.a_2<PromptFactory> registryProvider, 
                             javax.a.a_2<UnitFormatter> formatterProvider) {
     
     this.registryProvider = registryProvider;
     this.formatterProvider = formatterProvider;
   }

  @Override
  public HalfDistanceFurtherCue get() {
    return createCue();
  }

  public HalfDistanceFurtherCue createCue() {
    // Both providers are queried on each call.
    return new HalfDistanceFurtherCue(registryProvider.get(), formatterProvider.get());
  }

  public static HalfDistanceFurtherCueFactory create(javax.a.a_2<PromptFactory> registryProvider, 
                                           javax.a.a_2<UnitFormatter> formatterProvider) {
    return new HalfDistanceFurtherCueFactory(registryProvider, formatterProvider);
  }
}
