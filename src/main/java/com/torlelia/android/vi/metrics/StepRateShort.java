/*
 * Speaks, under the key STEP_RATE_SHORT, how many steps per minute the cadence falls below a fixed
 * 180. It reads cadence from the workout snapshot, clamps the shortfall at zero and appends the
 * token steps_per_minute after the number words.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.NumberWords;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class StepRateShort implements Metric
{
  private final WorkoutController trainingSession;

  public StepRateShort(PromptFactory host, WorkoutController trainingSession)
  {
    this.trainingSession = trainingSession;
    host.registerSpecialVariable(this);
  }

  @Override
  public String getKey()
  {
    return "STEP_RATE_SHORT";
  }

  @Override
  public ImmutableList<String> evaluate(SpecialVariable sv) {
    // The target is fixed here and is not taken from the trigger event.
    int targetStepRate = 180;
    DataSnapshot snapshot = trainingSession.getState().getDataSnapshot();
    int currentStepRate = (int) snapshot.getCadence().getCurrentValue();

    // Steps per minute still missing to reach the target rate
    int stepRateDiff = 0;

    // For example, cadence 174 gives 6. Cadence 180 or 195 keeps 0, so the output is the words for
    // zero followed by the unit token.
    if (currentStepRate < targetStepRate)
    {
      stepRateDiff = targetStepRate - currentStepRate;
    }

    ImmutableList.Builder<String> result = new ImmutableList.Builder<>();
    result.addAll(NumberWords.numberToWords(stepRateDiff));
    result.add("steps_per_minute");

    return result.build();
  }
}
