/*
 * Upgrades an on-device Realm database, both its schema and its stored objects, one version step
 * at a time from the version the file was last written with. migrate walks a chain of if-blocks on
 * oldVersion. Each block edits the schema for one step, and every block except the last then
 * increments oldVersion, so a file at version N runs each later block in order within one call. A
 * type or layout change adds a new field, fills it per object through transform with one of the
 * static helpers below, then removes or renames the old field, so the calls inside a block must
 * keep that order. Class lookups mostly go through getTableSchema, so a missing class stops the
 * migration with an exception rather than silently skipping a step.
 */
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
 * Realm calls migrate when an opened file's stored schema version is older than the configured
 * one. The instance holds no state, so equals and hashCode below treat all instances as one.
 */
public class ViRealmMigration implements io.realm.RealmMigration {

    /**
     * Tag passed to AppLogger by the expertise-level and pause-when-walking helpers.
     */
    private static final String TAG = "ViRealmMigration";

    /**
     * Each if-block compares against the value the previous block left in oldVersion. Blocks must
     * stay in ascending order and increment exactly once, or later steps would run against the
     * wrong schema. Example: a file at 40 runs step 40, then 41, and on through the last step.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();

        // Step 0 lets Location rows hold missing city, country and ISO country code values.
        if (oldVersion == 0) {
            getTableSchema(schema,"Location")
                    .setNullable("city", true)
                    .setNullable("country", true)
                    .setNullable("isoCountryCode", true);
            oldVersion += 1;
        }
        // Steps 1 and 2 change nothing and only advance the version, so files at those versions
        // still reach step 3.
        if (oldVersion == 1) {
            oldVersion += 1;

        }
        if (oldVersion == 2) {
            oldVersion += 1;
        }
        if (oldVersion == 3) {
            RealmObjectSchema workoutTrackPointTable = getTableSchema(schema, "WorkoutTrackPoint");
            // The hasField guards let this step run on a WorkoutTrackPoint that already has the
            // column, instead of failing on a duplicate field name.
            if (!workoutTrackPointTable.hasField("active")) {
                workoutTrackPointTable.addField("active", Boolean.class, new FieldAttribute[0]);
                // A boxed Boolean column starts out nullable, so it is switched to required. Step
                // 4 unboxes these values and depends on them being non-null.
                if (workoutTrackPointTable.isNullable("active")) {
                    workoutTrackPointTable.setNullable("active", false);
                }
            }

            if (!workoutTrackPointTable.hasField("sensorPresent")) {
                workoutTrackPointTable.addField("sensorPresent", Boolean.class, new FieldAttribute[0]);
                if (workoutTrackPointTable.isNullable("sensorPresent")) {
                    workoutTrackPointTable.setNullable("sensorPresent", false);
                }
            }
            oldVersion += 1;
        }
        // The same temp name is used twice. This works only because the first chain renames temp
        // to active before the second chain adds temp again.
        if (oldVersion == 4) {
            // recreate active as a primitive boolean through a temp field
            getTableSchema(schema, "WorkoutTrackPoint").addField("temp", boolean.class, new FieldAttribute[0])
                    .transform(ViRealmMigration::transferActiveToTemp)
                    .removeField("active")
                    .renameField("temp", "active");
            // recreate sensorPresent as a primitive boolean through a temp field
            getTableSchema(schema, "WorkoutTrackPoint").addField("temp", boolean.class, new FieldAttribute[0])
                    .transform(ViRealmMigration::transferSensorPresentToTemp)
                    .removeField("sensorPresent")
                    .renameField("temp", "sensorPresent");
            oldVersion += 1;
        }
        if (oldVersion == 5) {
            RealmObjectSchema userTable = getTableSchema(schema,"User");
            //add userId
            if (!userTable.hasField("userId")) {
                // Each existing User gets its own random UUID string. The column is marked
                // required before the transform fills it.
                userTable.addField("userId", String.class, new FieldAttribute[0])
                        .setNullable("userId", false)
                        .transform(ViRealmMigration::generateUserId);
            }

            // The removal is guarded, so a User schema without id still migrates.
            if (userTable.hasField("id")) {
                userTable.removeField("id");
            }

            oldVersion += 1;
        }
        if (oldVersion == 6) {
            RealmObjectSchema userTable = getTableSchema(schema,"User");
            if (!userTable.hasField("appVersion")) {
                 // Every existing user is stamped with the fixed string from fillAppVersion. Step
                 // 15 later moves this value into a MobileDevice object and drops the column.
                 userTable.addField("appVersion", String.class, new FieldAttribute[0])
                        .setNullable("appVersion", false)
                        .transform(ViRealmMigration::fillAppVersion);
            }
            oldVersion += 1;
        }
        if (oldVersion == 7) {
            // The same rename is applied to both classes, so Workout and WorkoutTrackPoint keep
            // matching field names.
            getTableSchema(schema, "Workout").renameField("verticalClimb", "climb");
            getTableSchema(schema, "WorkoutTrackPoint").renameField("verticalClimb", "climb");
            oldVersion += 1;
        }
        if (oldVersion == 8) {
            RealmObjectSchema locationTable = getTableSchema(schema,"Location");
            // setNullable is called only while state is still required, so an already nullable
            // field is left alone.
            if (!locationTable.isNullable("state")) {
                locationTable.setNullable("state", true);
            }
            oldVersion += 1;
        }
        if (oldVersion == 9) {
            getTableSchema(schema,"Settings").addField("progressCyclingInterval", int.class, new FieldAttribute[0]);
            oldVersion += 1;
        }
        if (oldVersion == 10) {
            // The class gets its new name here. Step 11 and later steps look it up only as
            // PromptHistory.
            schema.rename("TrainerEventPromptHistory", "PromptHistory");
            getTableSchema(schema,"User").removeField("workouts");
            oldVersion += 1;
        }
        if (oldVersion == 11) {
            // Both fields are added only when absent, so the step tolerates a schema that already
            // has them.
            RealmObjectSchema promptHistoryTable = getTableSchema(schema, "PromptHistory");
            if (!promptHistoryTable.hasField("occurrencesThisWorkout")) {
                promptHistoryTable.addField("occurrencesThisWorkout", int.class, new FieldAttribute[0]);
            }

            if (!promptHistoryTable.hasField("currentWorkoutId")) {
                promptHistoryTable.addField("currentWorkoutId", String.class, new FieldAttribute[0]);
            }

            oldVersion += 1;
        }
        if (oldVersion == 12) {
            RealmObjectSchema workoutTrackPointTable = getTableSchema(schema, "WorkoutTrackPoint");

            // accuracy is moved into a primitive double column via temp. The new column ends up
            // named horizontalAccuracy rather than accuracy.
            if (workoutTrackPointTable.hasField("accuracy")) {
                workoutTrackPointTable.addField("temp", double.class, new FieldAttribute[0])
                        .transform(ViRealmMigration::transferAccuracyToTemp)
                        .removeField("accuracy")
                        .renameField("temp", "horizontalAccuracy");
            }

            // The new accuracy columns start at the primitive default for every existing track
            // point.
            if (!workoutTrackPointTable.hasField("distanceAccuracy")) {
                workoutTrackPointTable.addField("distanceAccuracy", double.class, new FieldAttribute[0]);
            }

            if (!workoutTrackPointTable.hasField("verticalAccuracy")) {
                workoutTrackPointTable.addField("verticalAccuracy", double.class, new FieldAttribute[0]);
            }

            if (!workoutTrackPointTable.hasField("speedAccuracy")) {
                workoutTrackPointTable.addField("speedAccuracy", double.class, new FieldAttribute[0]);
            }

            if (!workoutTrackPointTable.hasField("heartRateAccuracy")) {
                workoutTrackPointTable.addField("heartRateAccuracy", int.class, new FieldAttribute[0]);
            }
            oldVersion += 1;
        }
        if (oldVersion == 13) {
            RealmObjectSchema settingsTable = getTableSchema(schema, "Settings");
            if (!settingsTable.hasField("effortGuideEnabled")) {
                settingsTable.addField("effortGuideEnabled", boolean.class, new FieldAttribute[0]);
            }
            oldVersion += 1;
        }
        if (oldVersion == 14) {
            RealmObjectSchema settingsTable = getTableSchema(schema, "Settings");
            if (!settingsTable.hasField("bassBoostEnabled")) {
                settingsTable.addField("bassBoostEnabled", boolean.class, new FieldAttribute[0]);
            }
            oldVersion += 1;
        }
        if (oldVersion == 15) {
            // MobileDevice is created first because User and Workout gain links to it further down
            // this step.
            schema.create("MobileDevice")
                    .addField("model", String.class, new FieldAttribute[0])
                    .addField("os", String.class, new FieldAttribute[0])
                    .addField("appVersion", String.class, new FieldAttribute[0])
                    .addField("deviceId", String.class, new FieldAttribute[0]);

            // The primary key is removed so the link helpers can create ViDevice objects with
            // createObject(className), which Realm rejects for a class with a primary key. The id
            // column goes with it.
            schema.rename("DeviceInfo", "ViDevice")
                    .removePrimaryKey()
                    .removeField("id")
                    .renameField("neckbandFirmwareVersion", "firmwareVersion");

            // Each User gets a new MobileDevice holding its appVersion. The transform must run
            // before removeField, because linkMobileDeviceAppVersion reads appVersion. deviceInfo
            // is renamed to match the renamed class.
            getTableSchema(schema, "User")
                    .addRealmObjectField("mobileDevice", getTableSchema(schema, "MobileDevice"))
                    .transform(obj -> linkMobileDeviceAppVersion(realm, obj))
                    .removeField("appVersion")
                    .renameField("deviceInfo", "viDevice");

            // Each Workout gets its own new MobileDevice (model copied from device) and ViDevice
            // (macAddress copied from lbDevice). Each source field is removed only after the
            // transform that reads it. Objects are not shared: ten workouts create ten
            // MobileDevice and ten ViDevice objects.
            getTableSchema(schema, "Workout")
                    .addRealmObjectField("mobileDevice", getTableSchema(schema, "MobileDevice"))
                    .addRealmObjectField("viDevice", getTableSchema(schema, "ViDevice"))
                    .transform(obj -> linkMobileDeviceModel(realm, obj))
                    .removeField("device")
                    .transform(obj -> linkViDeviceMacAddress(realm, obj))
                    .removeField("lbDevice");
            oldVersion++;
        }
        if (oldVersion == 16) {
            // Stored workout type names are upper-cased here. Step 67 later parses them with
            // WorkoutType.valueOf.
            getTableSchema(schema, "Workout")
                    .transform(ViRealmMigration::uppercaseWorkoutType);
            oldVersion++;
        }
        if (oldVersion == 17) {
            // Only id is a primary key. The boxed Float and Integer fields may hold null, while
            // the primitive fields default for any row.
            schema.create("GoogleFitData")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("height", Float.class, new FieldAttribute[0])
                    .addField("weight", Float.class, new FieldAttribute[0])
                    .addField("steps", Integer.class, new FieldAttribute[0])
                    .addField("calories", Float.class, new FieldAttribute[0])
                    .addField("authorized", boolean.class, new FieldAttribute[0])
                    .addField("lastStatusCode", int.class, new FieldAttribute[0])
                    .addField("pollingIntervalMillis", int.class, new FieldAttribute[0]);
            oldVersion++;
        }
        if (oldVersion == 18) {

            // The new names given here are the ones step 41 looks up when it converts these fields
            // to Integer.
            getTableSchema(schema, "Weather")
                    .removeField("humidity")
                    .renameField("temperatureInCelsius", "temperatureCelsius")
                    .renameField("wind", "windSpeedKMH");

            // Existing workouts start with no linked weather.
            getTableSchema(schema, "Workout").addRealmObjectField("weather", getTableSchema(schema, "Weather"));

            oldVersion++;
        }
        if (oldVersion == 19) {
            getTableSchema(schema, "Weather")
                    .addField("feelsLike", int.class, new FieldAttribute[0])
                    .addField("chanceOfSnow", int.class, new FieldAttribute[0])
                    .addField("chanceOfRain", int.class, new FieldAttribute[0])
                    .addField("cloudCoverage", int.class, new FieldAttribute[0]);

            oldVersion++;
        }
        if (oldVersion == 20) {
            // The primary key is dropped before the temporary flag is added, so PromptHistory
            // objects are no longer unique by key.
            getTableSchema(schema, "PromptHistory")
                    .removePrimaryKey()
                    .addField("temporary", boolean.class, new FieldAttribute[0]);

            // FiredJourneyEvent is created before EventHistory's temp list can point at it. name
            // is required, so it cannot be null.
            RealmObjectSchema firedJourneyTable = schema.create("FiredJourneyEvent");
            firedJourneyTable.addField("name", String.class, FieldAttribute.REQUIRED);
            firedJourneyTable.addField("temporary", boolean.class, new FieldAttribute[0]);

            // The old firedJourneyEvents list is replaced by one holding FiredJourneyEvent
            // objects. The temp list is filled per row, the old list is removed, and temp takes
            // over the old name.
            getTableSchema(schema, "EventHistory")
                    .addRealmListField("temp", firedJourneyTable)
                    .transform(obj -> copyFiredJourneyEvents(realm, obj))
                    .removeField("firedJourneyEvents")
                    .renameField("temp", "firedJourneyEvents");

            oldVersion++;
        }
        if (oldVersion == 21) {
            // The stored workoutId string becomes a direct link. The transform reads workoutId, so
            // the field is removed only afterwards.
            getTableSchema(schema, "WorkoutAchievement")
                    .addRealmObjectField("workout", getTableSchema(schema, "Workout"))
                    .transform(obj -> linkWorkoutByWorkoutId(realm, obj))
                    .removeField("workoutId");

            oldVersion++;
        }
        if (oldVersion == 22) {
            // goalVolume is copied into target before it is removed. A zero goal leaves target as
            // it was.
            getTableSchema(schema, "Workout")
                    .transform(ViRealmMigration::copyGoalVolumeToTarget)
                    .removeField("goalVolume");

            oldVersion++;
        }
        if (oldVersion == 23) {
            getTableSchema(schema, "Settings").addField("progressWalkingInterval", int.class, new FieldAttribute[0]);
            oldVersion++;
        }
        if (oldVersion == 24) {
            // lastOccurrence is derived per row from the existing count column, which this step
            // does not remove.
            getTableSchema(schema, "VariationHistory")
                    .addField("lastOccurrence", Date.class, new FieldAttribute[0])
                    .transform(ViRealmMigration::convertCountToDate);

            // The index, id and counter fields give way to a list of VariationHistory objects. The
            // list starts empty for existing rows.
            getTableSchema(schema, "PromptHistory")
                    .removeField("promptIndex")
                    .removeField("promptId")
                    .removeField("counter")
                    .addRealmListField("variationHistory", getTableSchema(schema, "VariationHistory"));

            oldVersion++;
        }
        if (oldVersion == 25) {
            getTableSchema(schema, "User")
                    .addField("termsOfUseVersion", String.class, new FieldAttribute[0])
                    .addField("privacyPolicyVersion", String.class, new FieldAttribute[0]);
            oldVersion++;
        }
        if (oldVersion == 26) {
            getTableSchema(schema, "User").addField("calibrationPercent", int.class, new FieldAttribute[0]);
            oldVersion++;
        }
        if (oldVersion == 27) {
            getTableSchema(schema, "Settings").addField("isConnectedToStrava", boolean.class, new FieldAttribute[0]);
            oldVersion++;
        }
        if (oldVersion == 28) {
            // AudioFileDownload is keyed by fileUrl and ConfigFileDownload by id. All other string
            // fields are required.
            schema.create("AudioFileDownload")
                    .addField("fileUrl", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("baseAudioUrl", String.class, FieldAttribute.REQUIRED);

            schema.create("ConfigFileDownload")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("fileName", String.class, FieldAttribute.REQUIRED)
                    .addField("fileUrl", String.class, FieldAttribute.REQUIRED);

            oldVersion++;
        }

        if (oldVersion == 29) {
            // hillState is removed only when present, and the two settings flags are added only
            // when absent.
            if (getTableSchema(schema, "Workout").hasField("hillState")) {
                getTableSchema(schema, "Workout").removeField("hillState");
            }

            RealmObjectSchema settingsTable = getTableSchema(schema, "Settings");
            if (!settingsTable.hasField("googleNowEnabled")) {
                settingsTable.addField("googleNowEnabled", boolean.class, new FieldAttribute[0]);
            }

            if (!settingsTable.hasField("thirdPartyModeEnabled")) {
                settingsTable.addField("thirdPartyModeEnabled", boolean.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }
        if (oldVersion == 30) {
            // NotificationSettings needs the RealmString class to exist for its workoutDays list;
            // getTableSchema throws otherwise. The transform sets notificationsEnabled on this
            // class's objects.
            schema.create("NotificationSettings")
                    .addField("notificationsEnabled", boolean.class, new FieldAttribute[0])
                    .transform(ViRealmMigration::enableNotifications)
                    .addRealmListField("workoutDays", getTableSchema(schema, "RealmString"));

            // Each Settings row is linked to its own new NotificationSettings with notifications
            // on.
            getTableSchema(schema, "Settings")
                    .addRealmObjectField("notificationSettings", getTableSchema(schema, "NotificationSettings"))
                    .transform(obj -> linkNotificationSettings(realm, obj));

            oldVersion++;
        }
        if (oldVersion == 31) {
            if (!getTableSchema(schema, "VariationHistory").hasField("currentWorkoutId")) {
                getTableSchema(schema, "VariationHistory").addField("currentWorkoutId", String.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }
        if (oldVersion == 32) {
            getTableSchema(schema, "Workout").addField("userEnteredDistance", int.class, new FieldAttribute[0])
                    .addField("lbCalories", int.class, new FieldAttribute[0]);

            oldVersion++;
        }
        if (oldVersion == 33) {
            // RealmInteger is created only when absent, so a file that already has the class is
            // not rejected for a duplicate name.
            if (schema.get("RealmInteger") == null) {
                schema.create("RealmInteger").addField("value", int.class, new FieldAttribute[0]);
            }

            if (!getTableSchema(schema, "VariationHistory").hasField("dependentOn")) {
                getTableSchema(schema, "VariationHistory") //same as realm list
                        .addRealmListField("dependentOn", getTableSchema(schema, "RealmInteger"));
            }

            oldVersion++;
        }
        if (oldVersion == 34) {
            if (!getTableSchema(schema, "WorkoutTrackPoint").hasField("heartRateSensorState")) {
                getTableSchema(schema, "WorkoutTrackPoint").addField("heartRateSensorState", int.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }
        if (oldVersion == 35) {
            if (!getTableSchema(schema, "User").hasField("fakeCalibrated")) {
                getTableSchema(schema, "User").addField("fakeCalibrated", boolean.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }

        // Step 36 makes no schema change and only advances the version.
        if (oldVersion == 36) {

            oldVersion++;
        }

        if (oldVersion == 37) {
            // The class and the User list pointing to it are each guarded separately. This way a
            // file that has one but not the other still ends with both.
            if (schema.get("EffortZone") == null) {
                schema.create("EffortZone")
                        .addField("type", String.class, new FieldAttribute[0])
                        .addField("description", String.class, new FieldAttribute[0])
                        .addField("zone", int.class, new FieldAttribute[0])
                        .addField("lowerBound", double.class, new FieldAttribute[0])
                        .addField("lowerMargin", double.class, new FieldAttribute[0])
                        .addField("midPoint", double.class, new FieldAttribute[0])
                        .addField("upperMargin", double.class, new FieldAttribute[0])
                        .addField("upperBound", double.class, new FieldAttribute[0]);
            }
            RealmObjectSchema userTable = getTableSchema(schema, "User");
            if (!userTable.hasField("effortZones")) {
                userTable.addRealmListField("effortZones", getTableSchema(schema, "EffortZone"));
            }
            oldVersion++;
        }
        if (oldVersion == 38) {
            // Blank macAddress and firmwareVersion strings on every ViDevice are turned into null.
            getTableSchema(schema, "ViDevice")
                    .transform(obj -> nullifyBlankDeviceFields(obj));

            oldVersion++;
        }

        if (oldVersion == 39) {
            RealmObjectSchema userTable = getTableSchema(schema, "User");
            if (!userTable.hasField("heartRateCalibrated")) {
                userTable.addField("heartRateCalibrated", boolean.class, new FieldAttribute[0]);
            }
            oldVersion++;
        }
        if (oldVersion == 40) {
            RealmObjectSchema workoutTable = getTableSchema(schema, "Workout");
            // Both lists that link to Window are removed before the Window class itself, so
            // nothing still links to it when schema.remove runs.
            workoutTable.removeField("speedWindows30");
            workoutTable.removeField("speedWindows300");

            schema.remove("Window");
            oldVersion++;
        }
        if (oldVersion == 41) {
            RealmObjectSchema weatherTable = getTableSchema(schema, "Weather");

            // Each Weather field is converted with the same four calls: rename the old column to
            // ...Old, add a nullable Integer under the original name, copy per row, then drop
            // ...Old. The hasField guards skip fields this schema lacks.
            if (weatherTable.hasField("temperatureCelsius")) {
                weatherTable.renameField("temperatureCelsius", "temperatureCelsiusOld");
                // temperatureCelsius is the one field read as a float. The others are read with
                // getInt.
                weatherTable.addField("temperatureCelsius", Integer.class, new FieldAttribute[0])
                        .transform(obj -> migrateTemperatureCelsius(obj))
                        .removeField("temperatureCelsiusOld");
            }
            if (weatherTable.hasField("windSpeedKMH")) {
                weatherTable.renameField("windSpeedKMH", "windSpeedKMHOld");
                weatherTable.addField("windSpeedKMH", Integer.class, new FieldAttribute[0])
                        .transform(obj -> migrateWindSpeed(obj))
                        .removeField("windSpeedKMHOld");
            }
            if (weatherTable.hasField("feelsLike")) {
                weatherTable.renameField("feelsLike", "feelsLikeOld");
                weatherTable.addField("feelsLike", Integer.class, new FieldAttribute[0])
                        .transform(obj -> migrateFeelsLike(obj))
                        .removeField("feelsLikeOld");
            }
            if (weatherTable.hasField("chanceOfSnow")) {
                weatherTable.renameField("chanceOfSnow", "chanceOfSnowOld");
                weatherTable.addField("chanceOfSnow", Integer.class, new FieldAttribute[0])
                        .transform(obj -> migrateChanceOfSnow(obj))
                        .removeField("chanceOfSnowOld");
            }
            if (weatherTable.hasField("chanceOfRain")) {
                weatherTable.renameField("chanceOfRain", "chanceOfRainOld");
                weatherTable.addField("chanceOfRain", Integer.class, new FieldAttribute[0])
                        .transform(obj -> migrateChanceOfRain(obj))
                        .removeField("chanceOfRainOld");
            }
            if (weatherTable.hasField("cloudCoverage")) {
                weatherTable.renameField("cloudCoverage", "cloudCoverageOld");
                weatherTable.addField("cloudCoverage", Integer.class, new FieldAttribute[0])
                        .transform(obj -> migrateCloudCoverage(obj))
                        .removeField("cloudCoverageOld");
            }
            oldVersion++;
        }
        if (oldVersion == 42) {
            RealmObjectSchema workoutTable = getTableSchema(schema, "Workout");
            // The pair is added only when neither field exists. A schema holding just one of them
            // gets neither added.
            if (!workoutTable.hasField("initialUserDataVersion") && !workoutTable.hasField("endUserDataVersion")) {
                workoutTable.addField("initialUserDataVersion", int.class, new FieldAttribute[0]);
                workoutTable.addField("endUserDataVersion", int.class, new FieldAttribute[0]);
            }

            RealmObjectSchema userTable = getTableSchema(schema,"User");
            if (!userTable.hasField("appDataVersion")) {
                userTable.addField("appDataVersion", int.class, new FieldAttribute[0]);
            }
            if (!userTable.hasField("fitnessIq")) { //new
                userTable.addField("fitnessIq", String.class, new FieldAttribute[0]);
            }
            // migrateExpertiseLevel reads expertiseLevel, so the transform must come before
            // setupStatus and expertiseLevel are removed.
            userTable.transform(ViRealmMigration::migrateExpertiseLevel)
                    .removeField("setupStatus") // field
                    .removeField("expertiseLevel"); //field

            oldVersion++;
        }
        if (oldVersion == 43) {
            RealmObjectSchema userTable = getTableSchema(schema, "User");
            // The rename runs only when fitnessGoal is absent. In that case primaryTrainingGoal
            // must exist, or renameField fails.
            if (!userTable.hasField("fitnessGoal")) {
                userTable.renameField("primaryTrainingGoal", "fitnessGoal");
            }

            oldVersion++;
        }
        if (oldVersion == 44) {
            RealmObjectSchema userTable = getTableSchema(schema, "User");
            if (!userTable.hasField("effectiveName")) {
                // nickname values carry over under the new name. fillEffectiveName then fills the
                // empty ones from firstName.
                userTable.renameField("nickname", "effectiveName")
                        .transform(obj -> fillEffectiveName(obj));
            }

            oldVersion++;
        }
        if (oldVersion == 45) {
            if (schema.get("WorkoutCard") == null) {
                // cardId is both primary key and required, and difficulty is the only nullable
                // number.
                schema.create("WorkoutCard")
                        .addField("cardId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                        .addField("flowId", String.class, FieldAttribute.REQUIRED)
                        .addField("activityType", String.class, FieldAttribute.REQUIRED)
                        .addField("volumeType", String.class, FieldAttribute.REQUIRED)
                        .addField("title", String.class, FieldAttribute.REQUIRED)
                        .addField("description", String.class, FieldAttribute.REQUIRED)
                        .addField("timeSeconds", int.class, new FieldAttribute[0])
                        .addField("distanceMeters", int.class, new FieldAttribute[0])
                        .addField("calories", int.class, new FieldAttribute[0])
                        .addField("difficulty", Integer.class, new FieldAttribute[0])
                        .addField("image", String.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }
        if (oldVersion == 46) {
            RealmObjectSchema workoutTrackPointTable = getTableSchema(schema, "WorkoutTrackPoint");
            // Both cadence columns are filled per row by copyCadence. The original cadence column
            // stays in place.
            workoutTrackPointTable.addField("cadenceNB", float.class, new FieldAttribute[0]);
            workoutTrackPointTable.addField("cadenceACE", float.class, new FieldAttribute[0]);
            workoutTrackPointTable.transform(obj -> copyCadence(obj));

            oldVersion++;
        }
        if (oldVersion == 47) {
            RealmObjectSchema workoutTable = getTableSchema(schema, "Workout");
            // These columns are added without guards, so this step expects none of them to exist
            // yet.
            workoutTable.addField("cardId", String.class, new FieldAttribute[0]);
            workoutTable.addField("flowId", String.class, new FieldAttribute[0]);
            workoutTable.addField("title", String.class, new FieldAttribute[0]);
            workoutTable.addField("syncId", String.class, new FieldAttribute[0]);
            workoutTable.addField("activityType", String.class, new FieldAttribute[0]);
            workoutTable.addField("indoor", boolean.class, new FieldAttribute[0]);

            oldVersion++;
        }
        if (oldVersion == 48) {
            RealmObjectSchema settingsTable = getTableSchema(schema, "Settings");
            if (settingsTable.hasField("musicAutoStartEnabled")) {
                settingsTable.removeField("musicAutoStartEnabled");
            }

            oldVersion++;
        }
        if (oldVersion == 49) {
            RealmObjectSchema settingsTable = getTableSchema(schema, "Settings");
            // The link field is removed before its target class. Both removals are guarded, so a
            // file already without them passes.
            if (settingsTable.hasField("notificationSettings")) {
                settingsTable.removeField("notificationSettings");
            }
            if (schema.contains("NotificationSettings")) {
                schema.remove("NotificationSettings");
            }

            oldVersion++;
        }
        if (oldVersion == 50) {
            RealmObjectSchema userTable = getTableSchema(schema, "User");
            // hwTutorialsCompleted is a list of plain strings. Step 55 appends to it.
            userTable.addRealmListField("hwTutorialsCompleted", String.class);
            if (!userTable.hasField("realNameWasNotAvailable")) {
                userTable.addField("realNameWasNotAvailable", boolean.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }
        if (oldVersion == 51) {
            // Classes are created in dependency order. WorkoutCard (from step 45) must exist for
            // PlanWorkoutCard, and both plan card classes must exist before TrainingPlan, whose
            // lists point at them.
            if (schema.get("PlanWorkoutCard") == null) {
                schema.create("PlanWorkoutCard")
                        .addField("syncId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                        .addRealmObjectField("workoutCard", Preconditions.checkNotNull(getTableSchema(schema, "WorkoutCard")))
                        .addField("day", String.class, FieldAttribute.REQUIRED)
                        .addField("status", String.class, FieldAttribute.REQUIRED)
                        .addField("volumeAchieved", int.class, new FieldAttribute[0]);
            }
            if (schema.get("PlanRestDayCard") == null) {
                schema.create("PlanRestDayCard")
                        .addField("id", String.class, FieldAttribute.REQUIRED)
                        .addField("day", String.class, FieldAttribute.REQUIRED)
                        .addField("title", String.class, FieldAttribute.REQUIRED)
                        .addField("description", String.class, FieldAttribute.REQUIRED);
            }
            if (schema.get("TrainingPlan") == null) {
                schema.create("TrainingPlan")
                        .addField("firstDayOfWeek", String.class, FieldAttribute.REQUIRED)
                        .addField("startOfWeek", Date.class, FieldAttribute.REQUIRED)
                        .addRealmListField("workoutCards", Preconditions.checkNotNull(getTableSchema(schema, "PlanWorkoutCard")))
                        .addRealmListField("restDayCards", Preconditions.checkNotNull(getTableSchema(schema, "PlanRestDayCard")))
                        .addField("dirty", boolean.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }
        if (oldVersion == 52) {
            RealmObjectSchema settingsTable = getTableSchema(schema, "Settings");
            if (settingsTable.hasField("isConnectedToStrava")) {
                settingsTable.renameField("isConnectedToStrava", "stravaConnected");
            }

            oldVersion++;
        }
        if (oldVersion == 53) {
            RealmObjectSchema eventHistoryTable = getTableSchema(schema, "EventHistory");
            // The list that links to FiredJourneyEvent is dropped before the class is removed.
            removeFieldIfPresent(eventHistoryTable, "firedJourneyEvents");

            schema.remove("FiredJourneyEvent");

            RealmObjectSchema userTable = getTableSchema(schema, "User");
            removeFieldIfPresent(userTable, "journeyCompleted");
            removeFieldIfPresent(userTable, "highestValueForFiredCalibrationJourneyEvent");

            oldVersion++;
        }
        if (oldVersion == 54) {
            if (schema.get("WorkoutRating") == null) {
                // WorkoutRating and Workout's link to it are created together. The link is added
                // only when the class itself was absent.
                schema.create("WorkoutRating").addField("userScore", double.class, new FieldAttribute[0]);

                getTableSchema(schema, "Workout").addRealmObjectField("workoutRating", getTableSchema(schema, "WorkoutRating"));
            }
            oldVersion++;
        }
        if (oldVersion == 55) {
            // Runs addNeckbandTutorial once per User object.
            getTableSchema(schema, "User").transform(obj -> addNeckbandTutorial(obj));
            oldVersion++;
        }
        if (oldVersion == 56) {
            getTableSchema(schema, "WorkoutCard").addField("cooldownSeconds", int.class, new FieldAttribute[0]);

            oldVersion++;
        }
        if (oldVersion == 57) {
            getTableSchema(schema, "Workout").addField("cooldownDurationSeconds", int.class, new FieldAttribute[0]);

            oldVersion++;
        }
        if (oldVersion == 58) {
            getTableSchema(schema, "User").addField("branchAttributionData", String.class, new FieldAttribute[0]);

            oldVersion++;
        }
        if (oldVersion == 59) {
            if (schema.get("PromptVariations") == null) {
                schema.create("PromptVariations")
                        .addField("cardId", String.class, new FieldAttribute[0])
                        .addField("flowId", String.class, new FieldAttribute[0])
                        .addField("activityType", String.class, new FieldAttribute[0])
                        .addField("volumeType", String.class, new FieldAttribute[0])
                        .addField("requestId", String.class, new FieldAttribute[0])
                        .addField("prompts", String.class, FieldAttribute.REQUIRED);
            }

            oldVersion++;
        }
        if (oldVersion == 60) {
            getTableSchema(schema, "WorkoutCard").addField("initialMusicStation", String.class, new FieldAttribute[0]);

            oldVersion++;
        }
        if (oldVersion == 61) {
            RealmObjectSchema userTable = getTableSchema(schema, "User");
            if (!userTable.hasField("curatedFirstRunFitnessLevel")) {
                userTable.addField("curatedFirstRunFitnessLevel", String.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }
        if (oldVersion == 62) {
            RealmObjectSchema trainingPlanTable = getTableSchema(schema, "TrainingPlan");
            if (!trainingPlanTable.hasField("curatedFirstRun")) {
                trainingPlanTable.addField("curatedFirstRun", boolean.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }
        if (oldVersion == 63) {
            RealmObjectSchema trainingPlanTable = getTableSchema(schema, "TrainingPlan");
            // The restDayCards list is removed here. Step 64 can then remove PlanRestDayCard with
            // nothing linking to it.
            removeFieldIfPresent(trainingPlanTable, "restDayCards");
            removeFieldIfPresent(getTableSchema(schema, "PlanWorkoutCard"), "day");

            oldVersion++;
        }
        if (oldVersion == 64) {
            if (schema.contains("PlanRestDayCard")) {
                schema.remove("PlanRestDayCard");
            }

            oldVersion++;
        }
        if (oldVersion == 65) {
            RealmObjectSchema workoutRatingTable = getTableSchema(schema, "WorkoutRating");
            if (!workoutRatingTable.hasField("tags")) {
                workoutRatingTable.addRealmListField("tags", String.class);
            }
            if (!workoutRatingTable.hasField("comment")) {
                workoutRatingTable.addField("comment", String.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }
        if (oldVersion == 66) {
            RealmObjectSchema workoutCardTable = getTableSchema(schema, "WorkoutCard");
            // The guard covers only the add. totalDuration is recomputed for every WorkoutCard
            // from timeSeconds plus cooldownSeconds, the latter added in step 56.
            if (!workoutCardTable.hasField("totalDuration")) {
                workoutCardTable.addField("totalDuration", int.class, new FieldAttribute[0]);
            }
            workoutCardTable.transform(obj -> computeTotalDuration(obj));

            oldVersion++;
        }
        if (oldVersion == 67) {
            RealmObjectSchema workoutTable = getTableSchema(schema, "Workout");
            if (!workoutTable.hasField("volumeType")) {
                // volumeType is added as a required string, so existing rows start with a non-null
                // value that fillActivityAndVolume overwrites.
                workoutTable.addField("volumeType", String.class, FieldAttribute.REQUIRED);
            }
            // The fill must happen before activityType is made required and before workoutType is
            // removed. The transform reads workoutType and writes any missing activityType.
            workoutTable.transform(obj -> fillActivityAndVolume(obj));
            if (workoutTable.isNullable("activityType")) {
                workoutTable.setNullable("activityType", false);
            }

            removeFieldIfPresent(workoutTable, "workoutType");

            RealmObjectSchema settingsTable = getTableSchema(schema, "Settings");
            // The three progress interval settings are dropped only when present.
            removeFieldIfPresent(settingsTable, "progressCaloriesInterval");
            removeFieldIfPresent(settingsTable, "progressWalkingInterval");
            removeFieldIfPresent(settingsTable, "progressCyclingInterval");

            oldVersion++;
        }
        if (oldVersion == 68) {
            RealmObjectSchema workoutCardTable = getTableSchema(schema, "WorkoutCard");
            if (!workoutCardTable.hasField("race")) {
                // WorkoutCard's race and showCountdown are nullable Boolean. Workout's race below
                // is a primitive boolean.
                workoutCardTable.addField("race", Boolean.class, new FieldAttribute[0]);
            }
            if (!workoutCardTable.hasField("unlockDateStart")) {
                workoutCardTable.addField("unlockDateStart", String.class, new FieldAttribute[0]);
            }
            if (!workoutCardTable.hasField("unlockDateEnd")) {
                workoutCardTable.addField("unlockDateEnd", String.class, new FieldAttribute[0]);
            }
            if (!workoutCardTable.hasField("showCountdown")) {
                workoutCardTable.addField("showCountdown", Boolean.class, new FieldAttribute[0]);
            }

            RealmObjectSchema workoutTable = getTableSchema(schema, "Workout");
            if (!workoutTable.hasField("race")) {
                workoutTable.addField("race", boolean.class, new FieldAttribute[0]);
            }
            if (!workoutTable.hasField("raceSummary")) {
                workoutTable.addRealmListField("raceSummary", Integer.class);
            }
            if (!workoutTable.hasField("timeToFinishRace")) {
                workoutTable.addField("timeToFinishRace", int.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }
        if (oldVersion == 69) {
            RealmObjectSchema userTable = getTableSchema(schema, "User");
            if (!userTable.hasField("phoneCountryCode")) {
                userTable.addField("phoneCountryCode", String.class, new FieldAttribute[0]);
            }
            if (!userTable.hasField("phoneNumber")) {
                userTable.addField("phoneNumber", String.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }
        if (oldVersion == 70) {
            RealmObjectSchema userTable = getTableSchema(schema, "User");
            if (!userTable.hasField("identifierForVendor")) {
                userTable.addField("identifierForVendor", String.class, new FieldAttribute[0]);
            }

            oldVersion++;
        }
        if (oldVersion == 71) {
            // Runs disablePauseWhenWalking on every Settings object.
            getTableSchema(schema, "Settings").transform(obj -> disablePauseWhenWalking(obj));

            oldVersion++;
        }
        if (oldVersion == 72) {
            // Steps 72 and 73 rewrite the same goal name in two places: the single fitnessGoal
            // string and each entry of the goals list.
            getTableSchema(schema, "User").transform(obj -> renameRunFurtherGoal(obj));

            oldVersion++;
        }
        if (oldVersion == 73) {
            getTableSchema(schema, "User").transform(obj -> renameRunFurtherGoals(obj));

            oldVersion++;
        }
        if (oldVersion == 74) {
            if (schema.get("Referral") == null) {
                // Every Referral field is nullable, including the boxed Integer timestamp.
                schema.create("Referral")
                        .addField("source", String.class, new FieldAttribute[0])
                        .addField("campaign", String.class, new FieldAttribute[0])
                        .addField("medium", String.class, new FieldAttribute[0])
                        .addField("timestamp", Integer.class, new FieldAttribute[0]);
            }
            oldVersion++;
        }
        if (oldVersion == 75) {
            RealmObjectSchema userTable = getTableSchema(schema, "User");
            // The calibration, ARDA and related User fields are removed only where present.
            removeFieldIfPresent(userTable, "calibrated");
            removeFieldIfPresent(userTable, "heartRateCalibrated");
            removeFieldIfPresent(userTable, "fakeCalibrated");
            removeFieldIfPresent(userTable, "calibrationPercent");
            removeFieldIfPresent(userTable, "ardaId");
            removeFieldIfPresent(userTable, "ardaBackupData");

            removeFieldIfPresent(getTableSchema(schema, "EffortZone"),"description");

            // Calibration is created inline and linked to User in one call, only when the class is
            // absent. A file that already has Calibration skips both the class and the link.
            if (schema.get("Calibration") == null) {
                userTable.addRealmObjectField("calibration", schema.create("Calibration")
                        .addRealmListField("speedZones", Double.class)
                        .addRealmListField("hrZones", Double.class)
                        .addField("speedCalibrationPercent", int.class, new FieldAttribute[0]));
            }
            oldVersion++;
        }
        if (oldVersion == 76) {
            RealmObjectSchema workoutTable = getTableSchema(schema, "Workout");
            // lbCalories from step 32 is dropped and estimatedSpeed is added only if missing.
            removeFieldIfPresent(workoutTable, "lbCalories");
            if (!workoutTable.hasField("estimatedSpeed")) {
                workoutTable.addField("estimatedSpeed", double.class, new FieldAttribute[0]);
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
            // The Weather link is removed before the Weather class, so no field still refers to
            // it.
            removeFieldIfPresent(getTableSchema(schema, "Workout"), "weather");
            if (schema.contains("Weather")) {
                schema.remove("Weather");
            }
            oldVersion++;
        }
        if (oldVersion == 79) {
            removeFieldIfPresent(getTableSchema(schema, "Settings"), "effortGuideEnabled");
            oldVersion++;
        }
        if (oldVersion == 80) {
            RealmObjectSchema settingsTable = getTableSchema(schema, "Settings");
            // Each removal is guarded, so settings that were never present do not make the step
            // fail.
            removeFieldIfPresent(settingsTable,"currentStatsEnabled");
            removeFieldIfPresent(settingsTable,"currentMetricsFlags");
            removeFieldIfPresent(settingsTable,"warmupEnabled");
            removeFieldIfPresent(settingsTable,"warmupDuration");
            removeFieldIfPresent(settingsTable,"cooldownEnabled");

            removeFieldIfPresent(getTableSchema(schema, "EventHistory"), "numberOfAsrCommandsInitiated");
        }

    }

    /**
     * Copies the boxed active value into the primitive temp column used by step 4. Unboxing needs
     * active to be non-null, which step 3 enforced by making it required.
     */
    private static void transferActiveToTemp(DynamicRealmObject obj) {
        obj.setBoolean("temp", ((Boolean) obj.get("active")).booleanValue());
    }

