/*
 * Builds VolumePercentAnnouncer instances from providers of the workout, the metrics calculator
 * and the event bus. Each get call reads all three providers and constructs a new announcer. The
 * announcer decides in its constructor whether to register on the bus, so the workout supplied at
 * that moment controls whether any announcements happen.
 */
package com.torlelia.vi.training.coaching;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.util.TrainingMetrics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VolumePercentAnnouncerFactory implements Factory<VolumePercentAnnouncer> {
  private final Provider<TrainerWorkout> workoutProvider;

  private final Provider<TrainingMetrics> volumeCalculatorProvider;

  private final Provider<EventBus> eventBusProvider;

  public VolumePercentAnnouncerFactory(Provider<TrainerWorkout> workoutProvider,
      Provider<TrainingMetrics> volumeCalculatorProvider, Provider<EventBus> eventBusProvider) {
    this.workoutProvider = workoutProvider;
    this.volumeCalculatorProvider = volumeCalculatorProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public VolumePercentAnnouncer get() {
    return provideInstance();
  }

  /**
   * Arguments follow the announcer constructor's order: workout, calculator, bus.
   */
  public VolumePercentAnnouncer provideInstance() {
    return new VolumePercentAnnouncer(workoutProvider.get(), volumeCalculatorProvider.get(), eventBusProvider.get());
  }

  /**
   * Static shortcut for the constructor; no provider is read until get is called.
   */
  public static VolumePercentAnnouncerFactory create(Provider<TrainerWorkout> workoutProvider,
      Provider<TrainingMetrics> volumeCalculatorProvider, Provider<EventBus> eventBusProvider) {
    return new VolumePercentAnnouncerFactory(workoutProvider, volumeCalculatorProvider, eventBusProvider);
  }
}
