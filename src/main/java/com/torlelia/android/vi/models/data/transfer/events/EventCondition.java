/*
 * Carries one trainer event's trigger and gating settings as read from configuration: the event
 * name, the events that can trigger it, and an Attributes block of flags, occurrence limits and
 * stage and zone sets. TriggeredByEvent reduces its three event lists to one trigger name, and
 * Attributes rewrites legacy stage names to WorkoutStage names whenever its stages are read. Lists
 * and sets start empty, not null, so these lookups still work when a key is absent from the input.
 */
package com.torlelia.android.vi.models.data.transfer.events;

import com.torlelia.vi.training.models.WorkoutStage;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class EventCondition {

    private String trainerEventName;
    private EventCondition.TriggeredByEvent triggeredByEvent;
    private EventCondition.Attributes attributes;

    public String getTrainerEventName() {
        return trainerEventName;
    }

    public EventCondition.TriggeredByEvent getTriggeredByEvent() {
        return triggeredByEvent;
    }

    public EventCondition.Attributes getAttributes() {
        return attributes;
    }

    /**
     * Each list defaults to an immutable empty list, which findTrigger treats as no candidates.
     */
    public static class TriggeredByEvent {
        private List<String> trainerEvents = Collections.emptyList();
        private List<String> userEvents = Collections.emptyList();
        private List<String> lbEvents = Collections.emptyList();

        public List<String> getTrainerEvents() {
            return trainerEvents;
        }

        public List<String> getUserEvents() {
            return userEvents;
        }

        public List<String> getLbEvents() {
            return lbEvents;
        }

        /**
         * Takes the first entry of the first non-empty list, checking trainer events, then user
         * events, then lb events, so an earlier list always wins. For example, empty trainerEvents
         * and userEvents [a, b] give a. When all three are empty it returns an empty string, not
         * null.
         */
        public String findTrigger() {
            if (!trainerEvents.isEmpty()) return trainerEvents.get(0);
            if (!userEvents.isEmpty()) return userEvents.get(0);
            if (!lbEvents.isEmpty()) return lbEvents.get(0);

            return "";
        }
    }

    /**
     * Fields are package-private with getters; any field missing from the input stays false, zero
     * or the empty set.
     */
    public static class Attributes {
        boolean allowDuringWalking;
        boolean allowDuringCycling;
        boolean allowDuringIndoor;
        boolean blockDuringHillCoaching;
        boolean blockDuringStrideRateCoaching;
        boolean duringWorkoutIntroduction;
        boolean eventEnable;
        boolean eventEnableAdministrator;
        /**
         * The fields spell Occurence with one r while their getters spell Occurrence; keep this in
         * mind when matching input keys to fields.
         */
        int minTimeFromLastOccurence;
        int minTimeFromWorkoutStart;
        int maxNumberOfOccurrencesPerWorkout;
        int maxNumberOfOccurrencesPerDay;
        int maxNumberOfOccurrencesTotal;
        int maxEventOccurenceFrequencyInDays;
        /**
         * The default is an immutable empty set; remove on it returns false without throwing, so
         * getRelevantStages leaves it unchanged.
         */
        Set<String> relevantStages = Collections.emptySet();
        Set<String> effortZoneList = Collections.emptySet();
        int calibrationFlag;
        boolean duringASRFlag;

        public boolean isEventEnable() {
            return eventEnable;
        }

        public boolean isEventEnableAdministrator() {
            return eventEnableAdministrator;
        }

        public int getMinTimeFromLastOccurrence() {
            return minTimeFromLastOccurence;
        }

        public int getMinTimeFromWorkoutStart() {
            return minTimeFromWorkoutStart;
        }

        public int getMaxNumberOfOccurrencesPerWorkout() {
            return maxNumberOfOccurrencesPerWorkout;
        }

        public int getMaxNumberOfOccurrencesPerDay() {
            return maxNumberOfOccurrencesPerDay;
        }

        public int getMaxNumberOfOccurrencesTotal() {
            return maxNumberOfOccurrencesTotal;
        }

        public int getMaxEventOccurrenceFrequencyInDays() {
            return maxEventOccurenceFrequencyInDays;
        }

        public boolean isBlockDuringStrideRateCoaching() {
            return blockDuringStrideRateCoaching;
        }

        public boolean isBlockDuringHillCoaching() {
            return blockDuringHillCoaching;
        }

        public boolean isDuringWorkoutIntroduction() {
            return duringWorkoutIntroduction;
        }

        /**
         * Rewrites the set in place on each call: DURING_RUN, COOL_DOWN and POST_TRAINING are each
         * removed and replaced by the string form of the matching WorkoutStage, so a later call
         * finds nothing left to replace. For example, {DURING_RUN, X} becomes {X} plus the string
         * form of IN_RUN. The returned set is the field itself, so every caller sees the converted
         * names.
         */
        @SuppressWarnings("deprecation")
        public Set<String> getRelevantStages() {
            if (relevantStages.remove("DURING_RUN")) {
                relevantStages.add(WorkoutStage.IN_RUN.toString());
            }

            if (relevantStages.remove("COOL_DOWN")) {
                relevantStages.add(WorkoutStage.COOLDOWN.toString());
            }

            if (relevantStages.remove("POST_TRAINING")) {
                relevantStages.add(WorkoutStage.POST_WORKOUT.toString());
            }

            return relevantStages;
        }

        public Set<String> getEffortZoneList() {
            return effortZoneList;
        }

        public int getCalibrationFlag() {
            return calibrationFlag;
        }

        public boolean isDuringASRFlag() {
            return duringASRFlag;
        }

        public boolean isAllowDuringWalking() {
            return allowDuringWalking;
        }

        public boolean isAllowDuringCycling() {
            return allowDuringCycling;
        }

        public boolean isAllowDuringIndoor() {
            return allowDuringIndoor;
        }
    }
}