    /**
     * Same unboxing copy as transferActiveToTemp, for sensorPresent.
     */
    private static void transferSensorPresentToTemp(DynamicRealmObject obj) {
        obj.setBoolean("temp", ((Boolean) obj.get("sensorPresent")).booleanValue());
    }

    /**
     * Draws a fresh random UUID for each object, so existing users do not share a userId.
     */
    private static void generateUserId(DynamicRealmObject obj) {
        obj.setString("userId", UUID.randomUUID().toString());
    }

    /**
     * Every existing user receives the same constant. It is not derived from the object's data.
     */
    private static void fillAppVersion(DynamicRealmObject obj) {
        obj.setString("appVersion", "2.15.1.2");
    }

    /**
     * Reads accuracy as a boxed Double and writes its primitive value into temp, so step 12 can
     * rename temp to horizontalAccuracy.
     */
    private static void transferAccuracyToTemp(DynamicRealmObject obj) {
        obj.setDouble("temp", ((Double) obj.get("accuracy")).doubleValue());
    }

    /**
     * Creates a new MobileDevice in the realm being migrated for this User and copies appVersion
     * into it. Its other fields stay unset.
     */
    private static void linkMobileDeviceAppVersion(DynamicRealm realm, DynamicRealmObject obj) {
        DynamicRealmObject mobileDeviceObj = realm.createObject("MobileDevice");
        mobileDeviceObj.setString("appVersion", (String) obj.get("appVersion"));

        obj.setObject("mobileDevice", mobileDeviceObj);
    }

