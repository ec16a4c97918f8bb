/*
 * Holds an app launch count and a list of per-event prompt records for Jackson to read and write,
 * and each record holds its own list of per-variation counters. The three levels are nested static
 * classes, and each list getter except getDependantBy returns an empty list in place of null.
 * TrainerEventPromptData carries its event name under the JSON key "id" through getId and setId,
 * while @JsonIgnore keeps the plain field out. Timestamps come in two forms: a Double on the event
 * record, which its setter normalizes to milliseconds, and a Date on each variation counter.
 */
package com.torlelia.android.vi.models.data.transfer.platform;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class EventHistoryData {
    private Integer appLaunchCount;
    /**
     * Defaults to the shared immutable empty list, so adding to it throws
     * UnsupportedOperationException; a new list has to be stored through the setter or
     * constructor.
     */
    private List<TrainerEventPromptData> trainerEventPrompts = Collections.emptyList();

    public EventHistoryData() {
    }

    /**
     * The list reference is stored as passed, and null is allowed because getTrainerEventPrompts
     * substitutes an empty list on read.
     */
    public EventHistoryData(Integer appLaunchCount, List<TrainerEventPromptData> trainerEventHistory) {
        this.appLaunchCount = appLaunchCount;
        this.trainerEventPrompts = trainerEventHistory;
    }

    public Integer getAppLaunchCount() {
        return this.appLaunchCount;
    }

    public List<TrainerEventPromptData> getTrainerEventPrompts() {
        // Returns an empty list without writing it back, so the field stays null after a null was
        // set.
        return this.trainerEventPrompts != null ? this.trainerEventPrompts : Collections.emptyList();
    }

    public void setAppLaunchCount(Integer appLaunchCount) {
        this.appLaunchCount = appLaunchCount;
    }

    public void setTrainerEventPrompts(List<TrainerEventPromptData> trainerEventPrompts) {
        this.trainerEventPrompts = trainerEventPrompts;
    }

    /**
     * Structure storing the information per event name
     * Used inside EventHistoryData
     */
    public static class TrainerEventPromptData {
        /**
         * Same immutable empty default as the outer list; callers must not add to the list
         * returned before a real one is set.
         */
        private List<PromptVariationCounterData> promptVariationCounters = Collections.emptyList();
        /**
         * Read and written under the JSON key "lastOccurenceDate"; the value is a number, not a
         * date object as in PromptVariationCounterData.
         */
        @JsonProperty("lastOccurenceDate")
        private Double lastOccurrenceDate;
        /**
         * Read and written under the JSON key "occurencies".
         */
        @JsonProperty("occurencies")
        private Integer occurrences; // number of times it happened
        private Integer index;
        /**
         * Ignored as "eventName" in JSON; the same value travels under "id" through getId and
         * setId.
         */
        @JsonIgnore
        private String eventName;
        private Integer promptId;

        public TrainerEventPromptData() {
        }

        /**
         * Assigns lastOccurrenceDate directly, skipping the seconds-to-milliseconds step in
         * setLastOccurrenceDate. Passing 1,700,000,000 stores 1,700,000,000, while the setter
         * would store 1,700,000,000,000.
         */
        public TrainerEventPromptData(List<PromptVariationCounterData> promptVariationCounters, Double dateNowSeconds, Integer occurrences, String eventName, Integer promptId) {
            this.promptVariationCounters = promptVariationCounters;
            this.lastOccurrenceDate = dateNowSeconds;
            this.occurrences = occurrences;
            this.index = index;
            this.eventName = eventName;
            this.promptId = promptId;
        }

        /**
         * Supplies the "id" key on output from eventName, so getId and getEventName always return
         * the same value.
         */
        @JsonProperty("id")
        public String getId() {
            return this.eventName;
        }

        public String getEventName() {
            return this.eventName;
        }

        /**
         * Writes the same field as setEventName, so whichever is called last wins.
         */
        public void setId(final String eventName) {
            this.eventName = eventName;
        }

        public void setEventName(final String eventName) {
            this.eventName = eventName;
        }

        /**
         * Unlike the outer getter, this one writes the empty list into the field, so later calls
         * return that same immutable instance until a setter replaces it.
         */
        public List<PromptVariationCounterData> getPromptVariationCounters() {
            if (this.promptVariationCounters == null) {
                this.promptVariationCounters = Collections.emptyList();
            }
            return this.promptVariationCounters;
        }

        public Double getLastOccurrenceDate() {
            return lastOccurrenceDate;
        }

        public Integer getOccurrences() {
            return occurrences;
        }

        public Integer getIndex() {
            return index;
        }

        public Integer getPromptId() {
            return promptId;
        }

        public void setPromptVariationCounters(List<PromptVariationCounterData> promptVariationCounter) {
            this.promptVariationCounters = promptVariationCounter;
        }

        public void setLastOccurrenceDate(Double lastOccurrenceDate) {
            // Values below 10,000,000,000 (seconds up to the year 2286) are multiplied by 1000,
            // so 1,700,000,000 becomes 1,700,000,000,000. Null and larger values are stored unchanged.
            if (lastOccurrenceDate != null && lastOccurrenceDate < 10000000000L) {  // this is likely in a seconds format (old data), let's convert it to ms
                // The product is computed in double, so fractional seconds keep their
                // milliseconds: 1,700,000,000.5 becomes 1,700,000,000,500.
                this.lastOccurrenceDate = lastOccurrenceDate * 1000;
            } else {
                this.lastOccurrenceDate = lastOccurrenceDate;
            }
        }

        public void setOccurrences(Integer occurrences) {
            this.occurrences = occurrences;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }

        public void setPromptId(Integer promptID) {
            this.promptId = promptID;
        }

        /**
         * Structure storing the counter per prompt variation
         * Used inside TrainerEventPromptData
         */
        public static class PromptVariationCounterData {
            /**
             * Uses the same JSON key as the parent record's date but holds a Date instead of a
             * Double, so the two values cannot be copied across without conversion.
             */
            @JsonProperty("lastOccurenceDate")
            private Date lastOccurrence;
            private Integer variationId;
            private Integer count;
            private String currentWorkoutId;
            /**
             * Has no empty-list default, so it stays null until set.
             */
            private List<Integer> dependantBy;

            public PromptVariationCounterData() {
            }

            /**
             * The int arguments are boxed into the Integer fields; currentWorkoutId and
             * dependantBy stay null.
             */
            public PromptVariationCounterData(int variationId, int count, Date occurence) {
                this.variationId = variationId;
                this.count = count;
                this.lastOccurrence = occurence;
            }

            public Date getLastOccurrence() {
                return lastOccurrence;
            }

            public void setLastOccurrence(final Date lastOccurrence) {
                this.lastOccurrence = lastOccurrence;
            }

            public Integer getVariationId() {
                return variationId;
            }

            public Integer getCount() {
                return count;
            }

            public void setCount(final Integer count) {
                this.count = count;
            }

            public void setVariationId(final Integer variationId) {
                this.variationId = variationId;
            }

            public String getCurrentWorkoutId() {
                return this.currentWorkoutId;
            }

            public void setCurrentWorkoutId(String workoutId) {
                this.currentWorkoutId = workoutId;
            }

            /**
             * Unlike the other list getters here, returns null when nothing was set, so callers
             * must check before iterating.
             */
            public List<Integer> getDependantBy() {
                return this.dependantBy;
            }

            public void setDependantBy(List<Integer> dependantBy) {
                this.dependantBy = dependantBy;
            }
        }
    }
}
