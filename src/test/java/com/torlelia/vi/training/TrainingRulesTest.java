/*
 * Wires single engine components to a Guava EventBus and a WorkoutStore the way a session does,
 * posts snapshots and other events, and checks what the components post back. The @Before step
 * puts the store in the IN_RUN stage and subscribes a collector that records every TrainingEvent
 * and WorkoutPauseState as it is posted. names() turns that record into strings for the
 * assertions. Each test builds its components from EngineFixture, so storage, workout and config
 * differ only where a test passes extra entries.
 */
package com.torlelia.vi.training;

import static org.junit.Assert.assertEquals;

import com.google.common.base.Optional;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.vi.training.autopause.WorkoutPauseController;
import com.torlelia.vi.training.coaching.StepRateCoachingModule;
import com.torlelia.vi.training.config.EngineDefinitionsParser;
import com.torlelia.vi.training.engine.StatsEngine;
import com.torlelia.vi.training.events.core.CallStateTracker;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.events.core.TrainingEvent;
import com.torlelia.vi.training.events.hardware.HeartRateEvent;
import com.torlelia.vi.training.events.sample.CountSample;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.insight.engine.InsightManager;
import com.torlelia.vi.training.insight.engine.InsightRegistry;
import com.torlelia.vi.training.insight.engine.InsightRegistry2;
import com.torlelia.vi.training.insight.stepper.BigStepperOneInsight;
import com.torlelia.vi.training.models.WorkoutPauseState;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.config.ConfigStorage;
import com.torlelia.vi.training.models.data.access.config.HardwareType;
import com.torlelia.vi.training.models.data.access.config.personalrecords.TrainerDistanceMilestone;
import com.torlelia.vi.training.models.data.access.fit.KitFitStorage;
import com.torlelia.vi.training.models.data.access.personalrecords.TrainerWorkoutAchievement;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkoutTrackPoint;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;
import com.torlelia.vi.training.models.data.access.workouts.WorkoutStorage;
import com.torlelia.vi.training.models.data.transfer.config.EngineDefinitions;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.data.transfer.stats.HeartRateMonitorState;
import com.torlelia.vi.training.models.stats.CadenceProvider;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.models.stats.EffortProvider;
import com.torlelia.vi.training.models.stats.HeartRateProvider;
import com.torlelia.vi.training.models.stats.Location;
import com.torlelia.vi.training.models.stats.PowerProvider;
import com.torlelia.vi.training.models.stats.SpeedProvider;
import com.torlelia.vi.training.models.stats.StatUpdate;
import com.torlelia.vi.training.personalrecords.engine.PersonalRecordsEngine;
import com.torlelia.vi.training.progress.WorkoutProgressTracker;
import com.torlelia.vi.training.sensors.DetectionState;
import com.torlelia.vi.training.zones.engines.HeartRateZoneEngine;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The engine's rules one at a time, each wired to a session bus and workout state as the
 * training component wires them.
 */
public class TrainingRulesTest {

    /**
     * A plain Guava EventBus delivers on the posting thread, so every handler a post triggers has
     * run by the time post returns.
     */
    private final EventBus bus = new EventBus();
    private final WorkoutStore store = new WorkoutStore();
    private final List<Object> posted = new ArrayList<>();

    @Before
    public void runInProgress() {
        store.update(state -> state.setStage(WorkoutStage.IN_RUN));
        bus.register(new Object() {
            @Subscribe
            public void on(TrainingEvent event) {
                posted.add(event);
            }

            @Subscribe
            public void on(WorkoutPauseState state) {
                posted.add(state);
            }
        });
    }

    /**
     * A null standAlone gives a config with no stand-alone insight.
     */
    private static EngineDefinitions definitions(String standAlone, String params) {
        return new EngineDefinitionsParser().parse(EngineFixture.config(standAlone, params));
    }

