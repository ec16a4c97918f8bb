/*
 * Immutable implementation of TrainerDistanceMilestone: every value is set once in the constructor
 * and returned unchanged by its matching getter. The optional required event is unwrapped at
 * construction, so getRequiredEventForFastest gives either the string or null, never an Optional.
 */
package com.torlelia.android.vi.models.data.transfer.personalrecords.definition;

import com.google.common.base.Optional;
import com.torlelia.vi.training.models.data.access.config.personalrecords.TrainerDistanceMilestone;

public class DistanceMilestone implements TrainerDistanceMilestone {

    private final TrainerDistanceMilestone.MilestoneType type;
    private final String name;
    private final String achievedEvent;
    private final String approachingFastestEvent;
    private final String achievedFastestEvent;
    private final int distance;
    private final int approachingDistance;
    private final boolean fireAchieved;
    /**
     * Null when the constructor received an absent Optional.
     */
    private final String requiredEventForFastest;

    /**
     * The Optional argument itself must be non-null, since orNull is called on it; an absent value
     * is stored as null. The other arguments are stored as given, with no checks on nulls or on
     * how distance and approachingDistance relate.
     */
    public DistanceMilestone(MilestoneType type, String name, String achievedEvent,
                             String approachingFastestEvent, String achievedFastestEvent, int distance,
                             int approachingDistance, boolean fireAchieved,
                             Optional<String> requiredEventForFastestHolder) {
        this.type = type;
        this.name = name;
        this.achievedEvent = achievedEvent;
        this.approachingFastestEvent = approachingFastestEvent;
        this.achievedFastestEvent = achievedFastestEvent;
        this.distance = distance;
        this.approachingDistance = approachingDistance;
        this.fireAchieved = fireAchieved;
        this.requiredEventForFastest = requiredEventForFastestHolder.orNull();
    }


    @Override
    public TrainerDistanceMilestone.MilestoneType getType() {
        return type;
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

    /**
     * Returns null rather than an Optional when no required event was given, so callers have to
     * check before using it.
     */
    @Override
    public String getRequiredEventForFastest() {
        return requiredEventForFastest;
    }
}
