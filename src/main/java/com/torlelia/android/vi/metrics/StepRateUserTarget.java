/*
 * Reports, under the key STEP_RATE_USER_TARGET, the target step rate carried by the triggering
 * LabelledIndexEvent, formatted as cadence by UnitFormatter. No live workout data is read.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.events.core.question.LabelledIndexEvent;

public class StepRateUserTarget implements Metric {
  private final UnitFormatter formatter;

  public StepRateUserTarget(PromptFactory provider, UnitFormatter formatter) {
    this.formatter = formatter;
    provider.registerSpecialVariable(this);
  }

  @Override
  public String getKey() {
    return "STEP_RATE_USER_TARGET";
  }

  @Override
  public ImmutableList<String> evaluate(SpecialVariable sv) {
    // The trigger in the special variable's context must be a LabelledIndexEvent. Its index is the
    // target, so an index of 175 is passed as 175 to formatCadence.
    LabelledIndexEvent event = TrainingEventDispatcher.requireTrigger(sv.context, LabelledIndexEvent.class);

    ImmutableList<String> countAsNumber = formatter.formatCadence(event.index);
    return countAsNumber;
  }
}