    /**
     * Creates one MobileDevice per Workout with model taken from the old device string.
     */
    private static void linkMobileDeviceModel(DynamicRealm realm, DynamicRealmObject obj) {
        DynamicRealmObject mobileDeviceObj = realm.createObject("MobileDevice");
        mobileDeviceObj.setString("model", (String) obj.get("device"));

        obj.setObject("mobileDevice", mobileDeviceObj);
    }

    /**
     * Creates one ViDevice per Workout holding the old lbDevice string as macAddress. This depends
     * on step 15 having removed ViDevice's primary key first.
     */
    private static void linkViDeviceMacAddress(DynamicRealm realm, DynamicRealmObject obj) {
        DynamicRealmObject viDeviceObj = realm.createObject("ViDevice");
        viDeviceObj.setString("macAddress", (String) obj.get("lbDevice"));

        obj.setObject("viDevice", viDeviceObj);
    }

    /**
     * Locale.US keeps upper-casing independent of the device language. For example, run becomes
     * RUN even on a locale with different casing rules for i.
     */
    private static void uppercaseWorkoutType(DynamicRealmObject obj) {
        String workoutType = obj.getString("workoutType");
        obj.setString("workoutType", workoutType.toUpperCase(Locale.US));
    }

    /**
     * Walks the old list, whose elements hold their text under value, and appends one new
     * FiredJourneyEvent per element to temp in the same order. An empty old list leaves temp
     * empty, and temporary keeps its default.
     */
    private static void copyFiredJourneyEvents(DynamicRealm realm, DynamicRealmObject obj) {
        RealmList<DynamicRealmObject> firedJourneyEvents = obj.getList("firedJourneyEvents");
        RealmList<DynamicRealmObject> tempFiredJourneyEvents = obj.getList("temp");
        DynamicRealmObject firedJourneyEvent;
        for (DynamicRealmObject transcripJourneyEvent : firedJourneyEvents) {
            firedJourneyEvent = realm.createObject("FiredJourneyEvent");
            firedJourneyEvent.setString("name", transcripJourneyEvent.getString("value"));
            tempFiredJourneyEvents.add(firedJourneyEvent);
        }
    }

