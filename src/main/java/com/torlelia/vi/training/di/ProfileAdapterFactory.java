/*
 * Chooses the session Clock. On each get it first resolves a SessionConfig from the injected
 * provider, then asks the module's selectAdapter to pick a clock for that profile. The module
 * returns a new ElapsedClock when the profile's nameSource is a WorkoutLogSource, and a new
 * SystemClock2 otherwise.
 */
package com.torlelia.vi.training.di;

import com.torlelia.vi.training.SessionConfig;
import com.torlelia.vi.training.WorkoutSession.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileAdapterFactory implements Factory<Clock> {
  private final TrainingModule module;
  private final Provider<SessionConfig> profileProvider;

  public ProfileAdapterFactory(TrainingModule module, Provider<SessionConfig> profileProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
  }

  @Override
  public Clock get() {
    return provideInstance();
  }

  public Clock provideInstance() {
    // The profile must not be null, because selectAdapter reads its nameSource field directly.
    return proxySelectAdapter(module, profileProvider.get());
  }

  public static ProfileAdapterFactory create(TrainingModule module,
      Provider<SessionConfig> profileProvider) {
    return new ProfileAdapterFactory(module, profileProvider);
  }

  public static Clock proxySelectAdapter(TrainingModule instance, SessionConfig profile) {
    return Preconditions.checkNotNull(instance.selectAdapter(profile), "Cannot return null from a non-@Nullable @Provides method");
  }
}
