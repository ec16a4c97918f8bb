/*
 * Performs the same calculation as the formatted variant, under the key
 * STEP_RATE_DIFF_CURRENT_FROM_TARGET_NUM. The difference between live cadence and the
 * LabelledIndexEvent target is turned into number words by NumberWords instead of UnitFormatter,
 * so no unit is added. Registration with the host happens in the constructor.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.NumberWords;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.vi.training.events.core.question.LabelledIndexEvent;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class StepRateDiffCurrentFromTargetNum implements Metric
{
  private final WorkoutController trainingSession;

  public StepRateDiffCurrentFromTargetNum(PromptFactory host, WorkoutController trainingSession)
  {
    this.trainingSession = trainingSession;
    host.registerSpecialVariable(this);
  }

  @Override
  public String getKey()
  {
    return "STEP_RATE_DIFF_CURRENT_FROM_TARGET_NUM";
  }

  @Override
  public ImmutableList<String> evaluate(SpecialVariable sv) {
    DataSnapshot snapshot = trainingSession.getState().getDataSnapshot();

    int currentStepRate = (int) snapshot.getCadence().getCurrentValue();
    LabelledIndexEvent event = TrainingEventDispatcher.requireTrigger(sv.context, LabelledIndexEvent.class);

    // The event index serves directly as the target steps per minute.
    int targetStepRate = event.index;

    // The "above" result counts how far the current rate exceeds the target
    if(sv.context.getHardwareName().isPresent()) {
      String output = sv.context.getHardwareName().get();
      if (output.equals("T_check_stepRate_result_ABOVE_Trainer")) {
        return ImmutableList.copyOf(NumberWords.numberToWords(currentStepRate - targetStepRate));
      }
    }
    // Computes target minus current with no clamping, so target 170 and current 165 produce the
    // words for 5, while current 175 produces the words for -5.
    return ImmutableList.copyOf(NumberWords.numberToWords(targetStepRate-currentStepRate));
  }
}
