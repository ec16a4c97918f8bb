/*
 * Moshi-mapped config holding a list of distance milestones. Each entry exposes its JSON fields
 * through the TrainerDistanceMilestone interface, so callers read milestones through getters
 * rather than the raw fields. Keys missing from the JSON leave strings null, ints 0 and booleans
 * false.
 */
package com.torlelia.vi.training.models.data.transfer.config;

import com.torlelia.vi.training.models.data.access.config.personalrecords.TrainerDistanceMilestone;
import com.squareup.moshi.Json;

import java.util.List;

public class DistanceMilestoneDefinitions {
	/**
	 * Stays null when the key is absent from the JSON, so callers must check it before iterating.
	 */
	@Json(name = "distance_milestones")
	public List<DistanceMilestone> distanceMilestones = null;

	public static class DistanceMilestone implements TrainerDistanceMilestone {

		@Json(name = "type")
		public String type;
		@Json(name = "name")
		public String name;
		@Json(name = "requiredEventForFastest")
		public String requiredEventForFastest = null;

		@Json(name = "achievedEvent")
		public String achievedEvent;
		@Json(name = "approachingFastestEvent")
		public String approachingFastestEvent;
		@Json(name = "achievedFastestEvent")
		public String achievedFastestEvent;

		@Json(name = "distance")
		public int distance;

		@Json(name = "approachingDistance")
		public int approachingDistance;

		@Json(name = "fireAchieved")
		public boolean fireAchieved;

		@Override
		public MilestoneType getType() {
			// The type string is resolved through MilestoneType.fromTypeName on every call rather
			// than stored, so a change to the field shows up at once.
			return MilestoneType.fromTypeName(type);
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public String getAchievedEvent() {
			return achievedEvent;
		}

		@Override
		public String getApproachingFastestEvent() {
			return approachingFastestEvent;
		}

		@Override
		public String getAchievedFastestEvent() {
			return achievedFastestEvent;
		}

		@Override
		public int getDistance() {
			return distance;
		}

		@Override
		public int getApproachingDistance() {
			return approachingDistance;
		}

		@Override
		public boolean isFireAchieved() {
			return fireAchieved;
		}

		@Override
		public String getRequiredEventForFastest() {
			return requiredEventForFastest;
		}
	}
}
