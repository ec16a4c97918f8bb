/*
 * Speaks a speed as decimal number words followed by a per-hour unit clip that is fixed when the
 * instance is built.
 */
package com.torlelia.android.vi.audio.phrase.speed;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.audio.phrase.AudioPhrase;
import com.torlelia.android.vi.units2.UnitSystem;
import com.torlelia.android.vi.util.NumberWords;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;

public class SpeedPhrase extends AudioPhrase {

    private final String unit;

    public SpeedPhrase(UnitSystem settings) {
        // The units are read once here, so an existing instance keeps its unit; only US gives
        // miles_per_hour.
        unit = settings.getUnits() == TrainerSettings.Units.US ? "miles_per_hour" : "kilometers_per_hour";
    }

    /**
     * The unit clip is always plural, and decimalToWords gets false and a null rounding mode,
     * unlike the distance formatters.
     */
    public ImmutableList<String> format(Double speed) {
        return new ImmutableList.Builder<String>()
                .addAll(NumberWords.decimalToWords(speed.doubleValue(), false, null))
                .add(unit).build();
    }
}
