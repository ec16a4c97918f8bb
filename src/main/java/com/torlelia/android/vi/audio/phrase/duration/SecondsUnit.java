/*
 * Takes the seconds left after whole minutes and picks second or seconds.
 */
package com.torlelia.android.vi.audio.phrase.duration;

import com.google.common.collect.ImmutableList;

public class SecondsUnit extends TimeUnit2 {

    public int secondsOf(int seconds) {
        return seconds % 60;
    }

    /**
     * end is not read, so seconds never take a _mid clip; 0 takes the plural, seconds.
     */
    public ImmutableList<String> secondPhrase(int seconds, boolean end) {
        ImmutableList.Builder<String> builder = ImmutableList.builder();
        if (seconds == 1) {
            builder.add("second");
        } else {
            builder.add("seconds");
        }
        return builder.build();
    }
}
