/*
 * Speaks a calorie count as number words followed by a calorie or calories clip.
 */
package com.torlelia.android.vi.audio.phrase.calories;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.audio.phrase.AudioPhrase;
import com.torlelia.android.vi.util.NumberWords;

public class CaloriePhrase extends AudioPhrase {

    public CaloriePhrase() {
    }

    public ImmutableList<String> format(Integer calories) {
        ImmutableList.Builder<String> builder = new ImmutableList.Builder<>();
        // A null count throws here, when it is unboxed.
        builder.addAll(NumberWords.numberToWords(calories.intValue()));
        // Plural only above one, so 1, 0 and negative counts all take calorie.
        if (calories > 1) {
            builder.add("calories");
        } else {
            builder.add("calorie");
        }
        return builder.build();
    }
}
