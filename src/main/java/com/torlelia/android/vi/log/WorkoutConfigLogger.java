/*
 * Writes a readable header to the workout logs through AppLogger: a legend of the line prefixes,
 * then a framed dump of user, device, workout, data source, history, settings and build details
 * for the current workout. Each line is a separate AppLogger call, so it also reaches logcat and
 * Crashlytics, and reaches the file only after AppLogger.start. The private helpers turn stored
 * workouts into numbered lines with totals, format seconds as h:mm:ss and describe the connected
 * device.
 */
package com.torlelia.android.vi.log;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.PowerManager;

import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.models.data.access.Settings;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.access.ViDevice;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.utils.DateTimeUtils;
import com.torlelia.android.vi.prompts.PromptVariationsRepository;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.tracking.RealDataSource;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.vi.training.LabelSource;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;

import io.realm.Realm;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.Years;
import org.joda.time.DateTimeZone;

public class WorkoutConfigLogger {

    public static void logLegend() {
        String tag = "Legend";
        AppLogger.verbose(tag, "EVENT describes an event in the flow");
        AppLogger.verbose(tag, "DIALOG describes I/O state");
        AppLogger.verbose(tag, "OUTPUT describes an audio output event");
        AppLogger.verbose(tag, "ASR describes ASR input");
        AppLogger.verbose(tag, "ERROR describes an error. Can happen in the flow or anywhere else in the app");
        AppLogger.verbose(tag, "SNAPSHOT describes a data snapshot");
    }

    /**
     * User, its settings and device, the controller's workout, and each manager and helper
     * argument are dereferenced without checks, so each must be non-null or the dump stops partway
     * with a NullPointerException.
     */
    public static void logWorkoutConfig(User user,
                                        LabelSource labelSource,
                                        String apiRoot,
                                        WorkoutController controller,
                                        BleDeviceManager deviceManager,
                                        WorkoutHelper workoutHelper,
                                        ViConfig viConfig,
                                        Realm realm,
                                        AppPreferences prefs,
                                        PowerManager powerManager,
                                        SensorManager sensorManager,
                                        PromptVariationsRepository promptVariationsRepository) {
        final String tag = "CONFIG";
        final Settings settings = user.getSettings();
        final ViDevice viDevice = user.getViDevice();
        final Workout workout = controller.getWorkout();
        // The birthday is read as an instant in UTC, and age counts whole years up to now, also in
        // UTC; someone born 30 years and 11 months ago is logged as Age: 30.
        org.joda.time.DateTime birthdate = new org.joda.time.DateTime(user.getBirthday(), DateTimeZone.UTC);
        Years age = Years.yearsBetween(birthdate, new org.joda.time.DateTime(DateTimeZone.UTC));

        AppLogger.info(tag, "**************************************************");
        AppLogger.info(tag, "*         Workout Configuration Details          *");
        AppLogger.info(tag, "**************************************************");
        AppLogger.info(tag, "");
        AppLogger.info(tag, "* UserId: " + user.getUserId() + " name: " + user.getName() + " email: " + user.getEmail());
        AppLogger.info(tag, "* Birthday: " + birthdate + " Age: " + age.getYears());
        AppLogger.info(tag, "* User calibrated: " + user.isCalibrated() + ", " + user.getCalibrationPercent() + "%");
        AppLogger.info(tag, "* Device model: " + Build.MODEL  + ", os: " + Build.VERSION.RELEASE);
        AppLogger.info(tag, "* Device timezone: " + DateTimeUtils.timeZoneAsDouble(new Date().getTime()));
        AppLogger.info(tag, "* Power Save Mode: " + powerManager.isPowerSaveMode());
        // True exactly when the device reports a default pressure sensor.
        AppLogger.info(tag, "* Barometer available: " + (sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE) != null));
        ActivityType activityType = workout.getActivityType();
        VolumeType volumeType = workout.getVolumeType();
        final String cardId = workout.getCardId();
        final String flowId = workout.getFlowId();
        AppLogger.info(tag, "* Activity type: " + activityType);
        AppLogger.info(tag, "* Indoor: " + workout.isIndoor());
        AppLogger.info(tag, "* Volume type: " + volumeType);
        AppLogger.info(tag, "* Card ID: " + cardId);
        AppLogger.info(tag, "* Flow ID: " + flowId);
        AppLogger.info(tag, "* Goal: " + workout.getTarget());
        // Uses the card, flow, activity and volume values read above, so the logged request id
        // corresponds to this workout's own fields.
        AppLogger.info(tag, "* Prompts Request ID: " + promptVariationsRepository.getRequestId(cardId, flowId, activityType, volumeType));
        AppLogger.info(tag, "* Workout count: " + workoutHelper.countWorkouts(realm));
        // Any source other than RealDataSource is reported as FILE.
        AppLogger.info(tag, "* Source type: " + (labelSource instanceof RealDataSource ? "REAL" : "FILE"));
        AppLogger.info(tag, "* Source name: " + labelSource.getName());
        // Logs whole samples per second: a 40 ms interval gives 25 and a 300 ms interval gives 3.
        // The interval must be non-zero, or the integer division throws ArithmeticException.
        AppLogger.info(tag,"* File read speed: " + 1000 / controller.getSampleIntervalMillis());
        // The history block starts on its own line and spans several lines inside this single log
        // entry.
        AppLogger.info(tag, "* Workout stats: " + "\n" + describeWorkouts(workoutHelper, realm));
        AppLogger.info(tag, "* Units: " + user.getSettings().getUnits().name());
        AppLogger.info(tag, "* Auto Pause enabled: " + settings.isPauseWhenWalking());
        AppLogger.info(tag, "* Verbosity level: " + settings.getVerbosityLevel());
        AppLogger.info(tag, "* Auto Verbosity enabled for: " + settings.getAutoVerbosity());
        AppLogger.info(tag, "* Fitness IQ: " + user.getFitnessIq());
        AppLogger.info(tag, "* Fitness Goal: " + user.getFitnessGoal());
        AppLogger.info(tag, "* Connected BT device: " + describeDevice(deviceManager, viDevice));
        // Joins every value from getReplyOpcode with commas; an empty result leaves nothing after
        // the label.
        AppLogger.info(tag, "* Connected BLE devices: " + com.google.common.base.Joiner.on(", ").join(deviceManager.getReplyOpcode()));
        // orNull turns an absent firmware version into the text null.
        AppLogger.info(tag, "* Firmware version" + user.getViDevice().getFirmwareVersion().orNull());

