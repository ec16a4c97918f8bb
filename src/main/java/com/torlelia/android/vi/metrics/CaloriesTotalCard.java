/*
 * Turns the calories burned so far in the current workout into spoken words for a prompt, and
 * gives nothing when the count is outside a plausible range. The constructor registers the card
 * with the prompt factory.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.NumberWords;

public class CaloriesTotalCard implements Metric {
    private final WorkoutController mSession;

    public CaloriesTotalCard(
            PromptFactory factory,
            WorkoutController session) {
        mSession = session;

        factory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        int totalCals = mSession.getState().getDataSnapshot().getCaloriesBurned();
        // Zero, negative counts and counts above 100000 give an empty list, so nothing is spoken;
        // 250 gives whatever words NumberWords produces for 250.
        if (totalCals > 0 && totalCals <= 100000) {
            return ImmutableList.copyOf(NumberWords.numberToWords(totalCals));
        } else {
            return ImmutableList.of();
        }
    }

    @Override
    public String getKey() {
        return "CALORIES_TOTAL_NUM";
    }
}
