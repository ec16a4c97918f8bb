/*
 * Speaks a fixed "half a unit further" keyword that follows the formatter's unit system. The
 * variable and its options are ignored.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;

public class HalfDistanceFurtherCue implements Metric {
    private final UnitFormatter formatter;

    public HalfDistanceFurtherCue(PromptFactory promptFactory, UnitFormatter formatter) {
        this.formatter = formatter;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        // METRIC picks the kilometer keyword. Every other unit setting falls back to the mile
        // keyword.
        return new ImmutableList.Builder<String>()
                .add(formatter.getUnitSystem().getUnits() == TrainerSettings.Units.METRIC ? "half_a_kilometer_further" : "half_a_mile_further")
                .build();
    }

    @Override
    public String getKey() {
        return "HALF_A";
    }
}
