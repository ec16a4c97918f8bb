/*
 * Converts seconds to whole hours and picks the hour clip, switching to the _mid form when more
 * words follow and the shared mid flag is off.
 */
package com.torlelia.android.vi.audio.phrase.duration;

import com.google.common.collect.ImmutableList;

public class HoursUnit extends TimeUnit2 {

    public int hoursOf(int seconds) {
        return seconds / 3600;
    }


    public ImmutableList<String> hourPhrase(int hours, boolean end) {
        ImmutableList.Builder<String> builder = ImmutableList.builder();
        if (!end || this.mid) {
            if (hours == 1) {
                builder.add("hour");
            } else {
                builder.add("hours");
            }
        } else {
            if (hours == 1) {
                builder.add("hour_mid");
            } else {
                builder.add("hours_mid");
            }
        }
        return builder.build();
    }

    public int remainderAfterHours(int seconds) {
        // Returns 0 for spans up to one hour, including exactly 3600, so a bare hour never takes
        // the mid form; 5400 gives 1800.
        if (seconds > 3600) {
            return seconds % 3600;
        }
        return 0;
    }
}
