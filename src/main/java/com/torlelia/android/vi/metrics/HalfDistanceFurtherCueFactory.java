/*
 * Supplies HalfDistanceFurtherCue objects through Dagger's Factory interface from providers of the
 * prompt factory and the unit formatter.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.units.UnitFormatter;

public final class HalfDistanceFurtherCueFactory implements dagger.internal.Factory<HalfDistanceFurtherCue> {
  private final javax.inject.Provider<PromptFactory> registryProvider;

  private final javax.inject.Provider<UnitFormatter> formatterProvider;

  
  public HalfDistanceFurtherCueFactory(javax.inject.Provider<PromptFactory> registryProvider, 
                             javax.inject.Provider<UnitFormatter> formatterProvider) {
     
     this.registryProvider = registryProvider;
     this.formatterProvider = formatterProvider;
   }

  @Override
  public HalfDistanceFurtherCue get() {
    // Delegates to createCue, so every request gives a new cue.
    return createCue();
  }

  /**
   * Resolves both providers on each call. The new cue registers itself with the prompt factory in
   * its constructor.
   */
  public HalfDistanceFurtherCue createCue() {
    return new HalfDistanceFurtherCue(registryProvider.get(), formatterProvider.get());
  }

  /**
   * Only wraps the two providers. Nothing is resolved until get or createCue runs.
   */
  public static HalfDistanceFurtherCueFactory create(javax.inject.Provider<PromptFactory> registryProvider, 
                                           javax.inject.Provider<UnitFormatter> formatterProvider) {
    return new HalfDistanceFurtherCueFactory(registryProvider, formatterProvider);
  }
}
