/*
 * Supplies the SessionConfig given to the TrainingModule constructor. Each get returns that same
 * stored object through the static proxy, and a null profile surfaces as NullPointerException when
 * it is requested.
 */
package com.torlelia.vi.training.di;

import com.torlelia.vi.training.SessionConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileFactory implements Factory<SessionConfig> {
  private final TrainingModule module;

  public ProfileFactory(TrainingModule module) {
    this.module = module;
  }

  @Override
  public SessionConfig get() {
    return provideInstance();
  }

  public SessionConfig provideInstance() {
    return proxyGetProfile(module);
  }

  public static ProfileFactory create(TrainingModule module) {
    return new ProfileFactory(module);
  }

  /**
   * No copy is made, so changes to the stored profile are visible to every holder of it.
   */
  public static SessionConfig proxyGetProfile(TrainingModule instance) {
    return Preconditions.checkNotNull(instance.getProfile(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
