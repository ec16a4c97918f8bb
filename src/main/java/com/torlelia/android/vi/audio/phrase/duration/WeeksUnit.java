/*
 * Counts whole seven-day weeks of 604800 seconds in a span and picks week or weeks.
 */
package com.torlelia.android.vi.audio.phrase.duration;

import com.google.common.collect.ImmutableList;

public class WeeksUnit extends TimeUnit2 {

    public int weeksOf(int seconds) {
        return seconds / 604800;
    }

    /**
     * end is not read, so weeks never take a _mid clip; 0 takes the plural, weeks.
     */
    public ImmutableList<String> weekPhrase(int weeks, boolean end) {
        ImmutableList.Builder<String> builder = ImmutableList.builder();
        if (weeks == 1) {
            builder.add("week");
        } else {
            builder.add("weeks");
        }
        return builder.build();
    }
}
