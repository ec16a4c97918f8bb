/*
 * Speaks how far the live pace is from the pace of a chosen speed effort zone, for the
 * DIFF_CURRENT_TO_EFFORT_ZONE_PACE prompt variable. The variable's options are parsed into a zone
 * and a threshold, and the user's zone is read from a Realm opened and closed per call. The
 * current speed and its accuracy come from the workout controller's data snapshot. Missing
 * parameters, a missing zone, an accuracy level ordered after LOW or a zero speed are logged and
 * produce an empty list.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.vi.training.models.data.access.user.TrainerEffortZone;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.stats.SpeedProvider;
import io.realm.Realm;
import javax.inject.Provider;

public class DiffCurrentToEffortZonePace implements Metric {

    private final Provider<Realm> realmProvider;
    private final WorkoutController trainingSession;
    private final UserHelper zoneRepository;
    private final UnitFormatter calculator;

    public DiffCurrentToEffortZonePace(
            PromptFactory registry,
            Provider<Realm> realmProvider,
            WorkoutController trainingSession,
            UserHelper zoneRepository,
            UnitFormatter calculator
    ) {
        this.realmProvider = realmProvider;
        this.trainingSession = trainingSession;
        this.zoneRepository = zoneRepository;
        this.calculator = calculator;

        registry.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable special) {

        // A null result from fromParams skips the Realm lookup entirely and is logged as missing
        // parameters.
        EffortZoneParams params = EffortZoneParams.fromParams(special.options);
        if (params != null) {
            try (Realm realm = realmProvider.get()) {

                // A SPEED-type zone is requested; the pace is then derived from its speed value
                // rather than read directly.
                final TrainerEffortZone zone = zoneRepository.getUser(realm).getEffortZone(
                        params.zone, TrainerEffortZone.EffortZoneType.SPEED);

                if (zone != null) {

                    SpeedProvider.Snapshot activeSnapshot = trainingSession.getState().getDataSnapshot().getSpeed();
                    double currentValue = activeSnapshot.getCurrentValue();
                    double zoneValue = zone.getValueForThreshold(params.threshold);

                    // Only accuracy levels at or before LOW in the enum's order pass. The zero
                    // checks keep the 3600 divisions below from yielding infinite values.
                    if (activeSnapshot.getCurrentAccuracyLevel().compareTo(AccuracyLevel.LOW) <= 0 && currentValue != 0 && zoneValue != 0) {
                        // Both speeds are turned into paces (seconds per distance unit) before diffing
                        double diff = Math.abs(3600.0 / currentValue - 3600.0 / zoneValue);
                        // Example: speeds 10 and 12 give 360 and 300 seconds, so diff is 60 and
                        // minutes is 1.0. Because of abs, being faster or slower by the same
                        // amount sounds the same.
                        double minutes = diff / 60;
                        return calculator.formatPace(minutes);
                    } else {
                        AppLogger.info("KEYWORD", "invalid speed accuracy or speed is 0 for " + getKey());
                    }
                } else {
                    AppLogger.info("KEYWORD", "missing zone " + params.zone + " for " + getKey());
                }
            }
        } else {
            AppLogger.warn("KEYWORD", "missing parameters" + getKey());
        }
        // Every failing branch falls through to here, so callers get an empty word list rather
        // than null.
        return ImmutableList.of();
    }

    @Override
    public String getKey() {
        return "DIFF_CURRENT_TO_EFFORT_ZONE_PACE";
    }

}
