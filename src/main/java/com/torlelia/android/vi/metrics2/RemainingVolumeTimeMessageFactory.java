/*
 * Dagger factory for RemainingVolumeTimeMessage. sessionProvider supplies the PromptFactory,
 * trainingProvider supplies the WorkoutController and settingsProvider supplies the UnitFormatter.
 * Each get() or instance create() reads the providers again and builds a new message. That
 * constructor registers itself with the PromptFactory, so every call adds another registered
 * instance. The static create only stores the providers.
 */
package com.torlelia.android.vi.metrics2;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemainingVolumeTimeMessageFactory implements Factory<RemainingVolumeTimeMessage> {
  private final Provider<PromptFactory> sessionProvider;
  private final Provider<WorkoutController> trainingProvider;
  private final Provider<UnitFormatter> settingsProvider;

  public RemainingVolumeTimeMessageFactory(Provider<PromptFactory> sessionProvider, Provider<WorkoutController> trainingProvider, Provider<UnitFormatter> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.trainingProvider = trainingProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RemainingVolumeTimeMessage get() {
    // Argument order must match the constructor: PromptFactory, WorkoutController, UnitFormatter.
    return new RemainingVolumeTimeMessage(sessionProvider.get(), trainingProvider.get(), settingsProvider.get());
  }

  public static RemainingVolumeTimeMessageFactory create(Provider<PromptFactory> sessionProvider, Provider<WorkoutController> trainingProvider, Provider<UnitFormatter> settingsProvider) {
    return new RemainingVolumeTimeMessageFactory(sessionProvider, trainingProvider, settingsProvider);
  }

  public RemainingVolumeTimeMessage create() {
    return new RemainingVolumeTimeMessage(sessionProvider.get(), trainingProvider.get(), settingsProvider.get());
  }
}
