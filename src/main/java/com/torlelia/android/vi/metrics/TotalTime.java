/*
 * Speaks the elapsed workout time under the key TOTAL_TIME. It takes the duration in whole seconds
 * from the controller's current data snapshot and lets UnitFormatter.formatElapsedTime produce the
 * words.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class TotalTime implements Metric
{
  private final UnitFormatter formatter;
  private final WorkoutController trainingSession;

  public TotalTime(PromptFactory host, WorkoutController trainingSession, UnitFormatter formatter)
  {
    this.formatter = formatter;
    this.trainingSession = trainingSession;
    host.registerSpecialVariable(this);
  }

  @Override
  public String getKey()
  {
    return "TOTAL_TIME";
  }

  @Override
  public ImmutableList<String> evaluate(SpecialVariable sv) {
    DataSnapshot snapshot = trainingSession.getState().getDataSnapshot();
    // Unlike TOTAL_TIME_MIN, the seconds are passed unrounded, so 125 is formatted as 125 seconds
    // of elapsed time.
    int timeInSecs = snapshot.getDurationSeconds();
    return formatter.formatElapsedTime(timeInSecs);
  }
}
