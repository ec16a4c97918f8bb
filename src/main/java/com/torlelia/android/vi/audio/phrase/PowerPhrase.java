/*
 * Speaks a wattage as number words followed by a watt or watts clip.
 */
package com.torlelia.android.vi.audio.phrase;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.util.NumberWords;

public class PowerPhrase extends AudioPhrase {

    public PowerPhrase() {
    }

    public ImmutableList<String> format(Integer watts) {
        ImmutableList.Builder<String> builder = ImmutableList.builder();
        builder.addAll(NumberWords.numberToWords(watts.intValue()));
        // Only values above one take the plural: 2 gives watts, while 1, 0 and negative values all
        // give watt.
        if (watts > 1) {
            builder.add("watts");
        } else {
            builder.add("watt");
        }
        return builder.build();
    }
}