    /**
     * If no Workout has this workoutId, findFirst gives null and the link stays empty. If several
     * match, only the first found is linked.
     */
    private static void linkWorkoutByWorkoutId(DynamicRealm realm, DynamicRealmObject obj) {
        String workoutId = obj.getString("workoutId");
        // link the first workout with the same workoutId
        obj.setObject("workout", (DynamicRealmObject) realm.where("Workout").equalTo("workoutId", workoutId).findFirst());
    }

    /**
     * Example: a goalVolume of 5000 sets target to 5000.0. A goalVolume of 0 leaves target as it
     * was.
     */
    private static void copyGoalVolumeToTarget(DynamicRealmObject obj) {
        int goalVolume = obj.getInt("goalVolume");
        if (goalVolume != 0) {
            obj.setDouble("target", (double) goalVolume);
        }
    }

    /**
     * Treats the old integer count as milliseconds since the epoch. A count of 3 becomes new
     * Date(3), three milliseconds after the epoch, so larger counts still sort later.
     */
    private static void convertCountToDate(DynamicRealmObject obj) {
        int lastOccurrence = obj.getInt("count");
        obj.setDate("lastOccurrence", new Date(lastOccurrence));
    }

    /**
     * Used by step 30 as the transform over the newly created NotificationSettings class.
     */
    private static void enableNotifications(DynamicRealmObject obj) {
        obj.setBoolean("notificationsEnabled", true);
    }

