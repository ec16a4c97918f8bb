/*
 * Speaks a pace given in decimal minutes as clip names by splitting it into whole minutes and
 * seconds. Unit clips come from the UnitSystem and are per kilometer or per mile. format picks one
 * of three shapes: minutes alone, seconds alone, or minutes, and, seconds. The two helpers pick
 * the singular or plural unit name for the count they are given.
 */
package com.torlelia.android.vi.audio.phrase.cadence;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.audio.phrase.AudioPhrase;
import com.torlelia.android.vi.units2.UnitSystem;
import com.torlelia.android.vi.util.NumberWords;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;

public class PacePhrase extends AudioPhrase {

    /**
     * Queried through getUnits on each format call, not once at construction.
     */
    private final UnitSystem settings;

    public PacePhrase(UnitSystem settings) {
        this.settings = settings;
    }

    public ImmutableList<String> format(Double minutes) {
        ImmutableList.Builder<String> builder = new ImmutableList.Builder<>();

        //Pace is given in minutes; the fractional part is a fraction of a minute
        int wholeMinutes = minutes.intValue();
        // Truncates rather than rounds: 5.99 gives 0.99 * 60 = 59.4, so 5 minutes and 59 seconds.
        int seconds = (int) ((minutes - wholeMinutes) * 60.0);

        // A whole number of minutes, e.g. 6.0 in metric, gives six minutes_per_kilometer.
        if (wholeMinutes > 0 && seconds == 0) {
            builder.addAll(NumberWords.numberToWords(wholeMinutes));
            builder.add(minuteUnit(wholeMinutes));
            return builder.build();
        }

        // Under a minute, e.g. 0.5, gives thirty seconds_per_kilometer or seconds_per_mile.
        if (wholeMinutes == 0 && seconds > 0) {
            builder.addAll(NumberWords.numberToWords(seconds));
            builder.add(secondUnit(seconds));
            return builder.build();
        }

        // Also reached when both parts are zero, so 0.0 is spoken as zero minutes_mid and zero
        // seconds.
        builder.addAll(NumberWords.numberToWords(wholeMinutes));
        // This minute clip carries no distance unit, so 5.5 in metric is five minutes_mid and
        // thirty seconds_per_kilometer.
        builder.add(wholeMinutes == 1 ? "minute_mid" : "minutes_mid");
        builder.add("and");
        builder.addAll(NumberWords.numberToWords(seconds));
        builder.add(secondUnit(seconds));
        return builder.build();
    }

    private String minuteUnit(int minutes) {
        // Any units value other than METRIC falls through to the mile clips.
        if (settings.getUnits() == TrainerSettings.Units.METRIC) {
            return minutes == 1 ? "minute_per_kilometer" : "minutes_per_kilometer";
        } else {
            return minutes == 1 ? "minute_per_mile" : "minutes_per_mile";
        }
    }

    private String secondUnit(int seconds) {
        if (settings.getUnits() == TrainerSettings.Units.METRIC) {
            return seconds == 1 ? "second_per_kilometer" : "seconds_per_kilometer";
        } else {
            return seconds == 1 ? "second_per_mile" : "seconds_per_mile";
        }
    }

}
