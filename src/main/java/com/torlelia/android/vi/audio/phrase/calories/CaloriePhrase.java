package com.torlelia.android.vi.audio.phrase.calories;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.audio.phrase.AudioPhrase;
import com.torlelia.android.vi.util.NumberWords;

public class CaloriePhrase extends AudioPhrase {

    public CaloriePhrase() {
    }

    public ImmutableList<String> format(Integer calories) {
        ImmutableList.a_2<String> builder = new ImmutableList.a_2<>();
        builder.b(NumberWords.numberToWords(calories.intValue()));
        // Plural only above 1, so zero and negative counts use "calorie"; a null count throws on
        // unboxing.
        if (calories > 1) {
            builder.c("calories");
        } else {
            builder.c("calorie");
        }
        return builder.a();
    }
}