    /**
     * Only duration, detected activity and distance are set, and the distance carries excellent
     * accuracy.
     */
    private static DataSnapshot snapshot(int seconds, double meters, Location.DetectedActivity activity) {
        return new DataSnapshot.Builder().setDurationSeconds(seconds).setDetectedActivity(activity)
                .setDistance(new StatUpdate(meters, 0, AccuracyLevel.EXCELLENT, 0)).build();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Object event : posted) {
            // Pause states have no event name, so they are listed by their toString, for example
            // AUTO_PAUSE.
            names.add(event instanceof TrainingEvent ? ((TrainingEvent) event).getName() : event.toString());
        }
        return names;
    }

    @Test
    public void heartRateZoneMovesOnlyWhenFourOfTheLastFiveSamplesAgree() {
        TrainingStorage storage = EngineFixture.storage();
        // () -> 0L gives a clock that always reads zero.
        StatsEngine stats = new StatsEngine(storage, store, EngineFixture.workout(), () -> 0L, new CadenceProvider(),
                new HeartRateProvider(), new PowerProvider(), new SpeedProvider(), new EffortProvider(), bus,
                definitions(null, ""), EngineFixture.LOG);
        HeartRateZoneEngine zones = new HeartRateZoneEngine(storage, stats, EngineFixture.LOG);
        List<Double> published = new ArrayList<>();
        // Four samples at 150 bpm, then four at 105. After the fourth 150 there are four agreeing
        // samples, so the zone moves to 2.5. After the seventh sample the last five are 150, 150,
        // 105, 105, 105, only three agree, and the zone holds. After the eighth, four of the last
        // five are 105, so the zone drops to 0.
        for (int bpm : new int[]{150, 150, 150, 150, 105, 105, 105, 105}) {
            bus.post(new HeartRateEvent(bpm, AccuracyLevel.HIGH, HeartRateMonitorState.OK));
            zones.update();
            published.add(stats.getHeartRate().get().getHrZone());
        }
        // 150 bpm is the upper half of zone 2 (140-160), 105 bpm the lower half of zone 0.
        assertEquals(Arrays.asList(0d, 0d, 0d, 2.5, 2.5, 2.5, 2.5, 0d), published);
    }

    @Test
    public void walkingResumesAnAutoPauseButNeverAManualPause() {
        WorkoutController controller = new WorkoutController();
        // The controller gets this test's store and bus through the injector, so pause() updates
        // the same state and posts on the same bus.
        WorkoutControllerInjector.setState(controller, store);
        WorkoutControllerInjector.setEventBus(controller, bus);
        // The pause controller is not kept; it acts only through the bus it was given.
        new WorkoutPauseController(controller, EngineFixture.storage(), store, EngineFixture.workout(), bus, EngineFixture.LOG);

        // Running then standing at the same 30 m gives the auto-pause pair of events. Walking 1 m
        // further gives the auto-resume pair. After the manual pause, neither standing nor running
        // posts anything more.
        bus.post(snapshot(10, 30, Location.DetectedActivity.RUN));
        bus.post(snapshot(11, 30, Location.DetectedActivity.STAND));
        bus.post(snapshot(12, 31, Location.DetectedActivity.WALK));
        controller.pause();
        bus.post(snapshot(13, 31, Location.DetectedActivity.STAND));
        bus.post(snapshot(14, 33, Location.DetectedActivity.RUN));

        assertEquals(Arrays.asList("AUTO_PAUSE", "workoutAutoPause_LB", "AUTO_RESUME", "workoutAutoResume_LB", "MANUAL_PAUSE"), names());
        // The store still holds the manual pause, so running again did not resume it.
        assertEquals(WorkoutPauseState.MANUAL_PAUSE, store.getState().getPauseState());
    }

    @Test
    public void aJumpPastSeveralMarksReportsOneMarkPerUpdate() {
        // A guided walk with a 600 s time target.
        TrainerWorkout walk = Beans.of(TrainerWorkout.class, "getActivityType", ActivityType.WALK,
                "getVolumeType", VolumeType.TIME, "getTarget", 600, "isGuided", true);
        new WorkoutProgressTracker(EngineFixture.storage(), store, walk, bus);
        // The same snapshot is posted four times, so only the update count changes between posts.
        for (int update = 0; update < 4; update++) {
            bus.post(snapshot(620, 0, Location.DetectedActivity.WALK));
        }
        // 620 s is past every mark of a 600 s walk: the first update reports the target reached
        // (it wins over the 25% mark), each later one the next mark, 95% under its own name.
        assertEquals(Arrays.asList("workoutVolumeAchieved_LB", "workoutProgressRemaining_LB", "workoutVolume_LB",
                "workoutVolume95_LB"), names());
    }

    @Test
    public void standAloneInsightIsPromptedOnceItsConditionHolds() {
        // kitFit is added to storage with 6000 steps today, above the 5000 given in the insight's
        // stepsCountRange.
        TrainingStorage storage = EngineFixture.storage("kitFit", Beans.of(KitFitStorage.class, "stepsTakenToday", Optional.of(6000)));
        TrainerWorkout workout = EngineFixture.workout();
        // Marking BigStepper1 as stand-alone gives it perRun 1 and the standAlone trigger.
        InsightRegistry configs = new InsightRegistry(workout, definitions("BigStepper1", "\"stepsCountRange\":[5000]"));
        InsightRegistry2 registry = new InsightRegistry2(configs, EngineFixture.LOG);
        InsightManager manager = new InsightManager(storage, store, workout, bus, EngineFixture.LOG, registry);
        // Constructing the insight is enough to wire it in; the instance is not kept.
        new BigStepperOneInsight(new InsightFactory(manager, storage, null, configs, registry, store, EngineFixture.LOG));

        bus.post(snapshot(60, 200, Location.DetectedActivity.RUN));
        // The first posted event is the prompt itself.
        NamedTrainingEvent prompt = (NamedTrainingEvent) posted.get(0);
        // The app reports the prompt as played; the per-run limit of one then closes the insight.
        bus.post(new DetectionState(prompt, true));
        bus.post(snapshot(61, 203, Location.DetectedActivity.RUN));

        // Only the one prompt was posted; the second snapshot did not prompt again.
        assertEquals(1, posted.size());
        assertEquals("VI_standAlone_LB", prompt.getName());
        // getHardwareName returns an Optional, which is present here.
        assertEquals("VI_standAloneBigStepper1_Trainer", prompt.getHardwareName().get());
    }

    @Test
    public void aCallEndingDuringAPauseLeavesTheMetronomeOffUntilTheRunnerResumes() {
        List<Boolean> metronome = new ArrayList<>();
        // Records the flag of each CountSample, which the test reads as the metronome being on or
        // off.
        bus.register(new Object() {
            @Subscribe
            public void on(CountSample sample) {
                metronome.add(sample.isFlagged());
            }
        });
        new StepRateCoachingModule(null, store, bus, EngineFixture.LOG, definitions(null, ""), EngineFixture.workout());
        // Coaching is on and the run is manually paused before the call starts.
        store.update(state -> state.setStepRateCoaching(true).setPauseState(WorkoutPauseState.MANUAL_PAUSE));

        // A call that starts and ends during the pause yields one sample, flagged false.
        bus.post(new CallStateTracker(CallStateTracker.CallState.ACTIVE));
        bus.post(new CallStateTracker(CallStateTracker.CallState.IDLE));
        assertEquals(Collections.singletonList(false), metronome);

        // The store is updated before the state is posted, so a handler that reads the store
        // already sees MANUAL_RESUME.
        store.update(state -> state.setPauseState(WorkoutPauseState.MANUAL_RESUME));
        bus.post(WorkoutPauseState.MANUAL_RESUME);
        assertEquals(Arrays.asList(false, true), metronome);
    }

    @Test
    public void recordsAreAnnouncedDuringTheRunAndSavedAtCooldown() {
        // A 400 m milestone that counts as approaching from 300 m and fires when achieved.
        TrainerDistanceMilestone fastest400 = Beans.of(TrainerDistanceMilestone.class, "getDistance", 400, "getName", "Fastest400m",
                "isFireAchieved", true, "getApproachingDistance", 300, "getAchievedEvent", "Milestone400m_Trainer",
                "getType", TrainerDistanceMilestone.MilestoneType.UNIVERSAL);
        TrainerWorkoutTrackPoint start = Beans.of(TrainerWorkoutTrackPoint.class);
        List<TrainerWorkoutAchievement> saved = new ArrayList<>();
        // addAchievement is an Answer, so each call appends its argument to saved.
        TrainerWorkout stored = Beans.of(TrainerWorkout.class, "addAchievement", (Beans.Answer) args -> saved.add((TrainerWorkoutAchievement) args[0]));
        // The stored distance record is 1000, and the start-point lookup returns an empty
        // track-point bean.
        WorkoutStorage workouts = Beans.of(WorkoutStorage.class, "maxDistance", 1000d, "findMostRecentOrThrow", stored,
                "firstWorkoutTrackPointGreaterThanOrEqualToDistance", Optional.of(start));
        ConfigStorage config = Beans.of(ConfigStorage.class, "distanceMilestones", Collections.singletonList(fastest400),
                "connectedHardwareType", HardwareType.VI_EARPHONES);
        // workouts and config are passed as extra pairs, so this config replaces the one from the
        // fixture.
        new PersonalRecordsEngine(EngineFixture.storage("workouts", workouts, "config", config), store, EngineFixture.workout(),
                bus, EngineFixture.LOG, definitions(null, ""));

        // At 150 s the run reaches 450 m and passes 400 m. At 920 m it is 80 m short of 1000. At
        // 1030 m it beats 1000 by 30.
        bus.post(snapshot(150, 450, Location.DetectedActivity.RUN));
        bus.post(snapshot(300, 920, Location.DetectedActivity.RUN));
        bus.post(snapshot(340, 1030, Location.DetectedActivity.RUN));
        // The stage is set in the store before COOLDOWN is posted, so a handler that reads the
        // store sees the cooldown stage.
        store.update(state -> state.setStage(WorkoutStage.COOLDOWN));
        bus.post(WorkoutStage.COOLDOWN);

        // Record 1000 m, approaching within 100 m, beaten by more than 20 m.
        assertEquals(Arrays.asList("PRMileStone_LB", "PRApproachingMaxDistance_LB", "PRAchievedMaxDistance_LB"), names());
        // The achievement is saved once, at cooldown.
        assertEquals(1, saved.size());
        assertEquals("Fastest400m", saved.get(0).getName());
        // The first 400 m of this run, timed from the stored start point.
        assertEquals(150, saved.get(0).getValue(), 0);
    }
}
