/*
 * Speaks the current cadence. Constructing the metric registers it with the PromptFactory as a
 * special variable. Each evaluate call then reads the live data snapshot from the
 * WorkoutController and hands the cadence to the UnitFormatter, which returns the words to speak.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class CurrentCadenceMetric implements Metric {

    private final WorkoutController trainingSession;
    private final UnitFormatter formatter;

    public CurrentCadenceMetric(PromptFactory promptFactory, WorkoutController trainingSession, UnitFormatter formatter) {
        this.trainingSession = trainingSession;
        this.formatter = formatter;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable var) {
        DataSnapshot snap = this.trainingSession.getState().getDataSnapshot();
        // The reading is cast to int before formatting, so for a fractional value the part after
        // the point is dropped, e.g. 171.8 is formatted as 171.
        return this.formatter.formatCadence((int)snap.getCadence().getCurrentValue());
    }

    @Override
    public String getKey() {
        return "CURRENT_CADENCE";
    }

}
