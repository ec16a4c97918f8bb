/*
 * Speaks the LabelledIndexEvent's index as bare number words under the key
 * STEP_RATE_USER_TARGET_NUM, with no unit and no formatter. Its only dependency is the
 * PromptFactory it registers with.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.util.NumberWords;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.vi.training.events.core.question.LabelledIndexEvent;

public class StepRateUserTargetNum implements Metric
{

  public StepRateUserTargetNum(PromptFactory host)
  {
    host.registerSpecialVariable(this);
  }

  @Override
  public String getKey()
  {
    return "STEP_RATE_USER_TARGET_NUM";
  }

  @Override
  public ImmutableList<String> evaluate(SpecialVariable sv) {
    LabelledIndexEvent event = TrainingEventDispatcher.requireTrigger(sv.context, LabelledIndexEvent.class);

    // copyOf wraps the NumberWords result in the ImmutableList that evaluate must return.
    return ImmutableList.copyOf(NumberWords.numberToWords(event.index));
  }
}
