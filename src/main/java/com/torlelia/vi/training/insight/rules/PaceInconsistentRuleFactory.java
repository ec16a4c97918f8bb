/*
 * Supplies PaceInconsistentRule instances from three providers: the insight factory, the
 * WorkoutStore whose stage state the rule polls, and the TrainerWorkout whose activity type
 * decides whether the rule checks at all. Each get call reads all three and constructs a new rule,
 * which queries storage again. create is a static shorthand for the constructor.
 */
package com.torlelia.vi.training.insight.rules;

import dagger.internal.Factory;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import javax.inject.Provider;

public final class PaceInconsistentRuleFactory implements Factory<PaceInconsistentRule> {
  private final Provider<InsightFactory> insightFactory;

  private final Provider<WorkoutStore> stageSource;

  private final Provider<TrainerWorkout> workout;

  public PaceInconsistentRuleFactory(
      Provider<InsightFactory> insightFactory,
      Provider<WorkoutStore> stageSource,
      Provider<TrainerWorkout> workout) {
    this.insightFactory = insightFactory;
    this.stageSource = stageSource;
    this.workout = workout;
  }

  @Override
  public PaceInconsistentRule get() {
    return new PaceInconsistentRule(insightFactory.get(), stageSource.get(), workout.get());
  }

  public static PaceInconsistentRuleFactory create(
      Provider<InsightFactory> insightFactory,
      Provider<WorkoutStore> stageSource,
      Provider<TrainerWorkout> workout) {
    return new PaceInconsistentRuleFactory(insightFactory, stageSource, workout);
  }
}
