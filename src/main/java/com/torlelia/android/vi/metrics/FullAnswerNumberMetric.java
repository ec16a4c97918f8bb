/*
 * Turns a number carried by the triggering event into one fixed phrase key for one to seven times
 * a week. The number is the timestamp field of the TimedEvent that
 * TrainingEventDispatcher.requireTrigger resolves from the variable's context. The instance
 * registers itself with the PromptFactory when built.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.vi.training.events.core.TimedEvent;
import com.torlelia.vi.training.events.core.TrainingEvent;

public class FullAnswerNumberMetric implements Metric {

    public FullAnswerNumberMetric(PromptFactory promptFactory) {
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable specialVariable) {
        Number prompt = readAnswerNumber(specialVariable.context);

        ImmutableList.Builder<String> builder = new ImmutableList.Builder<>();

        // The long is boxed to Number and narrowed by intValue, keeping only its low 32 bits; 3
        // selects sj_3_times_a_week.
        switch (prompt.intValue()) {
            case 1:
                return builder.add("sj_1_times_a_week").build();
            case 2:
                return builder.add("sj_2_times_a_week").build();
            case 3:
                return builder.add("sj_3_times_a_week").build();
            case 4:
                return builder.add("sj_4_times_a_week").build();
            case 5:
                return builder.add("sj_5_times_a_week").build();
            case 6:
                return builder.add("sj_6_times_a_week").build();
            case 7:
                return builder.add("sj_7_times_a_week").build();
            // Zero, negatives and anything above seven give an empty list.
            default:
                return builder.build();
        }
    }

    /**
     * Returns the timestamp of the TimedEvent trigger, which serves as the answer number.
     */
    private long readAnswerNumber(TrainingEvent trainingEvent) {
        TimedEvent payload = TrainingEventDispatcher.requireTrigger(trainingEvent, TimedEvent.class);
        return payload.timestamp;
    }

    @Override
    public String getKey() {
        return "NUMBER_FULL_ANSWER";
    }
}
