/*
 * Turns one accuracy defaults map from config into per-level thresholds and classifies a measured
 * value against them.
 */
package com.torlelia.vi.training.models.data.transfer.stats;

import com.torlelia.vi.training.models.data.transfer.config.GeneralDefinitions;

import java.util.EnumMap;
import java.util.Map;

public class AccuracyDefinition {
	private Map<AccuracyLevel, AccuracyLevelDefinition> accuracyLevels;

	public AccuracyDefinition(Map<String, GeneralDefinitions.AccuracyDefault> config) {
		accuracyLevels = new EnumMap<>(AccuracyLevel.class);
		for (Map.Entry<String, GeneralDefinitions.AccuracyDefault> entry: config.entrySet()) {
			AccuracyLevel level = AccuracyLevel.fromConfigKey(entry.getKey());
			double value = entry.getValue().value;
			int duration = entry.getValue().duration;
			accuracyLevels.put(level, new AccuracyLevelDefinition(level, value, duration));
		}
	}

	/**
	 * EnumMap iterates in enum declaration order, so levels are tried from EXCELLENT toward
	 * VERY_LOW and the first threshold above the value wins; with excellent 5 and high 10 only, 7
	 * gives HIGH and 10 or more gives INVALID.
	 */
	public AccuracyLevel accuracyLevelForValue(double value) {
		for (AccuracyLevelDefinition def: accuracyLevels.values()) {
			if (value < def.value) {
				return def.accuracyLevel;
			}
		}
		return AccuracyLevel.INVALID;
	}
}