    /**
     * Each Settings object gets its own new NotificationSettings with notificationsEnabled set to
     * true. Its workoutDays list starts empty.
     */
    private static void linkNotificationSettings(DynamicRealm realm, DynamicRealmObject obj) {
        DynamicRealmObject notificationSettingsObj = realm.createObject("NotificationSettings");
        notificationSettingsObj.setBoolean("notificationsEnabled", true);

        obj.setObject("notificationSettings", notificationSettingsObj);
    }

    /**
     * Example: a macAddress of "" becomes null, null stays null, and any non-empty value is
     * written back unchanged.
     */
    private static void nullifyBlankDeviceFields(DynamicRealmObject obj) {
        String macAddress = obj.getString("macAddress");
        String firmwareVersion = obj.getString("firmwareVersion");

        obj.setString("macAddress", Strings.isNullOrEmpty(macAddress) ? null : macAddress);
        obj.setString("firmwareVersion", Strings.isNullOrEmpty(firmwareVersion) ? null : firmwareVersion);
    }

    /**
     * Casting float to int truncates toward zero: 21.7 becomes 21 and -3.9 becomes -3.
     */
    private static void migrateTemperatureCelsius(DynamicRealmObject obj) {
        obj.setInt("temperatureCelsius", (int) obj.getFloat("temperatureCelsiusOld"));
    }

