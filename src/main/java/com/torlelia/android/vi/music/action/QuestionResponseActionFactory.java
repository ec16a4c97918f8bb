/*
 * Dagger factory that builds a new ChangeMusicStationActionBinder on each get() or instance
 * create(). Each call passes in a fresh value from the ChangeMusicStationActionTrigger provider.
 * The static create only stores that provider.
 */
package com.torlelia.android.vi.music.action;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class QuestionResponseActionFactory implements Factory<ChangeMusicStationActionBinder> {
  private final Provider<ChangeMusicStationActionTrigger> responseProvider;

  public QuestionResponseActionFactory(Provider<ChangeMusicStationActionTrigger> responseProvider) {
    this.responseProvider = responseProvider;
  }

  @Override
  public ChangeMusicStationActionBinder get() {
    return new ChangeMusicStationActionBinder(responseProvider.get());
  }

  public static QuestionResponseActionFactory create(Provider<ChangeMusicStationActionTrigger> responseProvider) {
    return new QuestionResponseActionFactory(responseProvider);
  }

  public ChangeMusicStationActionBinder create() {
    return new ChangeMusicStationActionBinder(responseProvider.get());
  }
}
