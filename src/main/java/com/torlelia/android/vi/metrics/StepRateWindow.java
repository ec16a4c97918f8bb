/*
 * Registers under STEP_RATE_WINDOW. When evaluated, it truncates the controller's getCurrentSpeed
 * value to int and passes it to formatCadence. Unlike the other step-rate metrics, it reads
 * neither the data snapshot nor the trigger event.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

public class StepRateWindow implements Metric
{
  private final UnitFormatter formatter;
  private final WorkoutController trainingSession;

  public StepRateWindow(PromptFactory host, WorkoutController trainingSession, UnitFormatter formatter)
  {
    this.formatter = formatter;
    this.trainingSession = trainingSession;
    host.registerSpecialVariable(this);
  }

  @Override
  public String getKey()
  {
    return "STEP_RATE_WINDOW";
  }

  @Override
  public ImmutableList<String> evaluate(SpecialVariable sv) {
    // The cast drops any fraction, so 171.8 is formatted as 171.
    int currentStepRate = (int) this.trainingSession.getCurrentSpeed();
    return formatter.formatCadence(currentStepRate);
  }
}
