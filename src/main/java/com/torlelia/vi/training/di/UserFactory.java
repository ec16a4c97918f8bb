/*
 * Supplies the TrainerUser by calling the module's getUser on each get. That call reads
 * storage.user() afresh instead of returning a stored field.
 */
package com.torlelia.vi.training.di;

import com.torlelia.vi.training.models.data.access.user.TrainerUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserFactory implements Factory<TrainerUser> {
  private final TrainingModule module;

  public UserFactory(TrainingModule module) {
    this.module = module;
  }

  @Override
  public TrainerUser get() {
    return provideInstance();
  }

  public TrainerUser provideInstance() {
    return proxyGetUser(module);
  }

  public static UserFactory create(TrainingModule module) {
    return new UserFactory(module);
  }

  /**
   * A storage that reports no user, returning null, makes this throw NullPointerException with the
   * message below.
   */
  public static TrainerUser proxyGetUser(TrainingModule instance) {
    return Preconditions.checkNotNull(instance.getUser(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
