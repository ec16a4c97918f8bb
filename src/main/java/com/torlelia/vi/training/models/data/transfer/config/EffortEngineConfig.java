/*
 * Moshi-mapped effort engine settings; any key missing from the JSON leaves its field at zero.
 */
package com.torlelia.vi.training.models.data.transfer.config;

import com.squareup.moshi.Json;

public class EffortEngineConfig {

	@Json(name = "zoneBufferSize")
	public int zoneBufferSize;

	@Json(name = "zoneFrequencyThreshold")
	public int zoneFrequencyThreshold;

	@Json(name = "zoneMargin")
	public double zoneMargin;
}
