package com.torlelia.android.vi.audio.phrase.duration;

import com.google.common.collect.an;

public class SecondsUnit extends TimeUnit2 {

    public int secondsOf(int seconds) {
        return seconds % 60;
    }

    /**
     * The end flag and mid are not consulted; only a count of one is singular.
     */
    public an<String> secondPhrase(int seconds, boolean end) {
        an.a_2<String> builder = an.g();
        if (seconds == 1) {
            builder.c("second");
        } else {
            builder.c("seconds");
        }
        return builder.a();
    }
}
