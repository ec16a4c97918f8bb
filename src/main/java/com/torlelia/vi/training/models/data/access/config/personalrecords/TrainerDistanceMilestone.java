/*
 * Describes a configured distance milestone: its distance and name, whether it fires, and the
 * event names used when it is approached or achieved. MilestoneType maps lowercase type strings to
 * enum constants.
 */
package com.torlelia.vi.training.models.data.access.config.personalrecords;

public interface TrainerDistanceMilestone {
    int getDistance();
    String getName();
    boolean isFireAchieved();
    int getApproachingDistance();
    String getApproachingFastestEvent();
    String getAchievedEvent();
    String getAchievedFastestEvent();
    String getRequiredEventForFastest();
    MilestoneType getType();

    enum MilestoneType {
        METRIC("metric"),
        US("us"),
        UNIVERSAL("universal");

        private final String typeName;
        MilestoneType(String name)
        {
            typeName = name;
        }

        /**
         * Compares exact, case-sensitive strings against the three constants. So "Metric" or null
         * matches nothing and throws IllegalArgumentException instead of returning a default.
         */
        public static MilestoneType fromTypeName(String name)
        {
            for (MilestoneType type : values())
            {
                if (type.typeName.equals(name))
                {
                    return type;
                }
            }

            throw new IllegalArgumentException("Unknown type name: " + name);
        }
    }
}
