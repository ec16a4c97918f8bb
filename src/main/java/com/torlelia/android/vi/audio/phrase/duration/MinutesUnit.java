package com.torlelia.android.vi.audio.phrase.duration;

import com.google.common.collect.ImmutableList;

public class MinutesUnit extends TimeUnit2 {

    /**
     * Counts the minutes left after whole hours, so 3725 gives 2.
     */
    public int minutesOf(int seconds) {
        return (seconds % 3600) / 60;
    }

    public ImmutableList<String> minutePhrase(int minutes, boolean end) {
        ImmutableList.a_2<String> builder = ImmutableList.of();
        if (minutes == 1) {
            if (!end || this.mid) {
                builder.c("minute");
            } else {
                builder.c("minute_mid");
            }
        } else {
            if (!end || this.mid) {
                builder.c("minutes");
            } else {
                builder.c("minutes_mid");
            }
        }
        return builder.a();
    }

    /**
     * Returns zero up to 60; otherwise it returns the seconds past the last minute, so 125 gives
     * 5.
     */
    public int remainderAfterMinutes(int seconds) {
        if (seconds > 60) {
            return seconds % 60;
        }
        return 0;
    }
}
