package com.torlelia.vi.training.models.data.transfer.config;

import com.squareup.moshi.Json;

/**
 * Top Level of the Engines Json files. Add your new definition here.
 */
public class EngineDefinitions {
	/**
	 * Each field is one top-level JSON section; a section missing from the file leaves its field
	 * null.
	 */
	@Json(name = "insights_logic")
	public InsightDefinitions insights;
	@Json(name = "hardware_events_blacklist")
	public HardwareEventsBlacklist hardwareEventsBlacklist;
	@Json(name = "effort_engine")
	public EffortEngineConfig effortEngine;
	@Json(name = "general")
	public GeneralDefinitions general;
}
