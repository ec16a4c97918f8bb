/*
 * Speaks a distance by handing the meter value to a metric or imperial DistanceFormatter, which is
 * chosen from the UnitSystem on each call. The rounding mode fixed at construction is passed on to
 * that formatter. The resulting clip names are logged at debug level before they are returned.
 */
package com.torlelia.android.vi.audio.phrase.distance;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.audio.phrase.AudioPhrase;
import com.torlelia.android.vi.audio.phrase.distance.unit.DistanceFormatter;
import com.torlelia.android.vi.audio.phrase.distance.unit.imperial.ImperialDistanceFormatter;
import com.torlelia.android.vi.audio.phrase.distance.unit.metric.MetricDistanceFormatter;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.units2.UnitSystem;
import com.torlelia.android.vi.util.NumberWords;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;

import java.math.RoundingMode;

public class DistancePhrase extends AudioPhrase {

    private static final String TAG = "com.torlelia.android.vi.i.a.c.a";
    private final UnitSystem settings;
    private final RoundingMode rounding;

    public DistancePhrase(UnitSystem settings) {
        this.settings = settings;
        // Without an explicit mode, the shared default from NumberWords is used.
        this.rounding = NumberWords.roundingMode;
    }

    public DistancePhrase(UnitSystem settings, RoundingMode rounding) {
        this.settings = settings;
        this.rounding = rounding;
    }

    public ImmutableList<String> format(Double meters) {
        // Only the US value picks the imperial formatter, and every other units value goes metric.
        // A new formatter is built on each call, so a change in the units is picked up by the next
        // phrase.
        DistanceFormatter formatter = settings.getUnits() == TrainerSettings.Units.US ?
                new ImperialDistanceFormatter(rounding) : new MetricDistanceFormatter(rounding);
        ImmutableList.Builder<String> builder = new ImmutableList.Builder<>();
        builder.addAll(formatter.format(meters.doubleValue()));

        ImmutableList<String> phrase = builder.build();
        // Clip names are joined with commas for the log, e.g. a list of three clips gives three
        // comma-separated names, followed by the raw meter value.
        AppLogger.debug(TAG, "Generated audio files " + Joiner.on(", ").join(phrase) + " for distance " + meters);

        return phrase;
    }
}