        AppLogger.info(tag, "* App version: 2.15.1.2");
        AppLogger.info(tag, "* Environment: Prod");
        AppLogger.info(tag, "* App color: Black");
        AppLogger.info(tag, "* EventsLogic version: " + viConfig.describeEventsLogic());
        AppLogger.info(tag, "* UxLogic version: " + viConfig.describeUxLogic());
        AppLogger.info(tag, "* Location Engine version: " + prefs.getLocationEngineVersion());
        AppLogger.info(tag, "* Environment URL: "+ apiRoot);

        AppLogger.info(tag, "**************************************************");

    }


    /**
     * Lists workouts in the order findAllSorted returns them, numbered from the list size down to
     * 1, then appends total duration and distance. With no workouts, the text is No workouts yet,
     * followed on the same line by totals of 0:00:00 and 0 meters.
     */
    private static String describeWorkouts(WorkoutHelper workoutHelper, Realm realm) {
        final StringBuilder workoutBuilder = new StringBuilder();
        final List<Workout> workouts = workoutHelper.findAllSorted(realm);
        if (workouts.isEmpty()) {
            workoutBuilder.append("No workouts yet");
        }
        // With three workouts, the labels run #3, #2, #1 in list order.
        int workoutNumber = workouts.size();
        long accumulatedDurationSec = 0L;
        long accumulatedDistanceMeters = 0L;
        for (Workout workout : workouts) {
            final int duration = workout.getDurationSeconds();
            String formatted = String.format(Locale.US, "\tWorkout #%d - %s type: %s distance: %d duration: %s calories: %d",
                    workoutNumber,
                    workout.getStartTime(),
                    workout.getActivityType().name(),
                    workout.getDistance(),
                    formatDuration(duration),
                    workout.getCalories());
            workoutBuilder.append(formatted);
            workoutBuilder.append("\n");
            accumulatedDurationSec += duration;
            accumulatedDistanceMeters += (long) workout.getDistance();
            workoutNumber--;
        }
        workoutBuilder
                .append("* Accumulated duration: ")
                .append(formatDuration(accumulatedDurationSec))
                .append("\n* Accumulated distance (meters): ")
                .append(accumulatedDistanceMeters);
        return workoutBuilder.toString();
    }

    private static String formatDuration(long durationSeconds) {
        // Hours do not wrap at 24: 3725 s gives 1:02:05 and 90000 s gives 25:00:00.
        return String.format(Locale.US, "%d:%02d:%02d", durationSeconds / 3600, (durationSeconds % 3600) / 60, (durationSeconds % 60));
    }

    private static String describeDevice(BleDeviceManager deviceManager, ViDevice viDevice) {
        // A device counts as connected when getNotificationOpcode is present; its value is then
        // shown with the stored firmware version, or null when that version is absent.
        return deviceManager.getNotificationOpcode().isPresent() ? deviceManager.getNotificationOpcode().get() + " FW VER: " + viDevice.getFirmwareVersion().orNull() : "not connected";
    }
}