    /**
     * Copies the ...Old column into the new Integer column of the same base name. Steps 41's other
     * helpers below follow the same pattern.
     */
    private static void migrateWindSpeed(DynamicRealmObject obj) {
        obj.setInt("windSpeedKMH", obj.getInt("windSpeedKMHOld"));
    }

    private static void migrateFeelsLike(DynamicRealmObject obj) {
        obj.setInt("feelsLike", obj.getInt("feelsLikeOld"));
    }

    private static void migrateChanceOfSnow(DynamicRealmObject obj) {
        obj.setInt("chanceOfSnow", obj.getInt("chanceOfSnowOld"));
    }

    private static void migrateChanceOfRain(DynamicRealmObject obj) {
        obj.setInt("chanceOfRain", obj.getInt("chanceOfRainOld"));
    }

    private static void migrateCloudCoverage(DynamicRealmObject obj) {
        obj.setInt("cloudCoverage", obj.getInt("cloudCoverageOld"));
    }

    /**
     * Maps the stored expertise name through UserData.ExpertiseLevel and ExpertiseMigrationUtil to
     * a FitnessIq name. A null level, a null mapping result, or a name valueOf rejects (logged as
     * IllegalArgumentException) all leave fitnessIq unchanged.
     */
    private static void migrateExpertiseLevel(DynamicRealmObject obj) {
        String expertiseLevel = obj.getString("expertiseLevel");
        if(expertiseLevel != null) {
            try {
                UserData.FitnessIq fitnessIq = ExpertiseMigrationUtil
                        .expertiseToFitnessIq(UserData.ExpertiseLevel.valueOf(expertiseLevel));
                if(fitnessIq != null) obj.setString("fitnessIq", fitnessIq.name());
            } catch (IllegalArgumentException ex) {
                AppLogger.errorWithThrowable(TAG, "Unknown expertise level. Could not remap to Fitness IQ", ex);
            }
        }
    }

