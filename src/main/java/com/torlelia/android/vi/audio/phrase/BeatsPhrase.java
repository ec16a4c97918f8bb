/*
 * Speaks a beat rate as the number words from NumberWords followed by the single unit clip
 * beats_per_minute.
 */
package com.torlelia.android.vi.audio.phrase;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.util.NumberWords;

public class BeatsPhrase extends AudioPhrase {

    public BeatsPhrase() {
    }

    /**
     * The unit clip has no singular form, so a rate of 1 still ends in beats_per_minute; a null
     * Integer throws when it is unboxed.
     */
    public ImmutableList<String> format(Integer beats) {
        return new ImmutableList.Builder<String>()
                .addAll(NumberWords.numberToWords(beats.intValue()))
                .add("beats_per_minute")
                .build();
    }
}
