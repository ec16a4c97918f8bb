/*
 * Speaks a step rate as number words followed by the steps_per_minute clip.
 */
package com.torlelia.android.vi.audio.phrase.cadence;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.audio.phrase.AudioPhrase;
import com.torlelia.android.vi.util.NumberWords;

public class CadencePhrase extends AudioPhrase {

    public CadencePhrase() {
    }

    /**
     * The unit clip has no singular form, so a rate of 1 still ends in steps_per_minute; null
     * throws on unboxing.
     */
    public ImmutableList<String> format(Integer RPM) {
        return new ImmutableList.Builder<String>()
                .addAll(NumberWords.numberToWords(RPM.intValue()))
                .add("steps_per_minute").build();
    }
}
