/*
 * Dagger factory that builds a new WorkoutRecorder on each get(), reading one value from each of
 * its four providers per call. create() only wraps the providers.
 */
package com.torlelia.vi.training;

import com.torlelia.vi.training.listeners.ListenerBundle;
import com.torlelia.vi.training.insight.engine.TrainerDependencies;
import com.torlelia.vi.training.sensors.SensorSource;
import com.torlelia.vi.training.routing.TriggerSet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkoutRecorderFactory implements Factory<WorkoutRecorder> {
  private final Provider<ListenerBundle> zoneProvider;

  private final Provider<TrainerDependencies> connectionProvider;

  private final Provider<TriggerSet> dataProvider;

  private final Provider<SensorSource> contextProvider;

  public WorkoutRecorderFactory(
      Provider<ListenerBundle> zoneProvider,
      Provider<TrainerDependencies> connectionProvider,
      Provider<TriggerSet> dataProvider,
      Provider<SensorSource> contextProvider) {
    this.zoneProvider = zoneProvider;
    this.connectionProvider = connectionProvider;
    this.dataProvider = dataProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkoutRecorder get() {
    // Arguments go in constructor order: ListenerBundle, TrainerDependencies, TriggerSet, then
    // SensorSource. When changing bindings, match each provider by its type parameter, not by its
    // field name.
    return new WorkoutRecorder(
        zoneProvider.get(),
        connectionProvider.get(),
        dataProvider.get(),
        contextProvider.get());
  }

  /**
   * Calls none of the providers; they are read only when get() runs.
   */
  public static WorkoutRecorderFactory create(
      Provider<ListenerBundle> zoneProvider,
      Provider<TrainerDependencies> connectionProvider,
      Provider<TriggerSet> dataProvider,
      Provider<SensorSource> contextProvider) {
    return new WorkoutRecorderFactory(
        zoneProvider, connectionProvider, dataProvider, contextProvider);
  }
}
