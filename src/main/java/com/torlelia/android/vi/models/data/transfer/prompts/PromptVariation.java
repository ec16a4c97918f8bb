/*
 * Holds one prompt variation read from JSON through Jackson: an id, a recipe of strings, and
 * optional conditions such as occurrence limits, a workout range, version and date windows,
 * progress windows, locations, stages, activity types, hardware and dependencies. Nested classes
 * group related conditions, and the nested enums turn JSON string codes into constants, falling
 * back to a default constant for unmatched codes. DateRange keeps its dates and times as strings
 * and parses them only when a derived getter is called. Once built, only the trainer event and the
 * recipe can be changed, through setTrainerEvent and clearRecipe.
 */
package com.torlelia.android.vi.models.data.transfer.prompts;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.common.base.Optional;
import com.torlelia.vi.training.util.DateFormats;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.data.access.config.HardwareType;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

public class PromptVariation {

    /**
     * Fully qualified class name, used as the log tag when DateRange fails to parse a date or
     * time.
     */
    private static final String TAG = PromptVariation.class.getName();

    /**
     * Stays -1 when the JSON has no "id" key.
     */
    @JsonProperty("id")
    private int promptId = -1;
    /**
     * Starts as the shared immutable empty list, so a missing "recipe" key yields an empty list
     * rather than null; adding to it throws UnsupportedOperationException.
     */
    @JsonProperty("recipe")
    private List<String> promptRecipe = Collections.emptyList();
    private int verbosity;
    /**
     * These limits are boxed, so null means the JSON gave no value, which callers can tell apart
     * from an explicit 0.
     */
    private Integer maxOccurrences;
    private Integer maxOccurrencesPerWorkout;
    private Integer notInWorkout;
    private VolumeType volumeType;
    /**
     * Null means the JSON did not specify indoor or outdoor.
     */
    private Boolean indoor;
    /**
     * Defaults to true when the JSON leaves the key out.
     */
    private boolean dependentBetweenWorkouts = true;
    private Integer asrDeficiency;
    private CalibrationState calibrationState;

    /**
     * Both range bounds default to -1 when their keys are absent; being boxed, an explicit JSON
     * null leaves them null instead.
     */
    @JsonProperty("workoutRangeStart")
    private Integer rangeStart = -1;
    @JsonProperty("workoutRangeEnd")
    private Integer rangeEnd = -1;

    private Versions firmwareVersion;
    private Versions appVersion;
    private DateRange dateRange;
    private VolumeProgress volumeProgress;
    private TimeProgress timeProgress;
    /**
     * Each list condition defaults to an empty immutable list, so a missing key reads as empty,
     * not null.
     */
    private List<Location> locations = Collections.emptyList();
    private List<WorkoutStage> workoutStages = Collections.emptyList();
    private List<ActivityType> activityTypes = Collections.emptyList();
    private List<HardwareRequirement> hardwareRequirement = Collections.emptyList();
    private List<Integer> dependentOn = Collections.emptyList();
    private List<String> workoutCardId = Collections.emptyList();
    private List<String> workoutFlowId = Collections.emptyList();

    private String trainerEvent;

    // Getters
    public int getPromptId() {
        return promptId;
    }

    public List<String> getPromptRecipe() {
        return promptRecipe;
    }

    public int getVerbosity() {
        return verbosity;
    }

    public Integer getMaxOccurrences() {
        return maxOccurrences;
    }

    public Integer getMaxOccurrencesPerWorkout() {
        return maxOccurrencesPerWorkout;
    }

    public Integer getNotInWorkout() {
        return notInWorkout;
    }

    public Integer getAsrDeficiency() {
        return asrDeficiency;
    }

    public VolumeType getVolumeType() {
        return volumeType;
    }

    /**
     * Returns a Boolean that may be null; unboxing it straight into a boolean throws
     * NullPointerException.
     */
    public Boolean isIndoor() {
        return indoor;
    }

    public boolean isDependentBetweenWorkouts() {
        return dependentBetweenWorkouts;
    }

    public Integer getRangeStart() {
        return rangeStart;
    }

    public Integer getRangeEnd() {
        return rangeEnd;
    }

    public Versions getFirmwareVersion() {
        return firmwareVersion;
    }

    public Versions getAppVersion() {
        return appVersion;
    }

    public DateRange getDateRange() {
        return dateRange;
    }

    public VolumeProgress getVolumeProgress() {
        return volumeProgress;
    }

    public TimeProgress getTimeProgress() {
        return timeProgress;
    }

    public List<Location> getLocations() {
        return locations;
    }

    public List<WorkoutStage> getWorkoutStages() {
        return workoutStages;
    }

    public List<ActivityType> getActivityTypes() {
        return activityTypes;
    }

    public List<HardwareRequirement> getHardwareRequirement() {
        return hardwareRequirement;
    }

    public List<Integer> getDependentOn() {
        return dependentOn;
    }

    public List<String> getWorkoutCardId() {
        return workoutCardId;
    }

    public List<String> getWorkoutFlowId() {
        return workoutFlowId;
    }

    public String getTrainerEvent() {
        return trainerEvent;
    }

    public void setTrainerEvent(String trainerEvent) {
        this.trainerEvent = trainerEvent;
    }

    /**
     * Replaces the reference rather than emptying the list in place, which works even when the
     * current list is immutable; anyone still holding the old list keeps its contents.
     */
    public void clearRecipe() {
        promptRecipe = Collections.emptyList();
    }

    public CalibrationState getCalibrationState() {
        return calibrationState;
    }

