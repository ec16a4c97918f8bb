/*
 * Speaks the speed of one of the user's speed effort zones, picked by the variable's zone and
 * threshold options. evaluate parses the options and opens a Realm from the provider to read the
 * zone. Then it either lets the formatter produce a full speed phrase or turns the formatter's
 * bare speed value into number words. Missing options or a missing zone are logged and return an
 * empty list.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.util.NumberWords;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.data.access.user.TrainerEffortZone;

import io.realm.Realm;

public class EffortZoneSpeedCue implements Metric {
    private final javax.inject.Provider<Realm> realmProvider;
    private final UserHelper zoneRepository;
    private final UnitFormatter formatter;

    public EffortZoneSpeedCue(PromptFactory promptFactory, javax.inject.Provider<Realm> realmProvider, UserHelper zoneRepository, UnitFormatter formatter) {
        this.realmProvider = realmProvider;
        this.zoneRepository = zoneRepository;
        this.formatter = formatter;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        EffortZoneParams params = EffortZoneParams.fromParams(variable.options);
        if (params == null) {
            AppLogger.warn("KEYWORD", "missing parameters" + getKey());
            return ImmutableList.of();
        }
        // Closed automatically when the block exits, including on the early return for a missing
        // zone.
        try (Realm realm = realmProvider.get()) {
            TrainerEffortZone zone = zoneRepository.getUser(realm)
                    .getEffortZone(params.zone, TrainerEffortZone.EffortZoneType.SPEED);
            if (zone == null) {
                AppLogger.info("KEYWORD", "missing zone " + params.zone + " for " + getKey());
                return ImmutableList.of();
            }
            double speed = zone.getValueForThreshold(params.threshold);
            // When sayUnits is true, the formatter's full speed phrase is spoken. When false, only
            // the converted number is spoken, as words from NumberWords.
            if (params.sayUnits) {
                return formatter.formatSpeed(speed);
            } else {
                return ImmutableList.copyOf(NumberWords.decimalToWords(formatter.getSpeedValue(speed), false, null));
            }
        }
    }

    @Override
    public String getKey() {
        return "EFFORT_ZONE_SPEED";
    }
}
