package com.torlelia.android.vi.metrics2;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.metrics.Metric;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.events.core.TrainingEvent;
import com.torlelia.vi.training.models.stats.DataSnapshot;

/**
 * Implements remaining volume metric in time
 */
public class RemainingVolumeTimeMessage implements Metric {
  private final WorkoutController training;
  private final UnitFormatter messageSource;

  public RemainingVolumeTimeMessage(PromptFactory promptFactory,
                                    WorkoutController training,
                                    UnitFormatter messageSource) {
    this.training = training;
    this.messageSource = messageSource;

    // Fields are assigned before registering, so ImmutableList evaluate triggered by registration sees them
    // set. Every instance built is registered, so building two registers two.
    promptFactory.registerSpecialVariable(this);
  }

  @Override
  public String getKey() {
    return "REMAINING_VOLUME_TIME_USER";
  }

  @Override
  public ImmutableList<String> evaluate(SpecialVariable context) {
    // Tracker elapsed time is the fallback, cast to int.
    int duration = ((int) training.getTracker().getElapsed().getStandardSeconds());
    // When the parent event and its snapshot are both present, the snapshot's duration replaces
    // the tracker time.
    if (context.context.getParent().isPresent() && ((TrainingEvent) context.context.getParent().get()).getSnapshot().isPresent()) {
      duration = ((DataSnapshot) ((TrainingEvent) context.context.getParent().get()).getSnapshot().get()).getDurationSeconds();
    }
    int target = training.getWorkout().getTarget();

    // Strictly greater: a duration equal to the target falls through and reports 0 remaining.
    if (duration > target)
      return ImmutableList.of("goal_reached");

    // e.g. target 1800 and duration 1200 give 600.
    int remaining = target - duration;
    return this.messageSource.formatElapsedTime(remaining);
  }
}
