/*
 * Supplies the shared inputs that the engine tests build sessions from. Every input is a Beans
 * proxy except the trainer config, which is a JSON stream. config() writes one rule entry per name
 * in INSIGHTS and can mark one of them stand-alone with its own condition params. storage() nests
 * calibration, user, config and settings beans inside one TrainingStorage, and callers can add or
 * replace entries by method name. Each call to config(), workout() or storage() builds new
 * objects, while LOG is one shared proxy.
 */
package com.torlelia.vi.training;

import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.config.ConfigStorage;
import com.torlelia.vi.training.models.data.access.config.HardwareType;
import com.torlelia.vi.training.models.data.access.user.TrainerCalibration;
import com.torlelia.vi.training.models.data.access.user.TrainerEffortZone;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;
import com.torlelia.vi.training.models.data.access.user.TrainerUser;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The inputs a training session is built from: a calibrated runner, an outdoor distance run, a
 * trainer config carrying every insight the engine registers, and a no-op logger.
 */
final class EngineFixture {

    /**
     * A bean with no entries, so every logger call falls through to the Beans defaults.
     */
    static final Logger LOG = Beans.of(Logger.class);

    /**
     * Each name becomes one rule in the config's insights list, in this order.
     */
    static final String[] INSIGHTS = {"SRC", "GoingLonger", "HRTogether", "TimeTogether", "PaceInconsistent",
            "PaceSlowingDown", "BestWeekEver", "ImprovedRunDistance", "ImprovedWeeklyDistance", "StrongFinish", "WeekCal",
            "BigStepper1", "BigStepper2", "BigStepper3", "LongBreak1", "LongBreak2", "LongBreak3", "AfterburnEffect1stUses",
            "AfterburnEffect", "MaxDistance", "MaxCalories", "Fastest1km", "Fastest1mi", "Fastest5km", "Fastest5mi",
            "Fastest10km", "Fastest10mi", "FastestHalfMarathon", "FastestMarathon", "Milestone5km", "Milestone5mi",
            "Milestone10km", "Milestone10mi", "MilestoneHalfMarathon", "MilestoneMarathon", "SRConsistent",
            "SRImproved", "SRImprovedOptimal", "SRImprovedHigh", "SRImprovedMedium", "SRImprovedSmall", "WeeklyStepsComparisonAboveGoodV1",
            "WeeklyStepsComparisonAboveLowV1", "WeeklyStepsComparisonBelowGoodV1", "WeeklyStepsComparisonBelowLowV1",
            "WeeklyStepsComparisonSameGoodV1", "WeeklyStepsComparisonSameLowV1"};

    private EngineFixture() {
    }

    /**
     * Trainer config: accuracy levels, personal-record thresholds, a 5-sample speed-zone vote
     * (3 needed), and the insights; standAlone names the one stand-alone insight, limited to one prompt per run, with its params.
     */
    static InputStream config(String standAlone, String standAloneParams) {
        StringBuilder insights = new StringBuilder();
        for (String name : INSIGHTS) {
            boolean alone = name.equals(standAlone);
            // A comma goes before every entry except the first. The stand-alone entry gets a
            // perRun frequency of 1, the standAlone trigger, and standAloneParams spliced in raw
            // as its conditionParams; every other entry gets empty objects and arrays. For
            // example, BigStepper1 with "stepsCountRange":[5000] gives conditionParams
            // {"stepsCountRange":[5000]}.
            insights.append(insights.length() == 0 ? "" : ",").append("{\"type\":\"rule\",\"name\":\"").append(name)
                    .append("\",\"frequency\":{").append(alone ? "\"perRun\":1" : "").append("},\"trigger\":[").append(alone ? "\"standAlone\"" : "").append("]")
                    .append(",\"conditionParams\":{").append(alone ? standAloneParams : "").append("}}");
        }
        // One accuracy table is reused for speed, distance and climb.
        String levels = "{\"excellent\":{\"value\":1},\"high\":{\"value\":2},\"medium\":{\"value\":3},\"low\":{\"value\":5}}";
        // A null standAlone leaves the standAlone list empty, and then no rule is marked. The
        // records module's margins of 100 for approaching and 20 for breaking are the numbers
        // TrainingRulesTest traces.
        String json = "{\"general\":{\"end_workout_module\":{},\"step_rate_coaching_module\":{},"
                + "\"personal_records_module\":{\"unitsForApproachingDistanceRecord\":100,\"minimumValueForLongestDistanceRecord\":500,"
                + "\"minimumAddionalUnitsForBreakingDistanceRecord\":20},"
                + "\"accuracy\":{\"speedDefaults\":" + levels + ",\"distanceDefaults\":" + levels + ",\"climbDefaults\":" + levels + "}},"
                + "\"effort_engine\":{\"zoneBufferSize\":5,\"zoneFrequencyThreshold\":3,\"zoneMargin\":0.2},"
                + "\"hardware_events_blacklist\":{},"
                + "\"insights_logic\":{\"blacklists\":{\"activityType\":{},\"location\":{}},\"focus\":[],\"closingThoughts\":[],"
                + "\"standAlone\":[" + (standAlone == null ? "" : "\"" + standAlone + "\"") + "],\"insights\":[" + insights + "]}}";
        // Each call returns a new stream over UTF-8 bytes, so each parse reads from the start.
        return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * An outdoor 400 m run: unguided, so its progress is tracked.
     */
    static TrainerWorkout workout() {
        // Target 400 with distance volume; isGuided has no entry, so Beans makes it return false.
        return Beans.of(TrainerWorkout.class, "getActivityType", ActivityType.EASY_RUN, "getVolumeType", VolumeType.DISTANCE,
                "getTarget", 400);
    }

    /**
     * A calibrated runner: heart-rate zone bounds 100-180 bpm, speed zone bounds 6-14 km/h.
     * Sensors are connected through the earphones and auto-pause is on.
     */
    static TrainingStorage storage(Object... extra) {
        // Six bounds per list, which makes five zones.
        TrainerCalibration calibration = Beans.of(TrainerCalibration.class,
                "getHrZones", Arrays.asList(100d, 120d, 140d, 160d, 170d, 180d),
                "getSpeedZones", Arrays.asList(6d, 8d, 10d, 12d, 14d, 16d));
        TrainerUser user = Beans.of(TrainerUser.class, "isCalibrated", true, "getCalibration", calibration,
                "getWeight", 70d, "getHeight", 175d, "getGender", TrainerUser.Gender.MALE,
                "effortZoneFactory", (TrainerUser.EffortZoneFactory) () -> Beans.of(TrainerEffortZone.class));
        ConfigStorage config = Beans.of(ConfigStorage.class, "isBleConnected", true,
                "connectedHardwareType", HardwareType.VI_EARPHONES);
        TrainerSettings settings = Beans.of(TrainerSettings.class, "isPauseWhenWalking", true,
                "getUnits", TrainerSettings.Units.METRIC);
        // The six base entries come first and extra follows. Because of() puts the pairs into the
        // map in order, an extra pair with the same key, such as "config", replaces the base
        // value.
        Object[] all = Arrays.copyOf(new Object[]{"user", user, "config", config, "settings", settings}, 6 + extra.length);
        System.arraycopy(extra, 0, all, 6, extra.length);
        return Beans.of(TrainingStorage.class, all);
    }
}