    /**
     * Start and end are kept as raw strings; nothing here parses or compares them.
     */
    public static class Versions {
        private String start;
        private String end;

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }
    }

    public static class VolumeProgress {
        private int minPct;
        private int maxPct;

        public int getMinPct() {
            return minPct;
        }

        public int getMaxPct() {
            return maxPct;
        }
    }

    public static class TimeProgress {
        private int minTime;
        private int maxTime;

        public int getMinTime() {
            return minTime;
        }

        public int getMaxTime() {
            return maxTime;
        }
    }

    /**
     * Dates and times are stored as strings and parsed by the JsonIgnore getters on each call, so
     * a malformed value shows up only when read.
     */
    public static class DateRange {
        private String start;
        private String end;
        private String startTime;
        private String endTime;
        /**
         * Unlike the list fields, this set has no default and is null when the key is absent.
         */
        private Set<Integer> daysOfWeek;
        private boolean ignoreLocale = false;
        /**
         * Defaults to 1 when the JSON gives no frequency.
         */
        private int frequency = 1;

        /**
         * JsonIgnore keeps this derived value out of JSON; it is absent when start is null or
         * cannot be parsed.
         */
        @JsonIgnore
        public Optional<DateTime> getStartDateTime() {
            return Optional.fromNullable(parseStringToDate(start));
        }

        @JsonIgnore
        public Optional<DateTime> getEndDateTime() {
            return Optional.fromNullable(parseStringToDate(end));
        }

        /**
         * A null string is not parsed, and an IllegalArgumentException from the parse is logged
         * and turned into null, so the date getters report absent instead of throwing.
         */
        private DateTime parseStringToDate(String date) {
            if (date != null) {
                try {
                    return DateFormats.parseDateTime(date);
                } catch (IllegalArgumentException e) {
                    Log.w(TAG, "Invalid date string: " + date, e);
                }
            }
            return null;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }


        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        /**
         * Returns null, not an Optional, when startTime is null or unparsable; otherwise keeps
         * only the time of day of the parsed DateTime in that DateTime's zone.
         */
        @JsonIgnore
        public LocalTime getLocalStartTime() {
            DateTime time = parseStringToTime(startTime);
            if (time != null) {
                return new LocalTime(time);
            }
            return null;
        }

        @JsonIgnore
        public LocalTime getLocalEndTime() {
            DateTime time = parseStringToTime(endTime);
            if (time != null) {
                return new LocalTime(time);
            }
            return null;
        }

        /**
         * Same null-and-log handling as parseStringToDate, but uses the time-only parse.
         */
        private DateTime parseStringToTime(String time) {
            if (time != null) {
                try {
                    return DateFormats.parseTime(time);
                } catch (IllegalArgumentException e) {
                    Log.w(TAG, "Invalid time string: " + time, e);
                }
            }
            return null;
        }


        public Set<Integer> getDaysOfWeek() {
            return daysOfWeek;
        }


        public int getFrequency() {
            return frequency;
        }

    }

    public static class Location {
        private String country;
        private List<String> subdivisions;

        public String getCountry() {
            return country;
        }

        public List<String> getSubdivisions() {
            return subdivisions;
        }

    }

    /**
     * Unrecognised codes fall back to NOT_APPLICABLE, whose code is the empty string.
     */
    public enum Gender {
        MALE("m"),
        FEMALE("f"),
        NOT_APPLICABLE("");

        private final String value;

        Gender(String value) {
            this.value = value;
        }

        /**
         * Matches codes case-insensitively: "M" gives MALE, while "x" or null matches nothing and
         * gives NOT_APPLICABLE.
         */
        @JsonCreator
        public static Gender fromValue(String value) {
            for (Gender gender : Gender.values()) {
                if (gender.value.equalsIgnoreCase(value)) {
                    return gender;
                }
            }
            return NOT_APPLICABLE;
        }

        /**
         * Jackson writes the short code, so NOT_APPLICABLE is written as an empty string.
         */
        @JsonValue
        public String value() {
            return value;
        }
    }

    public enum HardwareRequirement {
        VI_EARPHONES("viEarphones"),
        ONE_MORE("1more"),
        NO_HARDWARE("noHw"),
        UNKNOWN("");

        private final String value;

        HardwareRequirement(String value) {
            this.value = value;
        }

        /**
         * Case-insensitive match on the code, so "1MORE" gives ONE_MORE and any unmatched string
         * gives UNKNOWN.
         */
        @JsonCreator
        public static HardwareRequirement fromValue(String value) {
            for (HardwareRequirement req : HardwareRequirement.values()) {
                if (req.value.equalsIgnoreCase(value)) {
                    return req;
                }
            }
            return UNKNOWN;
        }

        @JsonValue
        public String value() {
            return value;
        }

        /**
         * Checks for null before the switch, because switching on a null enum throws
         * NullPointerException; null maps to NO_HARDWARE, and any type without its own case maps
         * to UNKNOWN.
         */
        public static HardwareRequirement fromHardwareType(HardwareType type) {

            if (type == null) {
                return NO_HARDWARE;
            }

            switch (type) {
                case ONE_MORE:
                    return HardwareRequirement.ONE_MORE;
                case VI_EARPHONES:
                    return HardwareRequirement.VI_EARPHONES;
                default:
                    return UNKNOWN;
            }
        }

    }

    public enum Platform {
        ANDROID, IOS
    }

    /**
     * With no JsonCreator, Jackson reads these by constant name.
     */
    public enum CalibrationState {
        CALIBRATED,
        UNCALIBRATED
    }

}
