package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.units.UnitFormatter;

import io.realm.Realm;

/**
 * Supplies EffortZoneSpeedCue objects through Dagger's Factory interface, built from providers of
 * the prompt factory, the Realm, the user helper and the unit formatter.
 */
public final class EffortZoneSpeedCueFactory implements dagger.internal.Factory<EffortZoneSpeedCue> {
  private final javax.inject.Provider<PromptFactory> registryProvider;

  private final javax.inject.Provider<Realm> realmProvider;

  private final javax.inject.Provider<UserHelper> zoneRepositoryProvider;

  private final javax.inject.Provider<UnitFormatter> formatterProvider;

  
  public EffortZoneSpeedCueFactory(javax.inject.Provider<PromptFactory> registryProvider, 
                             javax.inject.Provider<Realm> realmProvider, 
                             javax.inject.Provider<UserHelper> zoneRepositoryProvider, 
                             javax.inject.Provider<UnitFormatter> formatterProvider) {
     
     this.registryProvider = registryProvider;
     this.realmProvider = realmProvider;
     this.zoneRepositoryProvider = zoneRepositoryProvider;
     this.formatterProvider = formatterProvider;
   }

  @Override
  public EffortZoneSpeedCue get() {
    // Delegates to createCue, so each request gives a new cue that registers itself with the
    // prompt factory.
    return createCue();
  }

  public EffortZoneSpeedCue createCue() {
    // The Realm provider is handed over unresolved so the cue can open and close a Realm on each
    // evaluation. The prompt factory, user helper and formatter are resolved once, when the cue is
    // built.
    return new EffortZoneSpeedCue(registryProvider.get(), realmProvider, zoneRepositoryProvider.get(), formatterProvider.get());
  }

  /**
   * Only wraps the four providers. Nothing is resolved until get or createCue runs.
   */
  public static EffortZoneSpeedCueFactory create(javax.inject.Provider<PromptFactory> registryProvider, 
                                           javax.inject.Provider<Realm> realmProvider, 
                                           javax.inject.Provider<UserHelper> zoneRepositoryProvider, 
                                           javax.inject.Provider<UnitFormatter> formatterProvider) {
    return new EffortZoneSpeedCueFactory(registryProvider, realmProvider, zoneRepositoryProvider, formatterProvider);
  }
}
