/*
 * Supplies PaceSlowingDownRule instances. It holds four providers: the insight factory, the
 * WorkoutStore, the SpeedAverager and the TrainerWorkout. It reads each provider once per get call
 * and passes the values to the rule's constructor in that order. The rule keeps the store and the
 * averager for live checks and uses the workout only during construction to decide whether it is a
 * run type. Nothing is cached, so each get returns a separate rule, and create is a static
 * shorthand for the constructor.
 */
package com.torlelia.vi.training.insight.rules;

import dagger.internal.Factory;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.h.SpeedAverager;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import javax.inject.Provider;

public final class PaceSlowingDownRuleFactory implements Factory<PaceSlowingDownRule> {
  private final Provider<InsightFactory> insightFactory;

  private final Provider<WorkoutStore> stageSource;

  private final Provider<SpeedAverager> windowSource;

  private final Provider<TrainerWorkout> workout;

  public PaceSlowingDownRuleFactory(
      Provider<InsightFactory> insightFactory,
      Provider<WorkoutStore> stageSource,
      Provider<SpeedAverager> windowSource,
      Provider<TrainerWorkout> workout) {
    this.insightFactory = insightFactory;
    this.stageSource = stageSource;
    this.windowSource = windowSource;
    this.workout = workout;
  }

  @Override
  public PaceSlowingDownRule get() {
    return new PaceSlowingDownRule(
        insightFactory.get(), stageSource.get(), windowSource.get(), workout.get());
  }

  public static PaceSlowingDownRuleFactory create(
      Provider<InsightFactory> insightFactory,
      Provider<WorkoutStore> stageSource,
      Provider<SpeedAverager> windowSource,
      Provider<TrainerWorkout> workout) {
    return new PaceSlowingDownRuleFactory(insightFactory, stageSource, windowSource, workout);
  }
}
