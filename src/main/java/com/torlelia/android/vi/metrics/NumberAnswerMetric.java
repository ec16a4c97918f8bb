/*
 * Spells out, as words from NumberWords, the number carried by the triggering event. That number
 * is the timestamp field of the TimedEvent that TrainingEventDispatcher.requireTrigger resolves
 * from the variable's context. The instance registers itself with the PromptFactory when built.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.util.NumberWords;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.vi.training.events.core.TimedEvent;
import com.torlelia.vi.training.events.core.TrainingEvent;

public class NumberAnswerMetric implements Metric {

    public NumberAnswerMetric(PromptFactory promptFactory) {
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable specialVariable) {
        Number prompt = readAnswerNumber(specialVariable.context);
        // The long is narrowed by intValue, so only its low 32 bits are spelled; copyOf makes the
        // result immutable.
        return ImmutableList.copyOf(NumberWords.numberToWords(prompt.intValue()));
    }

    private long readAnswerNumber(TrainingEvent trainingEvent) {
        TimedEvent payload = TrainingEventDispatcher.requireTrigger(trainingEvent, TimedEvent.class);
        return payload.timestamp;
    }

    @Override
    public String getKey() {
        return "NUMBER_ANSWER";
    }
}
