package com.torlelia.vi.training.models.data.transfer.config;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Map;

/**
 * The root of the insight definitions.
 */
public class InsightDefinitions {

	// Map of workout modes, each mapping to a map of trigger events, each mapping to a list of events to block.
	@Json(name = "blacklists")
	public Map<String, Map<String, List<String>>> blacklists;
	/**
	 * These lists stay null when their key is absent.
	 */
	@Json(name = "focus")
	public List<String> focus = null;
	@Json(name = "standAlone")
	public List<String> standAlone = null;
	@Json(name = "closingThoughts")
	public List<String> closingThoughts = null;
	@Json(name = "insights")
	public List<InsightConfig> insightConfigs = null;
	public static class InsightConfig {
		@Json(name = "type")
		public String type;
		@Json(name = "name")
		public String name;
		/**
		 * A missing frequency stays null, and missing counts inside it read as zero.
		 */
		@Json(name = "frequency")
		public Frequency frequency;
		@Json(name = "trigger")
		public List<String> trigger = null;
		@Json(name = "fireDelay")
		public int fireDelay;
		@Json(name = "isClosingThoughtsOptional")
		public boolean isClosingThoughtsOptional;
		/**
		 * Moshi reads untyped JSON numbers here as Double, so an integer 3 arrives as 3.0.
		 */
		@Json(name = "conditionParams")
		public Map<String, Object> conditionParams;
	}
	public static class Frequency {

		@Json(name = "perRun")
		public int perRun;

		@Json(name = "inDays")
		public int inDays;

		@Json(name = "total")
		public int total;

	}

}
