/*
 * Template variable NUMBER that always expands to the words for the number five, ignoring the
 * variable it is given. It registers itself with the PromptFactory when built.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.util.NumberWords;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;

import java.util.List;

public class FixedNumberMetric implements Metric {

    public FixedNumberMetric(PromptFactory promptFactory) {
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable specialVariable) {
        List<String> prompt = NumberWords.numberToWords(5);
        // The builder copies the word list into an immutable result.
        ImmutableList.Builder<String> builder = new ImmutableList.Builder<>();
        return builder.
                addAll(prompt).
                build();
    }

    @Override
    public String getKey() {
        return "NUMBER";
    }

}
