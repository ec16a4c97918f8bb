/*
 * Speaks how far first differs from second as a percentage of second, read from the MeasuredEvent
 * held in var.context. The number is turned into words by NumberWords, and the word "percent" is
 * appended as the last element of the returned list.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.util.NumberWords;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.vi.training.events.core.numeric.MeasuredEvent;

public class DistanceImprovementPercentMetric implements Metric {


    public DistanceImprovementPercentMetric(PromptFactory promptFactory)   {
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable var) {
        MeasuredEvent distEv = TrainingEventDispatcher.requireTrigger(var.context, MeasuredEvent.class);
        // Measured against second, so first 8 and second 10 give (10 − 8) / 10 × 100 = 20. A first
        // larger than second gives a negative value. A second of 0 makes the double division yield
        // infinity or NaN, which goes on to NumberWords as is.
        double percentImprovement = (distEv.second-distEv.first) / distEv.second * 100.0;
        return ImmutableList.<String>builder().addAll(NumberWords.decimalToWords(percentImprovement, true, null)).add("percent").build();
    }

    @Override
    public String getKey() {
        return "DISTANCE_IMPROVMENT_PERCENT";
    }

}
