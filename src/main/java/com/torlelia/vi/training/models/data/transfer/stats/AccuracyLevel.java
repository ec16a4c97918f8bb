/*
 * Accuracy levels named by their config keys; INVALID has no key and marks a value that is not
 * below any configured threshold.
 */
package com.torlelia.vi.training.models.data.transfer.stats;

import java.util.Objects;

public enum AccuracyLevel {
	EXCELLENT("excellent"),
	HIGH("high"),
	MEDIUM("medium"),
	LOW("low"),
	VERY_LOW("veryLow"),
	INVALID;

	public final String configKey;

	AccuracyLevel() {
		configKey = null;
	}

	AccuracyLevel(String configKey) {
		this.configKey = configKey;
	}

	/**
	 * Searches every constant in turn; a key that matches none of them throws
	 * IllegalArgumentException.
	 */
	public static AccuracyLevel fromConfigKey(String key) {
		for (AccuracyLevel level: values()) {
			if (Objects.equals(level.configKey, key)) {
				return level;
			}
		}
		throw new IllegalArgumentException("Unknown accuracy level: " + key);
	}
}
