/*
 * Supplies Session objects through Dagger's Factory interface, building a new one from the trainer
 * Provider on every get(). The static create is the same as the constructor.
 */
package com.torlelia.android.vi.core;

import com.torlelia.android.vi.prompts.core.statistics.WorkoutProgressTrainer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionProvider implements Factory<Session> {
  private final Provider<WorkoutProgressTrainer> delegateProvider;

  public SessionProvider(Provider<WorkoutProgressTrainer> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public Session get() {
    return newSession();
  }

  /**
   * A null trainer is accepted, because Session's constructor ignores its argument.
   */
  public Session newSession() {
    return new Session(delegateProvider.get());
  }

  public static SessionProvider create(Provider<WorkoutProgressTrainer> delegateProvider) {
    return new SessionProvider(delegateProvider);
  }
}