    /**
     * Keeps any non-empty former nickname. When it is null or empty, firstName is copied in, and
     * that value may itself be null.
     */
    private static void fillEffectiveName(DynamicRealmObject obj) {
        if (Strings.isNullOrEmpty(obj.getString("effectiveName"))) obj.setString("effectiveName", obj.getString("firstName"));
    }

    /**
     * cadenceNB takes the old cadence value, and cadenceACE is set to -1 for every existing track
     * point.
     */
    private static void copyCadence(DynamicRealmObject obj) {
        obj.setFloat("cadenceNB", obj.getFloat("cadence"));
        obj.setFloat("cadenceACE", -1f);
    }

    /**
     * Appends the neckband tutorial's enum name to each user's list without checking whether it is
     * already there.
     */
    private static void addNeckbandTutorial(DynamicRealmObject obj) {
        obj.getList("hwTutorialsCompleted", String.class)
                .add(User.HardwareTutorial.VI_NECKBAND.name());
    }
    
    /**
     * Example: timeSeconds 1200 and cooldownSeconds 300 give a totalDuration of 1500.
     */
    private static void computeTotalDuration(DynamicRealmObject obj) {
        obj.setInt("totalDuration", obj.getInt("timeSeconds") + obj.getInt("cooldownSeconds"));
    }

