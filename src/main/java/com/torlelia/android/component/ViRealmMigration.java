package com.torlelia.android.component;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.converters.legacy.WorkoutType;
import com.torlelia.android.vi.models.data.transfer.platform.UserData;
import com.torlelia.android.vi.models.utils.ExpertiseMigrationUtil;

import io.realm.RealmList;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;

import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Realm runs this migration when the stored schema version is older than the current one. Each
 * version step is written against the schema left by all earlier steps, so new steps go at the end
 * and existing ones are not reordered.
 */
public class ViRealmMigration implements io.realm.RealmMigration {

    private static final String TAG = "ViRealmMigration";

    @Override
    public void a(DynamicRealm realm, long oldVersion, long newVersion) {
        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.l();

        // Version 0 is the first layout this class knows about. A fresh database never reaches
        // this method.
        if (oldVersion == 0) {
            getTableSchema(schema,"Location")
                    .a("city", true)
                    .a("country", true)
                    .a("isoCountryCode", true);
            oldVersion += 1;
        }
        // Versions 1 and 2 have no schema work. They only advance the counter so the later steps
        // are reached.
        if (oldVersion == 1) {
            oldVersion += 1;

        }
        if (oldVersion == 2) {
            oldVersion += 1;
        }
        if (oldVersion == 3) {
            RealmObjectSchema workoutTrackPointTable = getTableSchema(schema, "WorkoutTrackPoint");
            if (!workoutTrackPointTable.d("active")) {
                // The field is added only when it is absent, so a table that already has "active"
                // keeps its values.
                workoutTrackPointTable.a("active", Boolean.class, new FieldAttribute[0]);
                if (workoutTrackPointTable.f("active")) {
                    workoutTrackPointTable.a("active", false);
                }
            }

            if (!workoutTrackPointTable.d("sensorPresent")) {
                workoutTrackPointTable.a("sensorPresent", Boolean.class, new FieldAttribute[0]);
                if (workoutTrackPointTable.f("sensorPresent")) {
                    workoutTrackPointTable.a("sensorPresent", false);
                }
            }
            oldVersion += 1;
        }
        if (oldVersion == 4) {
            // recreate active as a primitive boolean through a temp field
            getTableSchema(schema, "WorkoutTrackPoint").a("temp", boolean.class, new FieldAttribute[0])
                    .a(ViRealmMigration::transferActiveToTemp)
                    .a("active")
                    .a("temp", "active");
            // recreate sensorPresent as a primitive boolean through a temp field
            getTableSchema(schema, "WorkoutTrackPoint").a("temp", boolean.class, new FieldAttribute[0])
                    .a(ViRealmMigration::transferSensorPresentToTemp)
                    .a("sensorPresent")
                    .a("temp", "sensorPresent");
            oldVersion += 1;
        }
        if (oldVersion == 5) {
            // Every existing user gets a fresh random userId. The old "id" value is not copied, so
            // no link to it survives.
            RealmObjectSchema userTable = getTableSchema(schema,"User");
            //add userId
            if (!userTable.d("userId")) {
                userTable.a("userId", String.class, new FieldAttribute[0])
                        .a("userId", false)
                        .a(ViRealmMigration::generateUserId);
            }

            if (userTable.d("id")) {
                userTable.a("id");
            }

            oldVersion += 1;
        }
        // Every existing user gets the same fixed appVersion from fillAppVersion, whatever version
        // actually wrote the row.
        if (oldVersion == 6) {
            RealmObjectSchema userTable = getTableSchema(schema,"User");
            if (!userTable.d("appVersion")) {
                 userTable.a("appVersion", String.class, new FieldAttribute[0])
                        .a("appVersion", false)
                        .a(ViRealmMigration::fillAppVersion);
            }
            oldVersion += 1;
        }
        if (oldVersion == 7) {
            // The same rename is applied to both Workout and WorkoutTrackPoint.
            getTableSchema(schema, "Workout").a("verticalClimb", "climb");
            getTableSchema(schema, "WorkoutTrackPoint").a("verticalClimb", "climb");
            oldVersion += 1;
        }
        if (oldVersion == 8) {
            RealmObjectSchema locationTable = getTableSchema(schema,"Location");
            if (!locationTable.f("state")) {
                locationTable.a("state", true);
            }
            oldVersion += 1;
        }
        if (oldVersion == 9) {
            getTableSchema(schema,"Settings").a("progressCyclingInterval", int.class, new FieldAttribute[0]);
            oldVersion += 1;
        }
        if (oldVersion == 10) {
            // The class rename and the removal of User.workouts happen in one version, so a
            // database is never left at 11 with only one of them done.
            schema.a("TrainerEventPromptHistory", "PromptHistory");
            getTableSchema(schema,"User").a("workouts");
            oldVersion += 1;
        }
        if (oldVersion == 11) {
            RealmObjectSchema promptHistoryTable = getTableSchema(schema, "PromptHistory");
            if (!promptHistoryTable.d("occurrencesThisWorkout")) {
                promptHistoryTable.a("occurrencesThisWorkout", int.class, new FieldAttribute[0]);
            }

            if (!promptHistoryTable.d("currentWorkoutId")) {
                promptHistoryTable.a("currentWorkoutId", String.class, new FieldAttribute[0]);
            }

            oldVersion += 1;
        }
        if (oldVersion == 12) {
            RealmObjectSchema workoutTrackPointTable = getTableSchema(schema, "WorkoutTrackPoint");

            if (workoutTrackPointTable.d("accuracy")) {
                // Accuracy moves into horizontalAccuracy through a temp field. Rows without an
                // "accuracy" field skip the copy, and the other accuracy fields are still added.
                workoutTrackPointTable.a("temp", double.class, new FieldAttribute[0])
                        .a(ViRealmMigration::transferAccuracyToTemp)
                        .a("accuracy")
                        .a("temp", "horizontalAccuracy");
            }

            if (!workoutTrackPointTable.d("distanceAccuracy")) {
                workoutTrackPointTable.a("distanceAccuracy", double.class, new FieldAttribute[0]);
            }

            if (!workoutTrackPointTable.d("verticalAccuracy")) {
                workoutTrackPointTable.a("verticalAccuracy", double.class, new FieldAttribute[0]);
            }

            if (!workoutTrackPointTable.d("speedAccuracy")) {
                workoutTrackPointTable.a("speedAccuracy", double.class, new FieldAttribute[0]);
            }

            if (!workoutTrackPointTable.d("heartRateAccuracy")) {
                workoutTrackPointTable.a("heartRateAccuracy", int.class, new FieldAttribute[0]);
            }
            oldVersion += 1;
        }
        if (oldVersion == 13) {
            RealmObjectSchema settingsTable = getTableSchema(schema, "Settings");
            if (!settingsTable.d("effortGuideEnabled")) {
                settingsTable.a("effortGuideEnabled", boolean.class, new FieldAttribute[0]);
            }
            oldVersion += 1;
        }
        if (oldVersion == 14) {
            RealmObjectSchema settingsTable = getTableSchema(schema, "Settings");
            if (!settingsTable.d("bassBoostEnabled")) {
                settingsTable.a("bassBoostEnabled", boolean.class, new FieldAttribute[0]);
            }
            oldVersion += 1;
        }
        if (oldVersion == 15) {
            // MobileDevice must exist before the User and Workout steps below link to it.
            schema.b("MobileDevice")
                    .a("model", String.class, new FieldAttribute[0])
                    .a("os", String.class, new FieldAttribute[0])
                    .a("appVersion", String.class, new FieldAttribute[0])
                    .a("deviceId", String.class, new FieldAttribute[0]);

            schema.a("DeviceInfo", "ViDevice")
                    .a()
                    .a("id")
                    .a("neckbandFirmwareVersion", "firmwareVersion");

            // linkMobileDeviceAppVersion reads appVersion, so it runs before the call that names
            // appVersion. It asks realm for a MobileDevice by type name only, so two users with
            // the same appVersion do not share one object.
            getTableSchema(schema, "User")
                    .a("mobileDevice", getTableSchema(schema, "MobileDevice"))
                    .a(obj -> linkMobileDeviceAppVersion(realm, obj))
                    .a("appVersion")
                    .a("deviceInfo", "viDevice");

            // Each Workout row gets its own MobileDevice and ViDevice. They are filled from
            // "device" and "lbDevice", and those two fields are read before they are named later
            // in the chain.
            getTableSchema(schema, "Workout")
                    .a("mobileDevice", getTableSchema(schema, "MobileDevice"))
                    .a("viDevice", getTableSchema(schema, "ViDevice"))
                    .a(obj -> linkMobileDeviceModel(realm, obj))
                    .a("device")
                    .a(obj -> linkViDeviceMacAddress(realm, obj))
                    .a("lbDevice");
            oldVersion++;
        }
        if (oldVersion == 16) {
            // Locale.US keeps the result independent of the device locale. A null workoutType
            // makes toUpperCase throw.
            getTableSchema(schema, "Workout")
                    .a(ViRealmMigration::uppercaseWorkoutType);
            oldVersion++;
        }
        if (oldVersion == 17) {
            schema.b("GoogleFitData")
                    .a("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .a("height", Float.class, new FieldAttribute[0])
                    .a("weight", Float.class, new FieldAttribute[0])
                    .a("steps", Integer.class, new FieldAttribute[0])
                    .a("calories", Float.class, new FieldAttribute[0])
                    .a("authorized", boolean.class, new FieldAttribute[0])
                    .a("lastStatusCode", int.class, new FieldAttribute[0])
                    .a("pollingIntervalMillis", int.class, new FieldAttribute[0]);
            oldVersion++;
        }
        if (oldVersion == 18) {

            getTableSchema(schema, "Weather")
                    .a("humidity")
                    .a("temperatureInCelsius", "temperatureCelsius")
                    .a("wind", "windSpeedKMH");

            getTableSchema(schema, "Workout").a("weather", getTableSchema(schema, "Weather"));

            oldVersion++;
        }
        if (oldVersion == 19) {
            getTableSchema(schema, "Weather")
                    .a("feelsLike", int.class, new FieldAttribute[0])
                    .a("chanceOfSnow", int.class, new FieldAttribute[0])
                    .a("chanceOfRain", int.class, new FieldAttribute[0])
                    .a("cloudCoverage", int.class, new FieldAttribute[0]);

            oldVersion++;
        }
        if (oldVersion == 20) {
            getTableSchema(schema, "PromptHistory")
                    .a()
                    .a("temporary", boolean.class, new FieldAttribute[0]);

            RealmObjectSchema firedJourneyTable = schema.b("FiredJourneyEvent");
            firedJourneyTable.a("name", String.class, FieldAttribute.REQUIRED);
            firedJourneyTable.a("temporary", boolean.class, new FieldAttribute[0]);

            // Old entries are copied into "temp" before firedJourneyEvents is dropped, and only
            // then does temp take over the name. Only "name" is carried over. "temporary" keeps
            // its default.
            getTableSchema(schema, "EventHistory")
                    .b("temp", firedJourneyTable)
                    .a(obj -> copyFiredJourneyEvents(realm, obj))
                    .a("firedJourneyEvents")
                    .a("temp", "firedJourneyEvents");

            oldVersion++;
        }
        if (oldVersion == 21) {
            // linkWorkoutByWorkoutId reads workoutId, so it runs before the call that names
            // workoutId.
            getTableSchema(schema, "WorkoutAchievement")
                    .a("workout", getTableSchema(schema, "Workout"))
                    .a(obj -> linkWorkoutByWorkoutId(realm, obj))
                    .a("workoutId");

            oldVersion++;
        }
        if (oldVersion == 22) {
            // A goalVolume of 0 leaves target untouched. For example, 5000 becomes target 5000.0.
            getTableSchema(schema, "Workout")
                    .a(ViRealmMigration::copyGoalVolumeToTarget)
                    .a("goalVolume");

            oldVersion++;
        }
        if (oldVersion == 23) {
            getTableSchema(schema, "Settings").a("progressWalkingInterval", int.class, new FieldAttribute[0]);
            oldVersion++;
        }
        if (oldVersion == 24) {
            // The old integer count becomes a Date counted in milliseconds from the epoch. For
            // example, count 5 becomes a Date 5 ms after the epoch.
            getTableSchema(schema, "VariationHistory")
                    .a("lastOccurrence", Date.class, new FieldAttribute[0])
                    .a(ViRealmMigration::convertCountToDate);

            getTableSchema(schema, "PromptHistory")
                    .a("promptIndex")
                    .a("promptId")
                    .a("counter")
                    .b("variationHistory", getTableSchema(schema, "VariationHistory"));

            oldVersion++;
        }
        if (oldVersion == 25) {
            getTableSchema(schema, "User")
                    .a("termsOfUseVersion", String.class, new FieldAttribute[0])
                    .a("privacyPolicyVersion", String.class, new FieldAttribute[0]);
            oldVersion++;
        }
        if (oldVersion == 26) {
            getTableSchema(schema, "User").a("calibrationPercent", int.class, new FieldAttribute[0]);
            oldVersion++;
        }
        if (oldVersion == 27) {
            getTableSchema(schema, "Settings").a("isConnectedToStrava", boolean.class, new FieldAttribute[0]);
            oldVersion++;
        }
        if (oldVersion == 28) {
            schema.b("AudioFileDownload")
                    .a("fileUrl", String.class, FieldAttribute.PRIMARY_KEY)
                    .a("baseAudioUrl", String.class, FieldAttribute.REQUIRED);

            schema.b("ConfigFileDownload")
                    .a("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .a("fileName", String.class, FieldAttribute.REQUIRED)
                    .a("fileUrl", String.class, FieldAttribute.REQUIRED);

            oldVersion++;
        }

        if (oldVersion == 29) {
            if (getTableSchema(schema, "Workout").d("hillState")) {
                getTableSchema(schema, "Workout").a("hillState");
            }

            RealmObjectSchema settingsTable = getTableSchema(schema, "Settings");
            if (!settingsTable.d("googleNowEnabled")) {
                settingsTable.a("googleNowEnabled", boolean.class, new FieldAttribute[0]);
            }

            if (!settingsTable.d("thirdPartyModeEnabled")) {
                settingsTable.a("thirdPartyModeEnabled", boolean.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }
        if (oldVersion == 30) {
            schema.b("NotificationSettings")
                    .a("notificationsEnabled", boolean.class, new FieldAttribute[0])
                    .a(ViRealmMigration::enableNotifications)
                    .b("workoutDays", getTableSchema(schema, "RealmString"));

            // Each Settings row gets its own new NotificationSettings with notificationsEnabled
            // set to true.
            getTableSchema(schema, "Settings")
                    .a("notificationSettings", getTableSchema(schema, "NotificationSettings"))
                    .a(obj -> linkNotificationSettings(realm, obj));

            oldVersion++;
        }
        if (oldVersion == 31) {
            if (!getTableSchema(schema, "VariationHistory").d("currentWorkoutId")) {
                getTableSchema(schema, "VariationHistory").a("currentWorkoutId", String.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }
        if (oldVersion == 32) {
            getTableSchema(schema, "Workout").a("userEnteredDistance", int.class, new FieldAttribute[0])
                    .a("lbCalories", int.class, new FieldAttribute[0]);

            oldVersion++;
        }
        if (oldVersion == 33) {
            // RealmInteger is created only when absent, so a database that already has the class
            // keeps it.
            if (schema.a("RealmInteger") == null) {
                schema.b("RealmInteger").a("value", int.class, new FieldAttribute[0]);
            }

            if (!getTableSchema(schema, "VariationHistory").d("dependentOn")) {
                getTableSchema(schema, "VariationHistory") //same as realm list
                        .b("dependentOn", getTableSchema(schema, "RealmInteger"));
            }

            oldVersion++;
        }
        if (oldVersion == 34) {
            if (!getTableSchema(schema, "WorkoutTrackPoint").d("heartRateSensorState")) {
                getTableSchema(schema, "WorkoutTrackPoint").a("heartRateSensorState", int.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }
        if (oldVersion == 35) {
            if (!getTableSchema(schema, "User").d("fakeCalibrated")) {
                getTableSchema(schema, "User").a("fakeCalibrated", boolean.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }

        // Version 36 has no schema work. It only advances the counter.
        if (oldVersion == 36) {

            oldVersion++;
        }

        if (oldVersion == 37) {
            if (schema.a("EffortZone") == null) {
                schema.b("EffortZone")
                        .a("type", String.class, new FieldAttribute[0])
                        .a("description", String.class, new FieldAttribute[0])
                        .a("zone", int.class, new FieldAttribute[0])
                        .a("lowerBound", double.class, new FieldAttribute[0])
                        .a("lowerMargin", double.class, new FieldAttribute[0])
                        .a("midPoint", double.class, new FieldAttribute[0])
                        .a("upperMargin", double.class, new FieldAttribute[0])
                        .a("upperBound", double.class, new FieldAttribute[0]);
            }
            RealmObjectSchema userTable = getTableSchema(schema, "User");
            if (!userTable.d("effortZones")) {
                userTable.b("effortZones", getTableSchema(schema, "EffortZone"));
            }
            oldVersion++;
        }
        if (oldVersion == 38) {
            // Runs over every ViDevice row and rewrites both macAddress and firmwareVersion
            // through nullifyBlankDeviceFields.
            getTableSchema(schema, "ViDevice")
                    .a(obj -> nullifyBlankDeviceFields(obj));

            oldVersion++;
        }

        if (oldVersion == 39) {
            RealmObjectSchema userTable = getTableSchema(schema, "User");
            if (!userTable.d("heartRateCalibrated")) {
                userTable.a("heartRateCalibrated", boolean.class, new FieldAttribute[0]);
            }
            oldVersion++;
        }
        if (oldVersion == 40) {
            // The two Workout fields are handled before the Window class in the same step.
            RealmObjectSchema workoutTable = getTableSchema(schema, "Workout");
            workoutTable.a("speedWindows30");
            workoutTable.a("speedWindows300");

            schema.c("Window");
            oldVersion++;
        }
        if (oldVersion == 41) {
            RealmObjectSchema weatherTable = getTableSchema(schema, "Weather");

            // Each field is renamed to *Old, added again as a nullable Integer, copied, and then
            // the Old field is dropped. A field missing from the table is skipped.
            if (weatherTable.d("temperatureCelsius")) {
                weatherTable.a("temperatureCelsius", "temperatureCelsiusOld");
                weatherTable.a("temperatureCelsius", Integer.class, new FieldAttribute[0])
                        .a(obj -> migrateTemperatureCelsius(obj))
                        .a("temperatureCelsiusOld");
            }
            if (weatherTable.d("windSpeedKMH")) {
                weatherTable.a("windSpeedKMH", "windSpeedKMHOld");
                weatherTable.a("windSpeedKMH", Integer.class, new FieldAttribute[0])
                        .a(obj -> migrateWindSpeed(obj))
                        .a("windSpeedKMHOld");
            }
            if (weatherTable.d("feelsLike")) {
                weatherTable.a("feelsLike", "feelsLikeOld");
                weatherTable.a("feelsLike", Integer.class, new FieldAttribute[0])
                        .a(obj -> migrateFeelsLike(obj))
                        .a("feelsLikeOld");
            }
            if (weatherTable.d("chanceOfSnow")) {
                weatherTable.a("chanceOfSnow", "chanceOfSnowOld");
                weatherTable.a("chanceOfSnow", Integer.class, new FieldAttribute[0])
                        .a(obj -> migrateChanceOfSnow(obj))
                        .a("chanceOfSnowOld");
            }
            if (weatherTable.d("chanceOfRain")) {
                weatherTable.a("chanceOfRain", "chanceOfRainOld");
                weatherTable.a("chanceOfRain", Integer.class, new FieldAttribute[0])
                        .a(obj -> migrateChanceOfRain(obj))
                        .a("chanceOfRainOld");
            }
            if (weatherTable.d("cloudCoverage")) {
                weatherTable.a("cloudCoverage", "cloudCoverageOld");
                weatherTable.a("cloudCoverage", Integer.class, new FieldAttribute[0])
                        .a(obj -> migrateCloudCoverage(obj))
                        .a("cloudCoverageOld");
            }
            oldVersion++;
        }
        if (oldVersion == 42) {
            RealmObjectSchema workoutTable = getTableSchema(schema, "Workout");
            // Both fields are added together, and only when neither exists. A table that has just
            // one of them gets neither.
            if (!workoutTable.d("initialUserDataVersion") && !workoutTable.d("endUserDataVersion")) {
                workoutTable.a("initialUserDataVersion", int.class, new FieldAttribute[0]);
                workoutTable.a("endUserDataVersion", int.class, new FieldAttribute[0]);
            }

            RealmObjectSchema userTable = getTableSchema(schema,"User");
            if (!userTable.d("appDataVersion")) {
                userTable.a("appDataVersion", int.class, new FieldAttribute[0]);
            }
            if (!userTable.d("fitnessIq")) { //new
                userTable.a("fitnessIq", String.class, new FieldAttribute[0]);
            }
            // migrateExpertiseLevel reads expertiseLevel, so it has to run before the calls that
            // name setupStatus and expertiseLevel.
            userTable.a(ViRealmMigration::migrateExpertiseLevel)
                    .a("setupStatus") // field
                    .a("expertiseLevel"); //field

            oldVersion++;
        }
        if (oldVersion == 43) {
            RealmObjectSchema userTable = getTableSchema(schema, "User");
            if (!userTable.d("fitnessGoal")) {
                // The rename runs only while fitnessGoal is absent, so running this step again
                // does not touch an existing fitnessGoal.
                userTable.a("primaryTrainingGoal", "fitnessGoal");
            }

            oldVersion++;
        }
        if (oldVersion == 44) {
            RealmObjectSchema userTable = getTableSchema(schema, "User");
            if (!userTable.d("effectiveName")) {
                // effectiveName takes over the nickname field's values first. fillEffectiveName
                // then may fall back to firstName.
                userTable.a("nickname", "effectiveName")
                        .a(obj -> fillEffectiveName(obj));
            }

            oldVersion++;
        }
        if (oldVersion == 45) {
            if (schema.a("WorkoutCard") == null) {
                schema.b("WorkoutCard")
                        .a("cardId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                        .a("flowId", String.class, FieldAttribute.REQUIRED)
                        .a("activityType", String.class, FieldAttribute.REQUIRED)
                        .a("volumeType", String.class, FieldAttribute.REQUIRED)
                        .a("title", String.class, FieldAttribute.REQUIRED)
                        .a("description", String.class, FieldAttribute.REQUIRED)
                        .a("timeSeconds", int.class, new FieldAttribute[0])
                        .a("distanceMeters", int.class, new FieldAttribute[0])
                        .a("calories", int.class, new FieldAttribute[0])
                        .a("difficulty", Integer.class, new FieldAttribute[0])
                        .a("image", String.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }
        if (oldVersion == 46) {
            RealmObjectSchema workoutTrackPointTable = getTableSchema(schema, "WorkoutTrackPoint");
            // Both cadence fields are added unconditionally, so a table that already has them is
            // not expected here.
            workoutTrackPointTable.a("cadenceNB", float.class, new FieldAttribute[0]);
            workoutTrackPointTable.a("cadenceACE", float.class, new FieldAttribute[0]);
            workoutTrackPointTable.a(obj -> copyCadence(obj));

            oldVersion++;
        }
        if (oldVersion == 47) {
            RealmObjectSchema workoutTable = getTableSchema(schema, "Workout");
            workoutTable.a("cardId", String.class, new FieldAttribute[0]);
            workoutTable.a("flowId", String.class, new FieldAttribute[0]);
            workoutTable.a("title", String.class, new FieldAttribute[0]);
            workoutTable.a("syncId", String.class, new FieldAttribute[0]);
            workoutTable.a("activityType", String.class, new FieldAttribute[0]);
            workoutTable.a("indoor", boolean.class, new FieldAttribute[0]);

            oldVersion++;
        }
        if (oldVersion == 48) {
            RealmObjectSchema settingsTable = getTableSchema(schema, "Settings");
            if (settingsTable.d("musicAutoStartEnabled")) {
                settingsTable.a("musicAutoStartEnabled");
            }

            oldVersion++;
        }
        if (oldVersion == 49) {
            RealmObjectSchema settingsTable = getTableSchema(schema, "Settings");
            // The Settings link is handled before the NotificationSettings class in the same step.
            if (settingsTable.d("notificationSettings")) {
                settingsTable.a("notificationSettings");
            }
            if (schema.d("NotificationSettings")) {
                schema.c("NotificationSettings");
            }

            oldVersion++;
        }
        if (oldVersion == 50) {
            RealmObjectSchema userTable = getTableSchema(schema, "User");
            // Realm's fields that hold a list of primitives are added without field attributes.
            // This one is filled per user at version 55.
            userTable.a("hwTutorialsCompleted", String.class);
            if (!userTable.d("realNameWasNotAvailable")) {
                userTable.a("realNameWasNotAvailable", boolean.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }
        if (oldVersion == 51) {
            if (schema.a("PlanWorkoutCard") == null) {
                schema.b("PlanWorkoutCard")
                        .a("syncId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                        .a("workoutCard", Preconditions.checkNotNull(getTableSchema(schema, "WorkoutCard")))
                        .a("day", String.class, FieldAttribute.REQUIRED)
                        .a("status", String.class, FieldAttribute.REQUIRED)
                        .a("volumeAchieved", int.class, new FieldAttribute[0]);
            }
            if (schema.a("PlanRestDayCard") == null) {
                schema.b("PlanRestDayCard")
                        .a("id", String.class, FieldAttribute.REQUIRED)
                        .a("day", String.class, FieldAttribute.REQUIRED)
                        .a("title", String.class, FieldAttribute.REQUIRED)
                        .a("description", String.class, FieldAttribute.REQUIRED);
            }
            if (schema.a("TrainingPlan") == null) {
                schema.b("TrainingPlan")
                        .a("firstDayOfWeek", String.class, FieldAttribute.REQUIRED)
                        .a("startOfWeek", Date.class, FieldAttribute.REQUIRED)
                        .b("workoutCards", Preconditions.checkNotNull(getTableSchema(schema, "PlanWorkoutCard")))
                        .b("restDayCards", Preconditions.checkNotNull(getTableSchema(schema, "PlanRestDayCard")))
                        .a("dirty", boolean.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }
        if (oldVersion == 52) {
            RealmObjectSchema settingsTable = getTableSchema(schema, "Settings");
            if (settingsTable.d("isConnectedToStrava")) {
                settingsTable.a("isConnectedToStrava", "stravaConnected");
            }

            oldVersion++;
        }
        if (oldVersion == 53) {
            RealmObjectSchema eventHistoryTable = getTableSchema(schema, "EventHistory");
            // The EventHistory field is handled before the FiredJourneyEvent class in the same
            // step.
            removeFieldIfPresent(eventHistoryTable, "firedJourneyEvents");

            schema.c("FiredJourneyEvent");

            RealmObjectSchema userTable = getTableSchema(schema, "User");
            removeFieldIfPresent(userTable, "journeyCompleted");
            removeFieldIfPresent(userTable, "highestValueForFiredCalibrationJourneyEvent");

            oldVersion++;
        }
        if (oldVersion == 54) {
            if (schema.a("WorkoutRating") == null) {
                schema.b("WorkoutRating").a("userScore", double.class, new FieldAttribute[0]);

                getTableSchema(schema, "Workout").a("workoutRating", getTableSchema(schema, "WorkoutRating"));
            }
            oldVersion++;
        }
        if (oldVersion == 55) {
            // Appends the neckband tutorial name to each user's list. A user who already has it
            // gets a second copy.
            getTableSchema(schema, "User").a(obj -> addNeckbandTutorial(obj));
            oldVersion++;
        }
        if (oldVersion == 56) {
            getTableSchema(schema, "WorkoutCard").a("cooldownSeconds", int.class, new FieldAttribute[0]);

            oldVersion++;
        }
        if (oldVersion == 57) {
            getTableSchema(schema, "Workout").a("cooldownDurationSeconds", int.class, new FieldAttribute[0]);

            oldVersion++;
        }
        if (oldVersion == 58) {
            getTableSchema(schema, "User").a("branchAttributionData", String.class, new FieldAttribute[0]);

            oldVersion++;
        }
        if (oldVersion == 59) {
            if (schema.a("PromptVariations") == null) {
                schema.b("PromptVariations")
                        .a("cardId", String.class, new FieldAttribute[0])
                        .a("flowId", String.class, new FieldAttribute[0])
                        .a("activityType", String.class, new FieldAttribute[0])
                        .a("volumeType", String.class, new FieldAttribute[0])
                        .a("requestId", String.class, new FieldAttribute[0])
                        .a("prompts", String.class, FieldAttribute.REQUIRED);
            }

            oldVersion++;
        }
        if (oldVersion == 60) {
            getTableSchema(schema, "WorkoutCard").a("initialMusicStation", String.class, new FieldAttribute[0]);

            oldVersion++;
        }
        if (oldVersion == 61) {
            RealmObjectSchema userTable = getTableSchema(schema, "User");
            if (!userTable.d("curatedFirstRunFitnessLevel")) {
                userTable.a("curatedFirstRunFitnessLevel", String.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }
        if (oldVersion == 62) {
            RealmObjectSchema trainingPlanTable = getTableSchema(schema, "TrainingPlan");
            if (!trainingPlanTable.d("curatedFirstRun")) {
                trainingPlanTable.a("curatedFirstRun", boolean.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }
        if (oldVersion == 63) {
            RealmObjectSchema trainingPlanTable = getTableSchema(schema, "TrainingPlan");
            removeFieldIfPresent(trainingPlanTable, "restDayCards");
            removeFieldIfPresent(getTableSchema(schema, "PlanWorkoutCard"), "day");

            oldVersion++;
        }
        if (oldVersion == 64) {
            if (schema.d("PlanRestDayCard")) {
                schema.c("PlanRestDayCard");
            }

            oldVersion++;
        }
        if (oldVersion == 65) {
            RealmObjectSchema workoutRatingTable = getTableSchema(schema, "WorkoutRating");
            if (!workoutRatingTable.d("tags")) {
                workoutRatingTable.a("tags", String.class);
            }
            if (!workoutRatingTable.d("comment")) {
                workoutRatingTable.a("comment", String.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }
        if (oldVersion == 66) {
            RealmObjectSchema workoutCardTable = getTableSchema(schema, "WorkoutCard");
            if (!workoutCardTable.d("totalDuration")) {
                workoutCardTable.a("totalDuration", int.class, new FieldAttribute[0]);
            }
            // totalDuration is computed for every card, even when the field existed before this
            // step.
            workoutCardTable.a(obj -> computeTotalDuration(obj));

            oldVersion++;
        }
        if (oldVersion == 67) {
            RealmObjectSchema workoutTable = getTableSchema(schema, "Workout");
            if (!workoutTable.d("volumeType")) {
                // volumeType is REQUIRED, so fillActivityAndVolume gives rows a value before the
                // call that names activityType.
                workoutTable.a("volumeType", String.class, FieldAttribute.REQUIRED);
            }
            // Both workoutType and activityType are read here, so this runs before workoutType is
            // handled below.
            workoutTable.a(obj -> fillActivityAndVolume(obj));
            if (workoutTable.f("activityType")) {
                workoutTable.a("activityType", false);
            }

            removeFieldIfPresent(workoutTable, "workoutType");

            RealmObjectSchema settingsTable = getTableSchema(schema, "Settings");
            removeFieldIfPresent(settingsTable, "progressCaloriesInterval");
            removeFieldIfPresent(settingsTable, "progressWalkingInterval");
            removeFieldIfPresent(settingsTable, "progressCyclingInterval");

            oldVersion++;
        }
        if (oldVersion == 68) {
            RealmObjectSchema workoutCardTable = getTableSchema(schema, "WorkoutCard");
            if (!workoutCardTable.d("race")) {
                workoutCardTable.a("race", Boolean.class, new FieldAttribute[0]);
            }
            if (!workoutCardTable.d("unlockDateStart")) {
                workoutCardTable.a("unlockDateStart", String.class, new FieldAttribute[0]);
            }
            if (!workoutCardTable.d("unlockDateEnd")) {
                workoutCardTable.a("unlockDateEnd", String.class, new FieldAttribute[0]);
            }
            if (!workoutCardTable.d("showCountdown")) {
                workoutCardTable.a("showCountdown", Boolean.class, new FieldAttribute[0]);
            }

            RealmObjectSchema workoutTable = getTableSchema(schema, "Workout");
            if (!workoutTable.d("race")) {
                workoutTable.a("race", boolean.class, new FieldAttribute[0]);
            }
            if (!workoutTable.d("raceSummary")) {
                workoutTable.a("raceSummary", Integer.class);
            }
            if (!workoutTable.d("timeToFinishRace")) {
                workoutTable.a("timeToFinishRace", int.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }
        if (oldVersion == 69) {
            RealmObjectSchema userTable = getTableSchema(schema, "User");
            if (!userTable.d("phoneCountryCode")) {
                userTable.a("phoneCountryCode", String.class, new FieldAttribute[0]);
            }
            if (!userTable.d("phoneNumber")) {
                userTable.a("phoneNumber", String.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }
        if (oldVersion == 70) {
            RealmObjectSchema userTable = getTableSchema(schema, "User");
            if (!userTable.d("identifierForVendor")) {
                userTable.a("identifierForVendor", String.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }
        if (oldVersion == 71) {
            getTableSchema(schema, "Settings").a(obj -> disablePauseWhenWalking(obj));

            oldVersion++;
        }
        if (oldVersion == 72) {
            // Versions 72 and 73 do the same rename. The first works on the single fitnessGoal
            // field and the second on each entry of the goals list.
            getTableSchema(schema, "User").a(obj -> renameRunFurtherGoal(obj));

            oldVersion++;
        }
        if (oldVersion == 73) {
            getTableSchema(schema, "User").a(obj -> renameRunFurtherGoals(obj));

            oldVersion++;
        }
        if (oldVersion == 74) {
            if (schema.a("Referral") == null) {
                schema.b("Referral")
                        .a("source", String.class, new FieldAttribute[0])
                        .a("campaign", String.class, new FieldAttribute[0])
                        .a("medium", String.class, new FieldAttribute[0])
                        .a("timestamp", Integer.class, new FieldAttribute[0]);
            }
            oldVersion++;
        }
        if (oldVersion == 75) {
            RealmObjectSchema userTable = getTableSchema(schema, "User");
            removeFieldIfPresent(userTable, "calibrated");
            removeFieldIfPresent(userTable, "heartRateCalibrated");
            removeFieldIfPresent(userTable, "fakeCalibrated");
            removeFieldIfPresent(userTable, "calibrationPercent");
            removeFieldIfPresent(userTable, "ardaId");
            removeFieldIfPresent(userTable, "ardaBackupData");

            removeFieldIfPresent(getTableSchema(schema, "EffortZone"),"description");

            if (schema.a("Calibration") == null) {
                // Calibration is created and linked to User in the same step. If the class already
                // exists, User gets no calibration link here.
                userTable.a("calibration", schema.b("Calibration")
                        .a("speedZones", Double.class)
                        .a("hrZones", Double.class)
                        .a("speedCalibrationPercent", int.class, new FieldAttribute[0]));
            }
            oldVersion++;
        }
        if (oldVersion == 76) {
            RealmObjectSchema workoutTable = getTableSchema(schema, "Workout");
            removeFieldIfPresent(workoutTable, "lbCalories");
            if (!workoutTable.d("estimatedSpeed")) {
                workoutTable.a("estimatedSpeed", double.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }
        if (oldVersion == 77) {
            RealmObjectSchema settingsTable = getTableSchema(schema, "Settings");
            removeFieldIfPresent(settingsTable,"progressEnabled");
            removeFieldIfPresent(settingsTable,"progressStatsFlags");
            removeFieldIfPresent(settingsTable,"progressTimeInterval");
            removeFieldIfPresent(settingsTable,"progressDistanceInterval");

            oldVersion++;
        }
        if (oldVersion == 78) {
            // The Workout field is handled before the Weather class in the same step.
            removeFieldIfPresent(getTableSchema(schema, "Workout"), "weather");
            if (schema.d("Weather")) {
                schema.c("Weather");
            }
            oldVersion++;
        }
        if (oldVersion == 79) {
            removeFieldIfPresent(getTableSchema(schema, "Settings"), "effortGuideEnabled");
            oldVersion++;
        }
        // This is the last step. It does not advance oldVersion past 80, so a step added after it
        // would need this block to advance the counter first.
        if (oldVersion == 80) {
            RealmObjectSchema settingsTable = getTableSchema(schema, "Settings");
            removeFieldIfPresent(settingsTable,"currentStatsEnabled");
            removeFieldIfPresent(settingsTable,"currentMetricsFlags");
            removeFieldIfPresent(settingsTable,"warmupEnabled");
            removeFieldIfPresent(settingsTable,"warmupDuration");
            removeFieldIfPresent(settingsTable,"cooldownEnabled");

            removeFieldIfPresent(getTableSchema(schema, "EventHistory"), "numberOfAsrCommandsInitiated");
        }

    }

    /**
     * Unboxing throws NullPointerException when "active" holds null.
     */
    private static void transferActiveToTemp(DynamicRealmObject obj) {
        obj.a("temp", ((Boolean) obj.a("active")).booleanValue());
    }

    /**
     * Unboxing throws NullPointerException when "sensorPresent" holds null.
     */
    private static void transferSensorPresentToTemp(DynamicRealmObject obj) {
        obj.a("temp", ((Boolean) obj.a("sensorPresent")).booleanValue());
    }

    private static void generateUserId(DynamicRealmObject obj) {
        // UUID.toString gives the 36-character hyphenated form, which is different for each row.
        obj.a("userId", UUID.randomUUID().toString());
    }

    private static void fillAppVersion(DynamicRealmObject obj) {
        obj.a("appVersion", "2.15.1.2");
    }

    /**
     * Unboxing throws NullPointerException when "accuracy" holds null.
     */
    private static void transferAccuracyToTemp(DynamicRealmObject obj) {
        obj.a("temp", ((Double) obj.a("accuracy")).doubleValue());
    }

    private static void linkMobileDeviceAppVersion(DynamicRealm realm, DynamicRealmObject obj) {
        DynamicRealmObject mobileDeviceObj = realm.a("MobileDevice");
        mobileDeviceObj.a("appVersion", (String) obj.a("appVersion"));

        obj.a("mobileDevice", mobileDeviceObj);
    }

    private static void linkMobileDeviceModel(DynamicRealm realm, DynamicRealmObject obj) {
        DynamicRealmObject mobileDeviceObj = realm.a("MobileDevice");
        mobileDeviceObj.a("model", (String) obj.a("device"));

        obj.a("mobileDevice", mobileDeviceObj);
    }

    private static void linkViDeviceMacAddress(DynamicRealm realm, DynamicRealmObject obj) {
        DynamicRealmObject viDeviceObj = realm.a("ViDevice");
        viDeviceObj.a("macAddress", (String) obj.a("lbDevice"));

        obj.a("viDevice", viDeviceObj);
    }

    private static void uppercaseWorkoutType(DynamicRealmObject obj) {
        // The field is read here while it is still the stored string, before being written back.
        String workoutType = obj.e("workoutType");
        obj.a("workoutType", workoutType.toUpperCase(Locale.US));
    }

    private static void copyFiredJourneyEvents(DynamicRealm realm, DynamicRealmObject obj) {
        // Both lists are read from the same EventHistory row. New FiredJourneyEvent objects are
        // appended to "temp" in source order.
        RealmList<i> firedJourneyEvents = obj.g("firedJourneyEvents");
        RealmList<i> tempFiredJourneyEvents = obj.g("temp");
        DynamicRealmObject firedJourneyEvent;
        for (i transcripJourneyEvent : firedJourneyEvents) {
            firedJourneyEvent = realm.a("FiredJourneyEvent");
            firedJourneyEvent.a("name", transcripJourneyEvent.e("value"));
            tempFiredJourneyEvents.add(firedJourneyEvent);
        }
    }

    private static void linkWorkoutByWorkoutId(DynamicRealm realm, DynamicRealmObject obj) {
        String workoutId = obj.e("workoutId");
        // link the first workout with the same workoutId
        obj.a("workout", (DynamicRealmObject) realm.b("Workout").a("workoutId", workoutId).i());
    }

    private static void copyGoalVolumeToTarget(DynamicRealmObject obj) {
        // Zero counts as "no goal", so target keeps whatever it held.
        int goalVolume = obj.b("goalVolume");
        if (goalVolume != 0) {
            obj.a("target", (double) goalVolume);
        }
    }

    private static void convertCountToDate(DynamicRealmObject obj) {
        int lastOccurrence = obj.b("count");
        // The int count is widened to long milliseconds. A count of 1000 gives one second after
        // the epoch, not a real occurrence time.
        obj.a("lastOccurrence", new Date(lastOccurrence));
    }

    private static void enableNotifications(DynamicRealmObject obj) {
        obj.a("notificationsEnabled", true);
    }

    private static void linkNotificationSettings(DynamicRealm realm, DynamicRealmObject obj) {
        DynamicRealmObject notificationSettingsObj = realm.a("NotificationSettings");
        notificationSettingsObj.a("notificationsEnabled", true);

        obj.a("notificationSettings", notificationSettingsObj);
    }

    private static void nullifyBlankDeviceFields(DynamicRealmObject obj) {
        String macAddress = obj.e("macAddress");
        String firmwareVersion = obj.e("firmwareVersion");

        obj.a("macAddress", Strings.isNullOrEmpty(macAddress) ? null : macAddress);
        obj.a("firmwareVersion", Strings.isNullOrEmpty(firmwareVersion) ? null : firmwareVersion);
    }

    private static void migrateTemperatureCelsius(DynamicRealmObject obj) {
        // The cast truncates toward zero. For example, 21.7 becomes 21 and -3.9 becomes -3.
        obj.a("temperatureCelsius", (int) obj.d("temperatureCelsiusOld"));
    }

    private static void migrateWindSpeed(DynamicRealmObject obj) {
        obj.a("windSpeedKMH", obj.b("windSpeedKMHOld"));
    }

    private static void migrateFeelsLike(DynamicRealmObject obj) {
        obj.a("feelsLike", obj.b("feelsLikeOld"));
    }

    private static void migrateChanceOfSnow(DynamicRealmObject obj) {
        obj.a("chanceOfSnow", obj.b("chanceOfSnowOld"));
    }

    private static void migrateChanceOfRain(DynamicRealmObject obj) {
        obj.a("chanceOfRain", obj.b("chanceOfRainOld"));
    }

    private static void migrateCloudCoverage(DynamicRealmObject obj) {
        obj.a("cloudCoverage", obj.b("cloudCoverageOld"));
    }

    private static void migrateExpertiseLevel(DynamicRealmObject obj) {
        String expertiseLevel = obj.e("expertiseLevel");
        // A null level is skipped, and fitnessIq keeps its prior value.
        if(expertiseLevel != null) {
            try {
                UserData.FitnessIq fitnessIq = ExpertiseMigrationUtil
                        .expertiseToFitnessIq(UserData.ExpertiseLevel.valueOf(expertiseLevel));
                if(fitnessIq != null) obj.a("fitnessIq", fitnessIq.name());
            } catch (IllegalArgumentException ex) {
                AppLogger.errorWithThrowable(TAG, "Unknown expertise level. Could not remap to Fitness IQ", ex);
            }
        }
    }

    private static void fillEffectiveName(DynamicRealmObject obj) {
        if (Strings.isNullOrEmpty(obj.e("effectiveName"))) obj.a("effectiveName", obj.e("firstName"));
    }

    private static void copyCadence(DynamicRealmObject obj) {
        // The old cadence value moves to cadenceNB, and every migrated point gets the same -1 in
        // cadenceACE.
        obj.a("cadenceNB", obj.d("cadence"));
        obj.a("cadenceACE", -1f);
    }

    private static void addNeckbandTutorial(DynamicRealmObject obj) {
        obj.a("hwTutorialsCompleted", String.class)
                .add(User.HardwareTutorial.VI_NECKBAND.name());
    }
    
    private static void computeTotalDuration(DynamicRealmObject obj) {
        // Both are ints, so the sum wraps past Integer.MAX_VALUE. For example, 1800 + 300 gives
        // 2100.
        obj.a("totalDuration", obj.b("timeSeconds") + obj.b("cooldownSeconds"));
    }

    private static void fillActivityAndVolume(DynamicRealmObject obj) {
        // An unknown workoutType makes valueOf throw IllegalArgumentException, which is not caught
        // here. A null workoutType makes toUpperCase throw.
        WorkoutType workoutType = WorkoutType.valueOf(obj.e("workoutType").toUpperCase(Locale.US));
        // An activityType already present is kept. Only null is replaced.
        if(obj.e("activityType") == null) obj.a("activityType", workoutType.toActivityType().name());

        if(Strings.isNullOrEmpty(obj.e("volumeType"))) obj.a("volumeType", workoutType.toVolumeType().name());
    }

    private static void disablePauseWhenWalking(DynamicRealmObject obj) {
        // Only rows that pass this test are changed and logged.
        if(obj.h("pauseWhenWalking")) {
            obj.a("pauseWhenWalking", false);
            AppLogger.debug(TAG, "set pauseWhenWalking to false");
        }
    }

    private static void renameRunFurtherGoal(DynamicRealmObject obj) {
        if(obj.h("fitnessGoal")) {
            // Only the exact string "RUN_FURTHER" is renamed. Objects.equals treats a null goal as
            // no match.
            if(java.util.Objects.equals(obj.e("fitnessGoal"), "RUN_FURTHER")) {
                    obj.a("fitnessGoal", User.FitnessGoal.RUN_FARTHER.name());
                }
            }
    }

    private static void renameRunFurtherGoals(DynamicRealmObject obj) {
        if(obj.h("goals")) {
            // Each goal entry is checked and renamed on its own. Other values are left as they
            // are.
            for(i goal : obj.g("goals")) {
                if(goal.h("value")) {
                    if(java.util.Objects.equals(goal.e("value"), "RUN_FURTHER")) {
                        goal.a("value", User.FitnessGoal.RUN_FARTHER.name());
                    }
                }
            }
        }
    }

    private static RealmObjectSchema getTableSchema(RealmSchema schema, String tableName) {
        return Preconditions.checkNotNull(schema.a(tableName));
    }

    private void removeFieldIfPresent(RealmObjectSchema scheme, String fieldName) {
        if (scheme.d(fieldName)) {
            scheme.a(fieldName);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Every ViRealmMigration equals every other, because the migration has no per-instance
        // state.
        return o instanceof ViRealmMigration;
    }

    @Override
    public int hashCode() {
        // Migrations should always be the same.
        return 81;
    }
}
