/*
 * Gives the minutes left after whole hours and picks minute or minutes, or their _mid forms when
 * end is true and the shared mid flag is off.
 */
package com.torlelia.android.vi.audio.phrase.duration;

import com.google.common.collect.ImmutableList;

public class MinutesUnit extends TimeUnit2 {

    public int minutesOf(int seconds) {
        // For 3725 seconds, 3725 % 3600 = 125, and 125 / 60 gives 2 minutes.
        return (seconds % 3600) / 60;
    }

    public ImmutableList<String> minutePhrase(int minutes, boolean end) {
        ImmutableList.Builder<String> builder = ImmutableList.builder();
        if (minutes == 1) {
            if (!end || this.mid) {
                builder.add("minute");
            } else {
                builder.add("minute_mid");
            }
        } else {
            if (!end || this.mid) {
                builder.add("minutes");
            } else {
                builder.add("minutes_mid");
            }
        }
        return builder.build();
    }

    public int remainderAfterMinutes(int seconds) {
        // Returns the leftover seconds, and 0 for spans up to 60: 61 gives 1 and 120 gives 0.
        if (seconds > 60) {
            return seconds % 60;
        }
        return 0;
    }
}
