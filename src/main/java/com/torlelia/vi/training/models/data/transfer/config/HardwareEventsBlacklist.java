/*
 * Moshi-mapped sets of blacklisted event names per hardware key; each set defaults to empty, so an
 * absent key gives an empty set, not null.
 */
package com.torlelia.vi.training.models.data.transfer.config;

import com.squareup.moshi.Json;

import java.util.Collections;
import java.util.Set;

public class HardwareEventsBlacklist {

	@Json(name = "1More")
	public Set<String> oneMore = Collections.emptySet();

	@Json(name = "Treadmill")
	public Set<String> treadmill = Collections.emptySet();

	@Json(name = "None")
	public Set<String> none = Collections.emptySet();
}
