/*
 * Holds one recorded workout as a Realm object: identifiers, timing, distance and body stats, its
 * MobileDevice and ViDevice, track points, insights, achievements, race times, a rating and fields
 * that track log uploads. Each public accessor of Workout reads or writes through the matching
 * realmGet$/realmSet$ method. Enum-typed properties are kept as their name strings and rebuilt
 * with valueOf when read. The constructor seeds every related object and list with an empty
 * instance, so the add methods work on a new workout. Average speed, computed pace, guided status
 * and race completion are worked out on demand from stored fields and have no field of their own.
 */
package com.torlelia.android.vi.models.data.access;

import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.data.access.personalrecords.TrainerWorkoutAchievement;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_torlelia_android_vi_models_data_access_WorkoutRealmProxyInterface;

import java.util.Date;
import java.util.List;

public class Workout
        extends RealmObject
        implements TrainerWorkout, com_torlelia_android_vi_models_data_access_WorkoutRealmProxyInterface {

    /**
     * The slack isRaceCompleted allows: a distance race counts as finished once the current volume
     * is within this amount of the total.
     */
    private static final int RACE_COMPLETED_THRESHOLD_METERS = 50;

    /**
     * None of these string identifiers is set by the constructor, so each reads null until it is
     * assigned.
     */
    private String workoutId;
    private String syncId;
    private String flowId;
    private String cardId;
    private Date startTime;
    /**
     * activityType, volumeType, source and stage hold enum constant names, and their getters turn
     * them back into enums with valueOf.
     */
    private String activityType;
    private String volumeType;
    /**
     * getAverageSpeedKph divides by this value and returns 0 while it is 0 or negative.
     */
    private int durationSeconds;
    private int cooldownDurationSeconds;
    /**
     * getAverageSpeedKph and getAveragePaceMinPerKm both treat this as meters and divide it by
     * 1000 to get kilometres.
     */
    private int distance;
    /**
     * The constructor sets this to -1, so a new workout reports -1 until setUserEnteredDistance is
     * called.
     */
    private int userEnteredDistance;
    private double climb;
    private int calories;
    private double averageHeartRate;
    private double averageCadence;
    private float totalSteps;
    private int stoppedPromptCount;
    private boolean zeroVerbosity;
    private String title;
    private boolean race;
    private boolean indoor;
    private String source;
    /**
     * The constructor creates an empty instance of each of these related objects and lists; the
     * setters can replace them.
     */
    private MobileDevice mobileDevice;
    private ViDevice viDevice;
    private RealmList<WorkoutTrackPoint> workoutTrackPoints;
    private double averagePace;
    private double estimatedSpeed;
    /**
     * Stored as a double, but getTarget returns it truncated to an int.
     */
    private double target;
    private int initialUserDataVersion;
    private int endUserDataVersion;
    private double maxSpeed;
    private String stage; // WorkoutStage name
    private int maxHeartRate;
    private int timeToFinishRace;
    /**
     * Each insight string is stored wrapped in its own RealmString element.
     */
    private RealmList<RealmString> insights;
    private RealmList<WorkoutAchievement> achievements;
    /**
     * An ordered list of race times. addRaceTime appends to it, and setRaceSummary replaces its
     * contents.
     */
    private RealmList<Integer> raceSummary;
    private WorkoutRating workoutRating;

    // fields for log upload
    private int uploadStatus;
    private String logFileTimestamp;
    private String fullLogFileName;

    /**
     * Only the relations, the lists and userEnteredDistance get values here. The string fields,
     * including the stored enum names, stay null, so enum getters fail until their setters have
     * run.
     */
    public Workout() {
        realmSet$userEnteredDistance(-1);
        realmSet$mobileDevice(new MobileDevice());
        realmSet$viDevice(new ViDevice());
        realmSet$workoutTrackPoints(new RealmList<WorkoutTrackPoint>());
        realmSet$insights(new RealmList<RealmString>());
        realmSet$achievements(new RealmList<WorkoutAchievement>());
        realmSet$raceSummary(new RealmList<Integer>());
        realmSet$workoutRating(new WorkoutRating());
    }

    @Override
    public String getWorkoutId() {
        return realmGet$workoutId();
    }

    public void setWorkoutId(String workoutId) {
        realmSet$workoutId(workoutId);
    }

    @Override
    public Date getStartTime() {
        return realmGet$startTime();
    }

    public void setStartTime(Date startTime) {
        realmSet$startTime(startTime);
    }

    @Override
    public ActivityType getActivityType() {
        // Enum.valueOf throws NullPointerException if activityType was never set, because the
        // constructor leaves it null. It throws IllegalArgumentException if the stored name
        // matches no constant.
        return ActivityType.valueOf(realmGet$activityType());
    }

    public void setActivityType(ActivityType activityType) {
        // Stores the constant's name. A null argument throws NullPointerException at name().
        realmSet$activityType(activityType.name());
    }

    @Override
    public VolumeType getVolumeType() {
        // The same rules apply as for getActivityType: the volume type must be set before it is
        // read, or valueOf throws.
        return VolumeType.valueOf(realmGet$volumeType());
    }

    public void setVolumeType(VolumeType volumeType) {
        realmSet$volumeType(volumeType.name());
    }

    @Override
    public boolean isIndoor() {
        return realmGet$indoor();
    }

    public void setIndoor(boolean indoor) {
        realmSet$indoor(indoor);
    }
    @Override
    public boolean isRace() {
        return realmGet$race();
    }

    public void setRace(boolean race) {
        realmSet$race(race);
    }

    public String getCardId() {
        return realmGet$cardId();
    }

    public void setCardId(String cardId) {
        realmSet$cardId(cardId);
    }

    public String getFlowId() {
        return realmGet$flowId();
    }

    public void setFlowId(String flowId) {
        realmSet$flowId(flowId);
    }

    public String getSyncId() {
        return realmGet$syncId();
    }

    public void setSyncId(String syncId) {
        realmSet$syncId(syncId);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    // region Field simplifications
    // region Source

    public enum Source {
        FILE,
        SENSOR
    }

    public Source getSource() {
        // Throws when setSource was never called, because valueOf receives the null field.
        return Source.valueOf(this.realmGet$source());
    }

    public void setSource(Source source) {
        this.realmSet$source(source.name());
    }

    // endregion

    @Override
    public int getTarget() {
        // The cast truncates toward zero; for example, a stored 4999.9 is returned as 4999.
        return (int) realmGet$target();
    }

    public void setTarget(double target) {
        realmSet$target(target);
    }

    @Override
    public double getEstimatedSpeed() {
        return realmGet$estimatedSpeed();
    }

    public void setEstimatedSpeed(double estimatedSpeed) {
        realmSet$estimatedSpeed(estimatedSpeed);
    }

    public int getInitialUserDataVersion() {
        return realmGet$initialUserDataVersion();
    }

    public void setInitialUserDataVersion(int version) {
        realmSet$initialUserDataVersion(version);
    }

    public int getEndUserDataVersion() {
        return realmGet$endUserDataVersion();
    }

    public void setEndUserDataVersion(int endUserDataVersion) {
        realmSet$endUserDataVersion(endUserDataVersion);
    }

    /**
     * Stores the name; getStage rebuilds the enum from it and throws if no stage was ever stored.
     */
    public void setStage(WorkoutStage stage) { realmSet$stage(stage.name()); }

    public WorkoutStage getStage() {
        return WorkoutStage.valueOf(realmGet$stage());
    }

    // endregion

    // region Stats

    @Override
    public int getDurationSeconds() {
        return realmGet$durationSeconds();
    }

    public void setDurationSeconds(int durationSeconds) {
        realmSet$durationSeconds(durationSeconds);
    }

    @Override
    public int getCooldownDurationSeconds() {
        return realmGet$cooldownDurationSeconds();
    }

    public void setCooldownDurationSeconds(int cooldownDurationSeconds) {
        realmSet$cooldownDurationSeconds(cooldownDurationSeconds);
    }

    @Override
    public int getDistance() {
        return realmGet$distance();
    }

    public void setDistance(int distance) {
        realmSet$distance(distance);
    }

    /**
     * Returns -1 for a workout whose user-entered distance was never set, which is the constructor
     * default.
     */
    public int getUserEnteredDistance() {
        return realmGet$userEnteredDistance();
    }

    public void setUserEnteredDistance(int userEntered) {
        realmSet$userEnteredDistance(userEntered);
    }

    public double getClimb() {
        return realmGet$climb();
    }

    public void setClimb(double climb) {
        realmSet$climb(climb);
    }

    @Override
    public int getCalories() { return realmGet$calories(); }

    @Override
    public void setCalories(int calories) { realmSet$calories(calories); }

    public double getMaxSpeed() {
        return realmGet$maxSpeed();
    }

    public void setMaxSpeed(double maxSpeed) {
        realmSet$maxSpeed(maxSpeed);
    }

    public double getAverageHeartRate() { return realmGet$averageHeartRate(); }

    public void setAverageHeartRate(double averageHeartRate) {
        realmSet$averageHeartRate(averageHeartRate);
    }

    public int getMaxHeartRate() { return realmGet$maxHeartRate(); }

    public void setMaxHeartRate(int maxHeartRate) {
        realmSet$maxHeartRate(maxHeartRate);
    }

    public double getAverageCadence() { return realmGet$averageCadence(); }

    public void setAverageCadence(double averageCadence) {
        realmSet$averageCadence(averageCadence);
    }

    public float getTotalSteps() { return realmGet$totalSteps(); }

    public void setTotalSteps(float totalSteps) { realmSet$totalSteps(totalSteps); }

    public int getStoppedPromptCount() { return realmGet$stoppedPromptCount(); }

    public void setStoppedPromptCount(int stoppedPromptCount) { realmSet$stoppedPromptCount(stoppedPromptCount); }

    public boolean isZeroVerbosity() {
        return realmGet$zeroVerbosity();
    }

    public void setZeroVerbosity(boolean value) {
        this.realmSet$zeroVerbosity(value);
    }

    public double getAveragePace() { return realmGet$averagePace(); }

    public void setAveragePace(double averagePace) {
        realmSet$averagePace(averagePace);
    }

    public int getTimeToFinishRace() { return realmGet$timeToFinishRace(); }

    public void setTimeToFinishRace(int timeToFinishRace) { realmSet$timeToFinishRace(timeToFinishRace); }


    @Override
    public MobileDevice getMobileDevice() {
        // Not null on a new workout, because the constructor supplies an empty MobileDevice;
        // setMobileDevice(null) can still make it null.
        return realmGet$mobileDevice();
    }

    public void setMobileDevice(MobileDevice mobileDevice) {
        realmSet$mobileDevice(mobileDevice);
    }

    @Override
    public ViDevice getViDevice() {
        // Not null on a new workout because of the constructor's empty ViDevice, until setViDevice
        // replaces it.
        return realmGet$viDevice();
    }

    public void setViDevice(ViDevice viDevice) {
        realmSet$viDevice(viDevice);
    }

    public double getAverageSpeedKph() {
        // Guards the division: with a duration of 0 the hour count would be 0 and the result
        // Infinity or NaN, so 0 is returned instead.
        if (realmGet$durationSeconds() > 0) {
            double distanceKm = realmGet$distance() / 1000.0;
            double durationHours = realmGet$durationSeconds() / 60.0 / 60.0;
            // Example: distance 5000 and duration 1800 give 5.0 km over 0.5 h, so 10.0 kph.
            return distanceKm / durationHours;
        }
        return 0;
    }

    /**
     * Computed from distance and duration each time it is called. It is separate from the stored
     * averagePace that getAveragePace returns, and nothing here keeps the two values in step.
     */
    public double getAveragePaceMinPerKm() {
        // Returns 0 for a zero or negative distance instead of dividing by zero kilometres.
        if (realmGet$distance() > 0) {
            double time_min = (double) realmGet$durationSeconds() / 60.0;
            double distance_km = (double) realmGet$distance() / 1000.0;
            // Example: 1800 seconds over 5000 gives 30.0 min / 5.0 km = 6.0 min per km.
            return time_min / distance_km;
        }
        return 0;
    }

    // endregion

    public RealmList<WorkoutTrackPoint> getWorkoutTrackPoints() {
        return realmGet$workoutTrackPoints();
    }

    public void addWorkoutTrackPoint(WorkoutTrackPoint workoutTrackPoint) {
        // Points whose isValid returns false are skipped without error.
        if (workoutTrackPoint.isValid()) {
            realmGet$workoutTrackPoints().add(workoutTrackPoint);
        }
    }

    public void addWorkoutTrackPoints(List<WorkoutTrackPoint> workoutTrackPoints) {
        // Appends every element in order with no isValid check, unlike addWorkoutTrackPoint.
        realmGet$workoutTrackPoints().addAll(workoutTrackPoints);
    }

    public RealmList<RealmString> getInsights() {
        return realmGet$insights();
    }

    @Override
    public void addInsight(String insight) {
        // Each call adds a new RealmString, so the same text added twice appears twice.
        realmGet$insights().add(new RealmString(insight));
    }

    public RealmList<WorkoutAchievement> getAchievements() {
        return realmGet$achievements();
    }

    @Override
    public void addAchievement(TrainerWorkoutAchievement achievement) {
        // The cast selects the WorkoutAchievement overload below, so this does not recurse. Any
        // TrainerWorkoutAchievement that is not a WorkoutAchievement throws ClassCastException.
        addAchievement((WorkoutAchievement) achievement);
    }

    public void addAchievement(WorkoutAchievement achievement) {
        // This checks the list, not the achievement. When the list is not valid the achievement is
        // dropped without error, and this method never sets the achievement's link back to this
        // workout.
        if (realmGet$achievements().isValid()) {
            realmGet$achievements().add(achievement);
        }
    }

    public RealmList<Integer> getRaceSummary() {
        return realmGet$raceSummary();
    }

    public void setRaceSummary(List<Integer> raceSummary) {
        // Clears the list before appending, so afterwards it holds exactly the given times in
        // their given order.
        realmGet$raceSummary().clear();
        realmGet$raceSummary().addAll(raceSummary);
    }

    @Override
    public void addRaceTime(int raceTime) {
        // Appends at the end, keeping earlier race times in order.
        realmGet$raceSummary().add(Integer.valueOf(raceTime));
    }

    public WorkoutRating getWorkoutRating() {
        return realmGet$workoutRating();
    }

    public void setWorkoutRating(WorkoutRating workoutRating) {
        realmSet$workoutRating(workoutRating);
    }

    @Override
    public boolean isGuided() {
        // Any non-null card id, even an empty string, makes the workout guided.
        return realmGet$cardId() != null;
    }

    @Override
    public boolean isRaceCompleted() {
        // Starts as false, and that is the result for every workout not flagged as a race.
        boolean completed = false;
        if (realmGet$race()) {
            final VolumeType volumeType = getVolumeType();
            if (volumeType == VolumeType.DISTANCE) {
                // Example: with a total of 5000, a current volume of 4950 completes the race (4950
                // >= 4950) and 4949 does not.
                completed = volumeType.currentVolumeOf(this) >= volumeType.totalVolumeOf(this) - RACE_COMPLETED_THRESHOLD_METERS;
            } else {
                // A race measured by any volume type other than DISTANCE counts as completed as
                // soon as it is flagged as a race.
                completed = true;
            }
        }

        return completed;
    }

    public int getUploadStatus() {
        return realmGet$uploadStatus();
    }

    public void setUploadStatus(int uploadStatus) {
        realmSet$uploadStatus(uploadStatus);
    }

    public String getLogFileTimestamp() {
        return realmGet$logFileTimestamp();
    }

    public void setLogFileTimestamp(String logFileTimestamp) {
        realmSet$logFileTimestamp(logFileTimestamp);
    }

    public String getFullLogFileName() {
        return realmGet$fullLogFileName();
    }

    public void setFullLogFileName(String fullLogFileName) {
        realmSet$fullLogFileName(fullLogFileName);
    }

    @Override
    public RealmList realmGet$achievements() {
        // These realmGet$/realmSet$ methods only read or write the backing field here. The public
        // accessors above call them instead of touching fields, so the generated Realm proxy can
        // override them for managed objects.
        return achievements;
    }

    @Override
    public String realmGet$activityType() {
        return activityType;
    }

    @Override
    public double realmGet$averageCadence() {
        return averageCadence;
    }

    @Override
    public double realmGet$averageHeartRate() {
        return averageHeartRate;
    }

    @Override
    public double realmGet$averagePace() {
        return averagePace;
    }

    @Override
    public int realmGet$calories() {
        return calories;
    }

    @Override
    public String realmGet$cardId() {
        return cardId;
    }

    @Override
    public double realmGet$climb() {
        return climb;
    }

    @Override
    public int realmGet$cooldownDurationSeconds() {
        return cooldownDurationSeconds;
    }

    @Override
    public int realmGet$distance() {
        return distance;
    }

    @Override
    public int realmGet$durationSeconds() {
        return durationSeconds;
    }

    @Override
    public int realmGet$endUserDataVersion() {
        return endUserDataVersion;
    }

    @Override
    public double realmGet$estimatedSpeed() {
        return estimatedSpeed;
    }

    @Override
    public String realmGet$flowId() {
        return flowId;
    }

    @Override
    public String realmGet$fullLogFileName() {
        return fullLogFileName;
    }

    @Override
    public boolean realmGet$indoor() {
        return indoor;
    }

    @Override
    public int realmGet$initialUserDataVersion() {
        return initialUserDataVersion;
    }

    @Override
    public RealmList realmGet$insights() {
        return insights;
    }

    @Override
    public String realmGet$logFileTimestamp() {
        return logFileTimestamp;
    }

    @Override
    public int realmGet$maxHeartRate() {
        return maxHeartRate;
    }

    @Override
    public double realmGet$maxSpeed() {
        return maxSpeed;
    }

    @Override
    public MobileDevice realmGet$mobileDevice() {
        return mobileDevice;
    }

    @Override
    public boolean realmGet$race() {
        return race;
    }

    @Override
    public RealmList realmGet$raceSummary() {
        return raceSummary;
    }

    @Override
    public String realmGet$source() {
        return source;
    }

    @Override
    public String realmGet$stage() {
        return stage;
    }

    @Override
    public Date realmGet$startTime() {
        return startTime;
    }

    @Override
    public int realmGet$stoppedPromptCount() {
        return stoppedPromptCount;
    }

    @Override
    public String realmGet$syncId() {
        return syncId;
    }

    @Override
    public double realmGet$target() {
        return target;
    }

    @Override
    public int realmGet$timeToFinishRace() {
        return timeToFinishRace;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public float realmGet$totalSteps() {
        return totalSteps;
    }

    @Override
    public int realmGet$uploadStatus() {
        return uploadStatus;
    }

    @Override
    public int realmGet$userEnteredDistance() {
        return userEnteredDistance;
    }

    @Override
    public ViDevice realmGet$viDevice() {
        return viDevice;
    }

    @Override
    public String realmGet$volumeType() {
        return volumeType;
    }

    @Override
    public String realmGet$workoutId() {
        return workoutId;
    }

    @Override
    public WorkoutRating realmGet$workoutRating() {
        return workoutRating;
    }

    @Override
    public RealmList realmGet$workoutTrackPoints() {
        return workoutTrackPoints;
    }

    @Override
    public boolean realmGet$zeroVerbosity() {
        return zeroVerbosity;
    }

    @Override
    public void realmSet$achievements(RealmList achievements) {
        this.achievements = achievements;
    }

    @Override
    public void realmSet$activityType(String activityType) {
        this.activityType = activityType;
    }

    @Override
    public void realmSet$averageCadence(double averageCadence) {
        this.averageCadence = averageCadence;
    }

    @Override
    public void realmSet$averageHeartRate(double averageHeartRate) {
        this.averageHeartRate = averageHeartRate;
    }

    @Override
    public void realmSet$averagePace(double averagePace) {
        this.averagePace = averagePace;
    }

    @Override
    public void realmSet$calories(int calories) {
        this.calories = calories;
    }

    @Override
    public void realmSet$cardId(String cardId) {
        this.cardId = cardId;
    }

    @Override
    public void realmSet$climb(double climb) {
        this.climb = climb;
    }

    @Override
    public void realmSet$cooldownDurationSeconds(int cooldownDurationSeconds) {
        this.cooldownDurationSeconds = cooldownDurationSeconds;
    }

    @Override
    public void realmSet$distance(int distance) {
        this.distance = distance;
    }

    @Override
    public void realmSet$durationSeconds(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    @Override
    public void realmSet$endUserDataVersion(int endUserDataVersion) {
        this.endUserDataVersion = endUserDataVersion;
    }

    @Override
    public void realmSet$estimatedSpeed(double estimatedSpeed) {
        this.estimatedSpeed = estimatedSpeed;
    }

    @Override
    public void realmSet$flowId(String flowId) {
        this.flowId = flowId;
    }

    @Override
    public void realmSet$fullLogFileName(String fullLogFileName) {
        this.fullLogFileName = fullLogFileName;
    }

    @Override
    public void realmSet$indoor(boolean indoor) {
        this.indoor = indoor;
    }

    @Override
    public void realmSet$initialUserDataVersion(int initialUserDataVersion) {
        this.initialUserDataVersion = initialUserDataVersion;
    }

    @Override
    public void realmSet$insights(RealmList insights) {
        this.insights = insights;
    }

    @Override
    public void realmSet$logFileTimestamp(String logFileTimestamp) {
        this.logFileTimestamp = logFileTimestamp;
    }

    @Override
    public void realmSet$maxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    @Override
    public void realmSet$maxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    @Override
    public void realmSet$mobileDevice(MobileDevice mobileDevice) {
        this.mobileDevice = mobileDevice;
    }

    @Override
    public void realmSet$race(boolean race) {
        this.race = race;
    }

    @Override
    public void realmSet$raceSummary(RealmList raceSummary) {
        this.raceSummary = raceSummary;
    }

    @Override
    public void realmSet$source(String source) {
        this.source = source;
    }

    @Override
    public void realmSet$stage(String stage) {
        this.stage = stage;
    }

    @Override
    public void realmSet$startTime(Date startTime) {
        this.startTime = startTime;
    }

    @Override
    public void realmSet$stoppedPromptCount(int stoppedPromptCount) {
        this.stoppedPromptCount = stoppedPromptCount;
    }

    @Override
    public void realmSet$syncId(String syncId) {
        this.syncId = syncId;
    }

    @Override
    public void realmSet$target(double target) {
        this.target = target;
    }

    @Override
    public void realmSet$timeToFinishRace(int timeToFinishRace) {
        this.timeToFinishRace = timeToFinishRace;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$totalSteps(float totalSteps) {
        this.totalSteps = totalSteps;
    }

    @Override
    public void realmSet$uploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    @Override
    public void realmSet$userEnteredDistance(int userEnteredDistance) {
        this.userEnteredDistance = userEnteredDistance;
    }

    @Override
    public void realmSet$viDevice(ViDevice viDevice) {
        this.viDevice = viDevice;
    }

    @Override
    public void realmSet$volumeType(String volumeType) {
        this.volumeType = volumeType;
    }

    @Override
    public void realmSet$workoutId(String workoutId) {
        this.workoutId = workoutId;
    }

    @Override
    public void realmSet$workoutRating(WorkoutRating workoutRating) {
        this.workoutRating = workoutRating;
    }

    @Override
    public void realmSet$workoutTrackPoints(RealmList workoutTrackPoints) {
        this.workoutTrackPoints = workoutTrackPoints;
    }

    @Override
    public void realmSet$zeroVerbosity(boolean zeroVerbosity) {
        this.zeroVerbosity = zeroVerbosity;
    }

    /**
     * Each value is a distinct power of two, so several statuses can share one int through bitwise
     * OR and be tested with AND. For example, 2 | 8 = 10 holds both WORKOUT_UPLOADED and
     * FULL_LOG_UPLOADED.
     */
    public enum UploadStatus {
        WORKOUT_UPLOADED(2),
        SNAPSHOT_LOG_UPLOADED(4),
        FULL_LOG_UPLOADED(8),
        RAW_DATA_UPLOADED(16);

        public final int value;
        UploadStatus(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
