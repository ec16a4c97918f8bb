/*
 * Registers itself with the PromptFactory under the key STEP_RATE_DIFF_CURRENT_FROM_TARGET at
 * construction. On each evaluate it compares the live cadence from the workout snapshot with a
 * target carried by the triggering LabelledIndexEvent. The difference is formatted through
 * UnitFormatter.formatCadence, and the context's hardware name decides the sign of the
 * subtraction.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.events.core.question.LabelledIndexEvent;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class StepRateDiffCurrentFromTarget implements Metric {
  private final UnitFormatter formatter;
  private final WorkoutController trainingSession;

  public StepRateDiffCurrentFromTarget(PromptFactory provider, WorkoutController trainingSession,
      UnitFormatter formatter) {
    this.formatter = formatter;
    this.trainingSession = trainingSession;
    provider.registerSpecialVariable(this);
  }

  @Override
  public String getKey() {
    return "STEP_RATE_DIFF_CURRENT_FROM_TARGET";
  }

  @Override
  public ImmutableList<String> evaluate(SpecialVariable sv) {
    DataSnapshot snapshot = trainingSession.getState().getDataSnapshot();

    // The double cadence is truncated toward zero, so 172.9 becomes 172.
    int currentStepRate = (int) snapshot.getCadence().getCurrentValue();
    LabelledIndexEvent event = TrainingEventDispatcher.requireTrigger(sv.context, LabelledIndexEvent.class);

    int targetStepRate = event.index;

    // The "above" result counts how far the current rate exceeds the target
    if(sv.context.getHardwareName().isPresent()) {
      String output = sv.context.getHardwareName().get();
      if (output.equals("T_check_stepRate_result_ABOVE_Trainer")) {
        return formatter.formatCadence(currentStepRate - targetStepRate);
      }
    }
    // The default branch computes target minus current with no clamping, so target 180 with
    // current 172 gives 8, and current 185 gives -5.
    return formatter.formatCadence(targetStepRate-currentStepRate);
  }
}
