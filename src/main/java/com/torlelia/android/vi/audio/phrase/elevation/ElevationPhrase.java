/*
 * Speaks an elevation as rounded number words followed by a vertical meter or vertical foot clip
 * chosen from the UnitSystem. The value is spoken as given, with no unit conversion in this class.
 */
package com.torlelia.android.vi.audio.phrase.elevation;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.audio.phrase.AudioPhrase;
import com.torlelia.android.vi.units2.UnitSystem;
import com.torlelia.android.vi.util.NumberWords;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;

public class ElevationPhrase extends AudioPhrase {

    private final UnitSystem settings;

    public ElevationPhrase(UnitSystem settings) {
        this.settings = settings;
    }

    public ImmutableList<String> format(Double elevation) {
        ImmutableList.Builder<String> builder = new ImmutableList.Builder<>();

        // the unit's plural form follows the number that is actually spoken
        int rounded = (int) Math.round(elevation.doubleValue());
        // Math.round rounds halves up, so 0.5 and 1.4 both speak one vertical_meter, while -0.5
        // rounds to 0.
        builder.addAll(NumberWords.numberToWords(rounded));

        // Only METRIC picks meters; any other units value says feet.
        if (settings.getUnits() == TrainerSettings.Units.METRIC) {
            builder.add(rounded == 1 ? "vertical_meter" : "vertical_meters");
        } else {
            builder.add(rounded == 1 ? "vertical_foot" : "vertical_feet");
        }
        return builder.build();
    }
}
