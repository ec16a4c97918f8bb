/*
 * Dagger factory that, despite its name, builds RemainingVolumeDistanceMetric objects.
 * sessionProvider supplies the PromptFactory, trainingProvider the WorkoutController and
 * settingsProvider the UnitFormatter. Each get() or instance create() reads all three providers
 * again and calls the constructor, so no instance is kept or shared. The static create only wraps
 * the providers without calling them.
 */
package com.torlelia.android.vi.metrics2;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StatsProviderFactory implements Factory<RemainingVolumeDistanceMetric> {
  private final Provider<PromptFactory> sessionProvider;
  private final Provider<WorkoutController> trainingProvider;
  private final Provider<UnitFormatter> settingsProvider;

  public StatsProviderFactory(Provider<PromptFactory> sessionProvider, Provider<WorkoutController> trainingProvider, Provider<UnitFormatter> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.trainingProvider = trainingProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RemainingVolumeDistanceMetric get() {
    // Passes PromptFactory, WorkoutController and UnitFormatter in that order.
    return new RemainingVolumeDistanceMetric(sessionProvider.get(), trainingProvider.get(), settingsProvider.get());
  }

  public static StatsProviderFactory create(Provider<PromptFactory> sessionProvider, Provider<WorkoutController> trainingProvider, Provider<UnitFormatter> settingsProvider) {
    return new StatsProviderFactory(sessionProvider, trainingProvider, settingsProvider);
  }

  public RemainingVolumeDistanceMetric create() {
    return new RemainingVolumeDistanceMetric(sessionProvider.get(), trainingProvider.get(), settingsProvider.get());
  }
}
