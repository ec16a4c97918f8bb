/*
 * Parses a special variable's zone, threshold and sayUnits options into one immutable value. It
 * returns null unless all three are present and valid, which the cue classes treat as missing
 * parameters.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.vi.training.models.data.access.user.TrainerEffortZone;

import java.util.Map;
import java.util.Objects;

public class EffortZoneParams {
    public final int zone;
    public final TrainerEffortZone.EffortZoneThreshold threshold;
    public final boolean sayUnits;

    public EffortZoneParams(Integer zone, TrainerEffortZone.EffortZoneThreshold threshold, boolean sayUnits) {
        this.zone = zone;
        this.threshold = threshold;
        this.sayUnits = sayUnits;
    }

    public static EffortZoneParams fromParams(Map<String, String> parameters) {
        // Ints.tryParse returns null for text that is not a base-ten int, such as "two", and that
        // makes the whole result null.
        Integer zone = parameters.get("zone") != null ? com.google.common.primitives.Ints.tryParse(parameters.get("zone")) : null;
        TrainerEffortZone.EffortZoneThreshold threshold = parameters.get("threshold") != null ? TrainerEffortZone.EffortZoneThreshold.fromValue(parameters.get("threshold")) : null;
        // Only the exact text "true" gives true. Any other value that is present, including
        // "TRUE", gives false rather than null.
        Boolean sayUnits = parameters.get("sayUnits") != null ? Objects.equals(parameters.get("sayUnits"), "true") : null;
        return zone != null && threshold != null && sayUnits != null ? new EffortZoneParams(zone, threshold, sayUnits) : null;
    }
}
