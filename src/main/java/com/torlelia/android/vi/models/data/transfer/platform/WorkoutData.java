/*
 * Holds the summary of one workout for Jackson to read and write: identifiers, totals and
 * averages, start time and time zone, classification strings, a source enum, device names,
 * achievements, insights, a race summary and a rating. Public fields sit beside getters and
 * setters, so code may use either. The list fields start as immutable empty lists and
 * workoutRating as a new instance, so a new object has no nulls there, but the setters can store
 * null. getStartTime turns the stored epoch milliseconds into a new Date on each call, and getOs
 * returns a fixed "android".
 */
package com.torlelia.android.vi.models.data.transfer.platform;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class WorkoutData {
    public String workoutId;
    public int duration;
    public int distance;
    /**
     * Kept apart from distance, so a distance entered by the user does not overwrite the measured
     * one.
     */
    public int userEnteredDistance;
    public int cooldownDuration;
    public double target;
    public int calories;
    public int avgHR;
    public float avgSpeed;
    public float maxSpeed;
    public int avgCadence;
    public int totalSteps;
    public int climb;
    /**
     * Read and written under the JSON key "startTimeEpoch"; the value is epoch milliseconds, since
     * getStartTime passes it straight to the Date constructor.
     */
    @JsonProperty("startTimeEpoch")
    public long startTime;
    public double timeZone;
    /**
     * Defaults to the shared immutable empty list, so adding to it throws
     * UnsupportedOperationException; a new list has to be assigned. The same holds for insights
     * and raceSummary.
     */
    public List<WorkoutAchievementData> achievements = Collections.emptyList();
    public String stage;
    public String type;
    public Source source;
    public String device;
    public String lbDevice;
    /**
     * Boxed, unlike the other numeric totals, so null can mean no race finish time while 0 stays a
     * real value.
     */
    public Integer timeToFinishRace;
    public List<String> insights = Collections.emptyList();
    public List<Integer> raceSummary = Collections.emptyList();
    /**
     * Each WorkoutData gets its own rating object from the no-argument constructor, so
     * getWorkoutRating returns non-null until a null is set.
     */
    public WorkoutRatingDto workoutRating = new WorkoutRatingDto();
    private int initialUserDataVersion;
    private int endUserDataVersion;
    private String appVersion;
    /**
     * Read and written under the JSON key "isIndoor"; a missing key leaves it null, not false.
     */
    @JsonProperty("isIndoor")
    private Boolean indoor;
    private String activityType;
    private String volumeType;
    /**
     * Read and written under the JSON key "isRace"; null when absent, so unboxing the isRace
     * result needs a null check.
     */
    @JsonProperty("isRace")
    private Boolean race;
    private String cardId;
    private String flowId;
    private String syncId;
    private String title;

    public String getWorkoutId() {
        return workoutId;
    }

    public void setWorkoutId(final String workoutId) {
        this.workoutId = workoutId;
    }

    /**
     * Builds a new Date from the millisecond field on every call, so changing the returned Date
     * leaves the field unchanged; a startTime of 0 yields the Date at the epoch.
     */
    public Date getStartTime() {
        return new Date(startTime);
    }

    /**
     * Takes epoch milliseconds as a long, the same form the getter expects, not a Date.
     */
    public void setStartTime(final long startTime) {
        this.startTime = startTime;
    }

    public String getActivityType() {
        return this.activityType;
    }

    public void setActivityType(final String activityType) {
        this.activityType = activityType;
    }

    public String getVolumeType() {
        return this.volumeType;
    }

    public void setVolumeType(final String volumeType) {
        this.volumeType = volumeType;
    }

    /**
     * Returns the boxed value and may return null.
     */
    public Boolean isIndoor() {
        return this.indoor;
    }

    public void setIndoor(final Boolean indoor) {
        this.indoor = indoor;
    }

    public Boolean isRace() {
        return this.race;
    }

    public void setRace(final Boolean race) {
        this.race = race;
    }

    public String getCardId() {
        return this.cardId;
    }

    public void setCardId(final String cardID) {
        this.cardId = cardID;
    }

    public String getFlowId() {
        return this.flowId;
    }

    public void setFlowId(final String flowId) {
        this.flowId = flowId;
    }

    public String getSyncId() {
        return this.syncId;
    }

    public void setSyncId(final String syncId) {
        this.syncId = syncId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getType() {
        return this.type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public double getTimeZone() {
        return this.timeZone;
    }

    public void setTimeZone(final double timeZone) {
        this.timeZone = timeZone;
    }

    public Source getSource() {
        return this.source;
    }

    public void setSource(final Source source) {
        this.source = source;
    }

    public String getDevice() {
        return this.device;
    }

    public void setDevice(final String device) {
        this.device = device;
    }

    public String getLbDevice() {
        return this.lbDevice;
    }

    public void setLbDevice(final String lbDevice) {
        this.lbDevice = lbDevice;
    }

    public int getInitialUserDataVersion() {
        return this.initialUserDataVersion;
    }

    public void setInitialUserDataVersion(final int initialUserDataVersion) {
        this.initialUserDataVersion = initialUserDataVersion;
    }

    public int getEndUserDataVersion() {
        return this.endUserDataVersion;
    }

    public void setEndUserDataVersion(final int endUserDataVersion) {
        this.endUserDataVersion = endUserDataVersion;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public void setAppVersion(final String appVersion) {
        this.appVersion = appVersion;
    }

    public String getStage() {
        return this.stage;
    }

    public void setStage(final String stage) {
        this.stage = stage;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(final int duration) {
        this.duration = duration;
    }

    public int getDistance() {
        return this.distance;
    }

    public void setDistance(final int distance) {
        this.distance = distance;
    }

    public int getUserEnteredDistance() {
        return this.userEnteredDistance;
    }

    public void setUserEnteredDistance(final int userEnteredDistance) {
        this.userEnteredDistance = userEnteredDistance;
    }

    public int getCooldownDuration() {
        return this.cooldownDuration;
    }

    public void setCooldownDuration(final int cooldownDuration) {
        this.cooldownDuration = cooldownDuration;
    }

    public double getTarget() {
        return this.target;
    }

    public void setTarget(final double target) {
        this.target = target;
    }

    public int getCalories() {
        return this.calories;
    }

    public void setCalories(final int calories) {
        this.calories = calories;
    }

    public int getAvgHR() {
        return this.avgHR;
    }

    public void setAvgHR(final int avgHR) {
        this.avgHR = avgHR;
    }

    public float getAvgSpeed() {
        return this.avgSpeed;
    }

    public void setAvgSpeed(final float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public float getMaxSpeed() {
        return this.maxSpeed;
    }

    public void setMaxSpeed(final float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public int getAvgCadence() {
        return this.avgCadence;
    }

    public void setAvgCadence(final int avgCadence) {
        this.avgCadence = avgCadence;
    }

    public int getTotalSteps() {
        return this.totalSteps;
    }

    public void setTotalSteps(final int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public int getClimb() {
        return this.climb;
    }

    public void setClimb(final int climb) {
        this.climb = climb;
    }

    public Integer getTimeToFinishRace() {
        return this.timeToFinishRace;
    }

    public void setTimeToFinishRace(final Integer timeToFinishRace) {
        this.timeToFinishRace = timeToFinishRace;
    }

    public List<WorkoutAchievementData> getAchievements() {
        return this.achievements;
    }

    public void setAchievements(final List<WorkoutAchievementData> achievements) {
        this.achievements = achievements;
    }

    public List<String> getInsights() {
        return this.insights;
    }

    public void setInsights(final List<String> insights) {
        this.insights = insights;
    }

    public List<Integer> getRaceSummary() {
        return this.raceSummary;
    }

    public void setRaceSummary(final List<Integer> raceSummary) {
        this.raceSummary = raceSummary;
    }

    public WorkoutRatingDto getWorkoutRating() {
        return this.workoutRating;
    }

    public void setWorkoutRating(final WorkoutRatingDto workoutRating) {
        this.workoutRating = workoutRating;
    }

    /**
     * Has no backing field or setter and always returns "android" whatever the instance holds.
     */
    public String getOs() {
        return "android";
    }

    public enum Source {
        @JsonProperty("file")
        FILE,
        @JsonProperty("sensor")
        SENSOR
    }


    /**
     * A named achievement with a numeric value; value is a primitive double, so it reads 0.0 when
     * never set and name reads null.
     */
    public static class WorkoutAchievementData {
        public String name;
        public double value;

        public WorkoutAchievementData() {
        }

        public String getName() {
            return this.name;
        }

        public void setName(final String name) {
            this.name = name;
        }

        public double getValue() {
            return this.value;
        }

        public void setValue(final double value) {
            this.value = value;
        }
    }
}