    /**
     * Upper-cases the stored type with Locale.US before WorkoutType.valueOf, then derives the
     * activity and volume types from it. activityType is filled only when null, and volumeType
     * only when null or empty, so existing values are kept.
     */
    private static void fillActivityAndVolume(DynamicRealmObject obj) {
        WorkoutType workoutType = WorkoutType.valueOf(obj.getString("workoutType").toUpperCase(Locale.US));
        if(obj.getString("activityType") == null) obj.setString("activityType", workoutType.toActivityType().name());

        if(Strings.isNullOrEmpty(obj.getString("volumeType"))) obj.setString("volumeType", workoutType.toVolumeType().name());
    }

    private static void disablePauseWhenWalking(DynamicRealmObject obj) {
        // The hasField check keeps this from failing on a Settings schema without
        // pauseWhenWalking. A debug line is logged for each object changed.
        if(obj.hasField("pauseWhenWalking")) {
            obj.setBoolean("pauseWhenWalking", false);
            AppLogger.debug(TAG, "set pauseWhenWalking to false");
        }
    }

    /**
     * Only an exact RUN_FURTHER is replaced. Any other value, including null, is left as is.
     */
    private static void renameRunFurtherGoal(DynamicRealmObject obj) {
        if(obj.hasField("fitnessGoal")) {
            if(java.util.Objects.equals(obj.getString("fitnessGoal"), "RUN_FURTHER")) {
                    obj.setString("fitnessGoal", User.FitnessGoal.RUN_FARTHER.name());
                }
            }
    }

    /**
     * Applies the same RUN_FURTHER replacement to the value field of each element in the goals
     * list, skipping elements without that field.
     */
    private static void renameRunFurtherGoals(DynamicRealmObject obj) {
        if(obj.hasField("goals")) {
            for(DynamicRealmObject goal : obj.getList("goals")) {
                if(goal.hasField("value")) {
                    if(java.util.Objects.equals(goal.getString("value"), "RUN_FURTHER")) {
                        goal.setString("value", User.FitnessGoal.RUN_FARTHER.name());
                    }
                }
            }
        }
    }

    /**
     * Guava's checkNotNull throws NullPointerException when the class is missing, so the migration
     * fails at that step instead of continuing.
     */
    private static RealmObjectSchema getTableSchema(RealmSchema schema, String tableName) {
        return Preconditions.checkNotNull(schema.get(tableName));
    }

    /**
     * Lets steps drop a field that may or may not exist without removeField being called on a
     * missing name.
     */
    private void removeFieldIfPresent(RealmObjectSchema scheme, String fieldName) {
        if (scheme.hasField(fieldName)) {
            scheme.removeField(fieldName);
        }
    }

    /**
     * Any two instances are equal, which holds together with the constant hashCode since the class
     * has no fields to compare.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ViRealmMigration;
    }

    @Override
    public int hashCode() {
        // Migrations should always be the same.
        return 81;
    }
}
