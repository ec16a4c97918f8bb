/*
 * Immutable pairing of an accuracy level with its upper-bound threshold and its duration in
 * seconds, built from config by AccuracyDefinition.
 */
package com.torlelia.vi.training.models.data.transfer.stats;

public class AccuracyLevelDefinition {
	public final AccuracyLevel accuracyLevel;
	public final double value;
	public final int durationSeconds;

	public AccuracyLevelDefinition(AccuracyLevel accuracyLevel, double value, int durationSeconds) {
		this.accuracyLevel = accuracyLevel;
		this.value = value;
		this.durationSeconds = durationSeconds;
	}
}
