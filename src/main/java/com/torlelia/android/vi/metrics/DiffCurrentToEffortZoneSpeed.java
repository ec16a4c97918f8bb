/*
 * Speaks the absolute gap between the current speed and a threshold speed of a chosen effort zone,
 * for the DIFF_CURRENT_TO_EFFORT_ZONE_SPEED prompt variable. Options are parsed into a zone, a
 * threshold and a sayUnits flag. The zone is read from the user record in a Realm opened and
 * closed per call, and the live speed and its accuracy come from the workout controller. The
 * result is either a formatted speed with units or bare number words, and any failed check yields
 * an empty list.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.NumberWords;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.vi.training.models.data.access.user.TrainerEffortZone;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.stats.StatProvider;
import io.realm.Realm;
import javax.inject.Provider;

public class DiffCurrentToEffortZoneSpeed implements Metric {

    private final Provider<Realm> realmProvider;
    private final WorkoutController trainingSession;
    private final UserHelper zoneRepository;
    private final UnitFormatter calculator;

    public DiffCurrentToEffortZoneSpeed(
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

        // A null result from fromParams skips the Realm entirely and is logged as missing
        // parameters.
        EffortZoneParams params = EffortZoneParams.fromParams(special.options);
        if (params != null) {
            try (Realm realm = realmProvider.get()) {

                final TrainerEffortZone zone = zoneRepository.getUser(realm).getEffortZone(
                        params.zone, TrainerEffortZone.EffortZoneType.SPEED);

                if (zone != null) {
                    StatProvider.Snapshot activeSnapshot = trainingSession.getState().getDataSnapshot().getSpeed();
                    double currentValue = activeSnapshot.getCurrentValue();
                    // Accuracy levels ordered after LOW return nothing, and unlike the failed
                    // checks below this exit is not logged. A zero speed is allowed here because
                    // no division follows.
                    if (activeSnapshot.getCurrentAccuracyLevel().compareTo(AccuracyLevel.LOW) > 0) {
                        return ImmutableList.of();
                    }
                    // Example: a current speed of 11.5 against a zone threshold of 10 gives 1.5,
                    // and 8.5 gives the same 1.5 because of abs.
                    double diff = Math.abs(currentValue - zone.getValueForThreshold(params.threshold));

                    // sayUnits chooses formatting with units, or only the numeric speed value
                    // spelled out as words.
                    if (params.sayUnits) {
                        return calculator.formatSpeed(diff);
                    } else {
                        // The diff passes through getSpeedValue before decimalToWords spells it
                        // out, and the resulting words are copied into an immutable list.
                        return ImmutableList.copyOf(
                                NumberWords.decimalToWords(calculator.getSpeedValue(diff), false, null));
                    }

                } else {
                    AppLogger.info("KEYWORD", "missing zone " + params.zone + " for " + getKey());
                }
            }
        } else {
            AppLogger.warn("KEYWORD", "missing parameters" + getKey());
        }
        // Reached by the missing-zone and missing-parameter paths, so callers receive an empty
        // list rather than null.
        return ImmutableList.of();
    }

    @Override
    public String getKey() {
        return "DIFF_CURRENT_TO_EFFORT_ZONE_SPEED";
    }

}
