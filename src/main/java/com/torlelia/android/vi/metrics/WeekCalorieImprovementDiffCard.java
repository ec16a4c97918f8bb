/*
 * Speaks the difference between the two numbers of the triggering NumberPairEvent, followed by the
 * words "more" and "calories".
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.util.NumberWords;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.vi.training.events.core.numeric.NumberPairEvent;

public class WeekCalorieImprovementDiffCard implements Metric {
    public WeekCalorieImprovementDiffCard(
            PromptFactory factory) {
        factory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        NumberPairEvent nums = TrainingEventDispatcher.requireTrigger(variable.context, NumberPairEvent.class);
        // The result is left minus right: a left of 2400 and a right of 2000 give 400, which
        // becomes the words for 400, then "more", then "calories". The sign is not checked, so a
        // right value larger than the left passes a negative number to numberToWords.
        int number = nums.left.intValue() - nums.right.intValue();
        ImmutableList.Builder<String> builder = new ImmutableList.Builder<>();
        builder.addAll(NumberWords.numberToWords(number));
        builder.add("more");
        builder.add("calories");
        return builder.build();
    }

    @Override
    public String getKey() {
        return "WEEK_CALORIE_IMPROVMENT_DIFF";
    }
}
