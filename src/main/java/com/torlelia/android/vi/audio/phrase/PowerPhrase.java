package com.torlelia.android.vi.audio.phrase;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.util.NumberWords;

public class PowerPhrase extends AudioPhrase {

    public PowerPhrase() {
    }

    public ImmutableList<String> format(Integer watts) {
        ImmutableList.a_2<String> builder = ImmutableList.of();
        builder.b(NumberWords.numberToWords(watts.intValue()));
        // Only counts above 1 take "watts", so zero and negative values get "watt".
        if (watts > 1) {
            builder.c("watts");
        } else {
            builder.c("watt");
        }
        return builder.a();
    }
}
