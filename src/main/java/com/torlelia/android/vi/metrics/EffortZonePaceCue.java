/*
 * Speaks the pace of one of the user's speed effort zones, picked by the variable's zone and
 * threshold options. evaluate parses the options and opens a Realm from the provider to find the
 * zone. It converts the zone's threshold speed to minutes per distance unit and passes that to the
 * formatter. Missing options, a missing zone or a zero speed are logged and return an empty list.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.data.access.user.TrainerEffortZone;

import io.realm.Realm;

public class EffortZonePaceCue implements Metric {
    private final javax.inject.Provider<Realm> realmProvider;
    private final UserHelper zoneRepository;
    private final UnitFormatter formatter;

    public EffortZonePaceCue(PromptFactory promptFactory, javax.inject.Provider<Realm> realmProvider, UserHelper zoneRepository, UnitFormatter formatter) {
        this.realmProvider = realmProvider;
        this.zoneRepository = zoneRepository;
        this.formatter = formatter;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        // Returns null unless zone, threshold and sayUnits are all present and valid.
        EffortZoneParams params = EffortZoneParams.fromParams(variable.options);
        if (params == null) {
            AppLogger.warn("KEYWORD", "missing parameters" + getKey());
            return ImmutableList.of();
        }
        // Try-with-resources closes this Realm on every return path, so each evaluation uses its
        // own short-lived instance.
        try (Realm realm = realmProvider.get()) {
            TrainerEffortZone zone = zoneRepository.getUser(realm)
                    .getEffortZone(params.zone, TrainerEffortZone.EffortZoneType.SPEED);
            if (zone == null) {
                AppLogger.info("KEYWORD", "missing zone " + params.zone + " for " + getKey());
                return ImmutableList.of();
            }
            double speed = zone.getValueForThreshold(params.threshold);
            // Guards the division below, where a zero speed would give an infinite pace.
            if (speed == 0) {
                AppLogger.info("KEYWORD", "invalid speed for " + getKey());
                return ImmutableList.of();
            }
            // Example: a speed of 10 per hour gives 3600 / 10 = 360 seconds per unit, and 360 / 60
            // = 6 minutes are passed to formatPace.
            double secondsPerHour = 60 * 60;
            double secondsPerUnit = secondsPerHour / speed;
            return formatter.formatPace(secondsPerUnit / 60);
        }

    }

    @Override
    public String getKey() {
        return "EFFORT_ZONE_PACE";
    }
}
