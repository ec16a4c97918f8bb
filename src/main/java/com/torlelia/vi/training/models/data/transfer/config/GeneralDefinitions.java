/*
 * Moshi-mapped general section of the engine config, split into one nested class per module plus
 * accuracy defaults. Each nested object is filled straight from its JSON key. A missing section
 * leaves its field null, and a missing number leaves zero. The accuracy maps have the shape that
 * the AccuracyDefinition constructor takes.
 */
package com.torlelia.vi.training.models.data.transfer.config;

import com.squareup.moshi.Json;

import java.util.Map;

public class GeneralDefinitions {
	@Json(name = "end_workout_module")
	public EndWorkoutModuleConfig endWorkoutModule;

	@Json(name = "personal_records_module")
	 public PersonalRecordsModuleConfig personalRecordsModule;

	@Json(name = "step_rate_coaching_module")
	 public StepRateCoachingModuleConfig stepRateCoachingModule;

	@Json(name = "accuracy")
	 public AccuracyConfig accuracy;

	public static class EndWorkoutModuleConfig {
		@Json(name = "minSecondsFromStatsRecapToFireStatisticalSummary")
		public int minSecondsFromStatsRecapToFireStatisticalSummary;
	}

	public static class PersonalRecordsModuleConfig {

		@Json(name = "unitsForApproachingDistanceRecord")
		public int unitsForApproachingDistanceRecord;

		@Json(name = "minimumValueForLongestDistanceRecord")
		public int minimumValueForLongestDistanceRecord;

		/**
		 * JSON names are matched literally, so the config must spell this key exactly as written
		 * here.
		 */
		@Json(name = "minimumAddionalUnitsForBreakingDistanceRecord")
		public int minimumAddionalUnitsForBreakingDistanceRecord;

		@Json(name = "caloriesForApproachingRecord")
		public int caloriesForApproachingRecord;

		@Json(name = "minimumValueForMostCaloriesRecord")
		public int minimumValueForMostCaloriesRecord;

		/**
		 * Also matched literally, so the config key must keep this exact spelling.
		 */
		@Json(name = "minimumAddionalCaloriesForBreakingRecord")
		public int minimumAddionalCaloriesForBreakingRecord;
	}

	public static class StepRateCoachingModuleConfig {

		@Json(name = "numberOfCyclesForRetry")
		public int numberOfCyclesForRetry;

		@Json(name = "metronomeDurationInSeconds")
		public int metronomeDurationInSeconds;

		@Json(name = "meanCadenceWindowInSeconds")
		public int meanCadenceWindowInSeconds;

		@Json(name = "coachingMinCadence")
		public int coachingMinCadence;

		@Json(name = "cadenceLowValue")
		public int cadenceLowValue;

		@Json(name = "cadenceOptimalValue")
		public int cadenceOptimalValue;

		@Json(name = "cadenceHighValue")
		public int cadenceHighValue;

		@Json(name = "minTimeBetweenCoachingListeners")
		public int minTimeBetweenCoachingListeners;

		@Json(name = "minCadenceThresholdForOptInWindow")
		public int minCadenceThresholdForOptInWindow;

		@Json(name = "consistencyDecreaseMinSPMLower")
		public int consistencyDecreaseMinSPMLower;

		@Json(name = "consistencyMaintainMaxSPMLower")
		public int consistencyMaintainMaxSPMLower;

		@Json(name = "consistencyMinValidSnapshots")
		public int consistencyMinValidSnapshots;

		@Json(name = "consistencyDurationInSeconds")
		public int consistencyDurationInSeconds;

		@Json(name = "consistencyMinValidCountInValidSnapshot")
		public int consistencyMinValidCountInValidSnapshot;
	}
	/**
	 * Each map is keyed by accuracy level config keys (excellent, high, medium, low, veryLow);
	 * AccuracyDefinition throws IllegalArgumentException for any other key, so a typo in the JSON
	 * fails when that map is converted.
	 */
	public static class AccuracyConfig {
		@Json(name = "speedDefaults")
		public Map<String, AccuracyDefault> speedDefaults;

		@Json(name = "distanceDefaults")
		public Map<String, AccuracyDefault> distanceDefaults;

		@Json(name = "climbDefaults")
		public Map<String, AccuracyDefault> climbDefaults;

	}

	/**
	 * One entry per level: value is the upper bound compared in
	 * AccuracyDefinition.accuracyLevelForValue, and duration becomes
	 * AccuracyLevelDefinition.durationSeconds.
	 */
	public static class AccuracyDefault {
		@Json(name = "value")
		public double value;

		@Json(name = "duration")
		public int duration;
	}
}
