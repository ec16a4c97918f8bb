/*
 * Speaks the upper bound of the fourth effort zone as a formatted heart rate, but only while a
 * current heart-rate reading exists. The constructor registers the instance with the
 * PromptFactory. On each call the WorkoutController supplies both the reading used for that check
 * and the zone list.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.data.access.user.TrainerEffortZone;

import java.util.List;

public class HeartRateUserTargetMaxMetric implements Metric {
    private final WorkoutController session;
    private final UnitFormatter converter;

    public HeartRateUserTargetMaxMetric(PromptFactory registry, WorkoutController trainingSession, UnitFormatter converter) {
        this.session = trainingSession;
        this.converter = converter;
        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable argument) {

        // The current value itself is never used; its presence alone decides whether anything is
        // spoken, and absence gives an empty list.
        if(!session.getState().getDataSnapshot().getHeartRate().getCurrent().isPresent()){
            return ImmutableList.of();
        }
        ImmutableList.Builder<String> dataPromptBuilder = new ImmutableList.Builder<>();

        List<TrainerEffortZone> zones = session.getEffortZones();

        // An empty list gives "unavailable"; a non-empty list must hold at least four zones for
        // index 3 to be read.
        if(zones.isEmpty()){
            return dataPromptBuilder.add("unavailable").build();
        }

        TrainerEffortZone peakZone = zones.get(3);
        // The (int) cast truncates the bound toward zero if it carries a fraction, before
        // formatHeartRate sees it.
        return converter.formatHeartRate((int)peakZone.getUpperBound());
    }

    @Override
    public String getKey() {
        return "HR_USER_TARGET_MAX";
    }
}
