package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class TotalTimeMin implements Metric
{
  private final UnitFormatter formatter;
  private final WorkoutController trainingSession;

  public TotalTimeMin(PromptFactory host, WorkoutController trainingSession, UnitFormatter formatter)
  {
    this.formatter = formatter;
    this.trainingSession = trainingSession;
    host.registerSpecialVariable(this);
  }

  @Override
  public String getKey()
  {
    return "TOTAL_TIME_MIN";
  }

  @Override
  public ImmutableList<String> evaluate(SpecialVariable sv) {
    DataSnapshot snapshot = trainingSession.getState().getDataSnapshot();
    int timeInSecs = snapshot.getDurationSeconds();

    // Drop the started minute so only whole minutes are spoken
    int seconds = timeInSecs % 60;
    // 125 becomes 120, and ImmutableList exact minute is unchanged. A negative duration is left as is, since
    // Java's % keeps the sign.
    if (seconds > 0) {
      timeInSecs -= seconds;
    }

    // The value is still in seconds, not minutes, so 120 stays 120.
    return formatter.formatElapsedTime(timeInSecs);
  }
}
