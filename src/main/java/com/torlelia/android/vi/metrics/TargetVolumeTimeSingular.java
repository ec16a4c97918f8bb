/*
 * Reads the workout's target and volume type from the WorkoutController. Only for TIME volumes
 * does it build number words with the singular unit tokens hour, minute and second, and any other
 * volume type yields an empty list. The branch is picked by comparing the target, in seconds, with
 * 3600.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.NumberWords;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;

/**
 * Speaks the workout's time target using singular unit words.
 */

public class TargetVolumeTimeSingular implements Metric
{
  private final WorkoutController trainingSession;

  public TargetVolumeTimeSingular(PromptFactory host, WorkoutController trainingSession)
  {
    this.trainingSession = trainingSession;
    host.registerSpecialVariable(this);
  }

  @Override
  public String getKey()
  {
    return "TARGET_VOLUME_TIME_SINGULAR";
  }

  @Override
  public ImmutableList<String> evaluate(SpecialVariable sv)
  {
    ImmutableList.Builder<String> builder = new ImmutableList.Builder<>();
    int target = trainingSession.getWorkout().getTarget();
    if (trainingSession.getWorkout().getVolumeType() == VolumeType.TIME)
    {
      // Above one hour, 5400 gives the words for 1, hour, and, the words for 30, and minute. A
      // target of 7230 gives only the words for 2 and hour, because leftover seconds are dropped.
      if (target > 3600)
      {
        int hrs = target / 3600;
        int mins = (target % 3600) / 60;

        builder.addAll(NumberWords.numberToWords(hrs));
        builder.add("hour");
        if (mins > 0)
        {
          builder.add("and");
          builder.addAll(NumberWords.numberToWords(mins));
          builder.add("minute");
        }
      }
      // round to hrs if no more mins or secs
      else if ((target % 3600 == 0))
      {
        // A target of 3600 lands here and becomes the words for 1 followed by hour.
        builder.addAll(NumberWords.numberToWords(target / 3600));
        builder.add("hour");
      }
      else if (target < 3600)
      {
        // Under an hour, 125 gives the words for 2, minute, the words for 5 and second, with no
        // and between the parts. A target of 45 starts with the words for 0 and minute.
        int mins = target / 60;
        int secs = target % 60;

        builder.addAll(NumberWords.numberToWords(mins));
        builder.add("minute");
        if (secs > 0)
        {
          builder.addAll(NumberWords.numberToWords(secs));
          builder.add("second");
        }
      }
    }
    return builder.build();
  }
}
