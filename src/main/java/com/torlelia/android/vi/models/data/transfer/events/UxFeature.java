/*
 * Describes one UX feature as read from configuration: its name, the trainer event it belongs to,
 * the stages it applies to, and an Attributes block of queueing, interruption and playback
 * settings. The two nested enums convert to and from plain integers through Jackson, so the JSON
 * holds numbers rather than constant names. An unknown number falls back to the None constant
 * instead of failing the read.
 */
package com.torlelia.android.vi.models.data.transfer.events;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Collections;
import java.util.Set;

@SuppressWarnings("UnusedDeclaration")
public class UxFeature {
    private String featureName;
    private String trainerEvent;
    /**
     * Defaults to an immutable empty set, so a feature with no stages in the input returns an
     * empty set, not null.
     */
    private Set<String> relevantStages = Collections.emptySet();
    private Attributes attributes;

    public String getFeatureName() {
        return featureName;
    }

    public String getTrainerEvent() {
        return trainerEvent;
    }

    public Set<String> getRelevantStages() {
        return relevantStages;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * Private fields with getters only; keys missing from the input leave booleans false, the int
     * zero and both enum fields null.
     */
    public static class Attributes {
        private UxPriority waitingListPriority;
        private boolean shouldKeepOnQueue;
        private int maxTimeFromEventTrigger;
        private UxClearQueueType clearQueueType;
        private boolean breakthrough;
        private boolean mixWithMusic;
        private UxPriority eventHierarchy;

        //flags
        private boolean userRequestFlag;
        private boolean allowDuringCall;
        private boolean allowDuringPause;

        /**
         * Bound from the JSON key allowDuringSRC, and exposed through
         * isAllowDuringStepRateCoaching.
         */
        @JsonProperty(value = "allowDuringSRC")
        private boolean allowDuringSrc;
        private boolean allowDuringBeacon;

        private boolean canBeDistrupted;
        private boolean alwaysGoOut;

        public boolean isAllowDuringCall() {
            return allowDuringCall;
        }

        public boolean isAllowDuringBeacon() {
            return allowDuringBeacon;
        }

        public boolean isAllowDuringStepRateCoaching() {
            return allowDuringSrc;
        }

        public boolean isAllowDuringPause() {
            return allowDuringPause;
        }

        public boolean isUserRequestFlag() {
            return userRequestFlag;
        }

        public boolean isBreakthrough() {
            return breakthrough;
        }

        public boolean isAlwaysGoOut() {
            return alwaysGoOut;
        }

        public boolean isCanBeDistrupted() {
            return canBeDistrupted;
        }

        public boolean isShouldKeepOnQueue() {
            return shouldKeepOnQueue;
        }

        public int getMaxTimeFromEventTrigger() {
            return maxTimeFromEventTrigger;
        }

        public UxPriority getEventHierarchy() {
            return eventHierarchy;
        }

        public UxPriority getWaitingListPriority() {
            return waitingListPriority;
        }

        public UxClearQueueType getClearQueueType() {
            return clearQueueType;
        }

        public boolean isMixWithMusic() {
            return mixWithMusic;
        }
    }

    /**
     * Each constant carries a fixed integer, rising from 1 for High to 5 for Lowest, with None at
     * 0.
     */
    public enum UxPriority {
        UxPriorityNone(0),
        UxPriorityHigh(1),
        UxPriorityMedium(2),
        UxPriorityLow(3),
        UxPriorityLower(4),
        UxPriorityLowest(5);

        private final int value;

        UxPriority(int value) {
            this.value = value;
        }

        @JsonCreator
        public static UxPriority fromValue(int value) {
            for (UxPriority item : UxPriority.values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return UxPriorityNone;
        }

        /**
         * Writes the constant as its integer, which fromValue maps back to the same constant.
         */
        @JsonValue
        public int value() {
            return this.value;
        }
    }

    /**
     * Integer-coded queue clearing mode from 0 to 2, converted the same way as UxPriority.
     */
    public enum UxClearQueueType {
        UxClearQueueTypeNone(0),
        UxClearQueueTypeFlag(1),
        UxClearQueueTypeAll(2);

        private final int value;

        UxClearQueueType(int value) {
            this.value = value;
        }

        @JsonCreator
        public static UxClearQueueType fromValue(int value) {
            for (UxClearQueueType item : UxClearQueueType.values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return UxClearQueueTypeNone;
        }

        @JsonValue
        public int value() {
            return this.value;
        }
    }
}
