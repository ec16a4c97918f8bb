/*
 * Counts whole 30-day months in a span of seconds and picks month or months, using the _mid form
 * when end is true and the shared mid flag is off.
 */
package com.torlelia.android.vi.audio.phrase.duration;

import com.google.common.collect.ImmutableList;

public class MonthsUnit extends TimeUnit2 {

    public int monthsOf(int seconds) {
        // Integer division, so 5183999 seconds is still 1 month.
        return seconds / 2592000;
    }

    public ImmutableList<String> monthPhrase(int months, boolean end) {
        ImmutableList.Builder<String> builder = ImmutableList.builder();
        if (months == 1) {
            if (!end || this.mid) {
                builder.add("month");
            } else {
                builder.add("month_mid");
            }
        } else {
            if (!end || this.mid) {
                builder.add("months");
            } else {
                builder.add("months_mid");
            }
        }
        return builder.build();
    }
}
