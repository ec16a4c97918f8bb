/*
 * Moshi-mapped list of named events, each with a firing time in minutes; the list stays null if
 * its key is absent.
 */
package com.torlelia.vi.training.models.data.transfer.config;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * The root of the timed event definitions.
 */
public class TimedEventDefinitions {

	@Json(name = "events")
	public List<Event> events = null;

	public static class Event {

		@Json(name = "name")
		public String name;

		@Json(name = "timeToFireMinutes")
		public int timeToFireMinutes;

	}

}
