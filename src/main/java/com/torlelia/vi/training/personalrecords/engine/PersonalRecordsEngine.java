/*
 * Drives personal-record feedback for a workout. On each data snapshot from the event bus it runs
 * every distance milestone tracker and two threshold checks, for most calories and longest
 * distance, and posts counted events for approaching, beaten and achieved results. Thresholds and
 * milestone best times are loaded once at construction from stored workouts, achievements and
 * configuration. When the stage changes to cooldown, each milestone time measured in this workout
 * is saved as an achievement inside a storage transaction. Cycling workouts skip all of this and
 * never subscribe, so no events are posted for them.
 */
package com.torlelia.vi.training.personalrecords.engine;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.WorkoutState;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.config.personalrecords.TrainerDistanceMilestone;
import com.torlelia.vi.training.models.data.access.config.personalrecords.TrainerDistanceMilestone.MilestoneType;
import com.torlelia.vi.training.models.data.access.personalrecords.TrainerWorkoutAchievement;
import com.torlelia.vi.training.models.data.access.personalrecords.WorkoutAchievementStorage;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings.Units;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.access.workouts.WorkoutStorage;
import com.torlelia.vi.training.models.data.transfer.config.EngineDefinitions;
import com.torlelia.vi.training.models.data.transfer.config.GeneralDefinitions;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.events.core.counted.CountedEvent;

import java.util.ArrayList;
import java.util.List;

public class PersonalRecordsEngine {

	private static final String TAG = "com.torlelia.vi.training.a.a.e.c";

	private final TrainingStorage storage;
	private final WorkoutStore session;
	private final TrainerWorkout workout;
	private final EventBus eventBus;
	/**
	 * One tracker per configured distance milestone, filled once by createMilestones in
	 * configuration order.
	 */
	private final List<MilestoneTracker> milestones = new ArrayList<>();
	private final GeneralDefinitions.PersonalRecordsModuleConfig moduleConfig;
	private final Logger logger;

	private RecordThreshold maxCaloriesRecord;
	private RecordThreshold longestDistanceRecord;
	/**
	 * Most recent snapshot seen while not paused; null until the first one arrives.
	 */
	private DataSnapshot latestSnapshot;

	public PersonalRecordsEngine(TrainingStorage storage,
			WorkoutStore session,
			TrainerWorkout workout,
			EventBus eventBus,
			Logger logger,
			EngineDefinitions definitions) {

		this.storage = storage;
		this.session = session;
		this.workout = workout;
		this.eventBus = eventBus;
		this.logger = logger;
		this.moduleConfig = definitions.general.personalRecordsModule;
		
		// Records are built before registering, since the handlers use them as soon as events are
		// delivered.
		if(!workout.getActivityType().isCycling()) {
			initRecords();
			eventBus.register(this);
		}
	}

	private void initRecords() {
		maxCaloriesRecord = new RecordThreshold(
				moduleConfig.minimumValueForMostCaloriesRecord,
				moduleConfig.minimumAddionalCaloriesForBreakingRecord,			
				moduleConfig.caloriesForApproachingRecord
				);
		longestDistanceRecord = new RecordThreshold(
				moduleConfig.minimumValueForLongestDistanceRecord,
				moduleConfig.minimumAddionalUnitsForBreakingDistanceRecord,
				moduleConfig.unitsForApproachingDistanceRecord
				);
		createMilestones();
	}

	private void createMilestones() {
		WorkoutStorage w = storage.workouts();
		WorkoutAchievementStorage achivements = storage.workoutAchievements();

		// Stored maxima become the targets; a value below the configured minimum disables that
		// record.
		maxCaloriesRecord.setThreshold(w.maxCalories());
		longestDistanceRecord.setThreshold(w.maxDistance());

		for (TrainerDistanceMilestone m : storage.config().distanceMilestones()) {

			boolean canBeat = true;

			// A milestone that names a required event can only be beaten once a positive best
			// value for that event exists.
			if(!Strings.isNullOrEmpty(m.getRequiredEventForFastest())) {
				canBeat = false;
				Optional<? extends TrainerWorkoutAchievement> prevoiusAchivement = achivements.findBestSmallest(m.getRequiredEventForFastest());
				if(prevoiusAchivement.isPresent()) {
					double prevTime = prevoiusAchivement.get().getValue();
					if(prevTime > 0) {
						canBeat = true;
					}
				}
			}

			Optional<? extends TrainerWorkoutAchievement> bestAchivement = achivements.findBestSmallest(m.getName());
			milestones.add(new MilestoneTracker(m, canBeat, w, workout, logger, bestAchivement.orNull()));
			logger.warn(TAG, "Milestone: "+ m.getName() +  " best achievement: " + (bestAchivement.isPresent() ? bestAchivement.get().getValue() : 0) + " seconds");
		}
	}

	private void saveAchievements() {

		storage.executeTransaction( () -> {
			// The achievements attach to the most recently stored workout, looked up inside the
			// transaction rather than taken from the field.
			TrainerWorkout workout = storage.workouts().findMostRecentOrThrow();
			storeAchievements(storage, workout);
			return null;
		});
	}

	private void storeAchievements(TrainingStorage storage, TrainerWorkout workout) {

		WorkoutAchievementStorage achivements = storage.workoutAchievements();

		for (MilestoneTracker t : milestones) {
			// Only trackers that measured the full distance in this workout produce an
			// achievement; its value is the best time in whole seconds.
			if (t.getBestTime() != -1) {
				TrainerWorkoutAchievement achievement = createAchievement(achivements, t, workout);
				workout.addAchievement(achievement);
				logger.warn(TAG, "Current workout achievement name: " + achievement.getName() + ", unit: " + t.getMilestone().getType() + ", value: " + achievement.getValue());
			}
		}
	}
	
	private TrainerWorkoutAchievement createAchievement(WorkoutAchievementStorage achivements, MilestoneTracker t, TrainerWorkout workout) {
		TrainerWorkoutAchievement result = achivements.workoutAchievementFactory().create();
		
		result.setName(t.getMilestone().getName());
		result.setWorkout(workout);
		result.setValue(t.getBestTime());
		
		return result;
	}

	@Subscribe
	public void onStageChange(WorkoutStage stage) {
		// Saving runs on each post of COOLDOWN; other stages are ignored.
		if(stage == WorkoutStage.COOLDOWN) {
			saveAchievements();
		}
	}

	@Subscribe
	public void onDataUpdate(DataSnapshot dataSnapshot) {
		WorkoutState state = session.getState();
		// Paused snapshots are dropped entirely, so neither milestones nor thresholds advance, and
		// latestSnapshot keeps its last value.
		if (state.getPauseState().isPaused()) return;

		latestSnapshot = dataSnapshot;
		updateMilestones();

		// Milestones are checked in every unpaused stage, but calorie and distance records only in
		// the run stage.
		if (state.getStage() == WorkoutStage.IN_RUN) {
			publishRecordEvent(maxCaloriesRecord, latestSnapshot.getCaloriesBurned(), "PRApproachingMaxCalories_LB", "PRAchievedMaxCalories_LB");
			publishRecordEvent(longestDistanceRecord, (int)latestSnapshot.getDistance().getValue(), "PRApproachingMaxDistance_LB", "PRAchievedMaxDistance_LB");
		}
	}


	private void publishRecordEvent(RecordThreshold record, int value, String approachingEvent, String breakingEvent) {
		switch (record.evaluate(value)) {
		case APPROACHING:
			// Approaching events carry what is still missing, so a threshold of 500 at 470 posts
			// 30; beaten events carry the value reached.
			int amount = ((int)record.getThreshold()) - value;
			eventBus.post(new CountedEvent(approachingEvent, amount));
			break;
		case BEATEN:
			eventBus.post(new CountedEvent(breakingEvent, value));
			break;
		case NONE:
		default:
			break;
		}
	}


	private void updateMilestones() {

		// Fails with a NullPointerException if called before any snapshot has been stored.
		Preconditions.checkNotNull(latestSnapshot);

		for (MilestoneTracker t : milestones) {
			TrainerDistanceMilestone m = t.getMilestone();

			switch (t.evaluate(latestSnapshot)) {
			case ACHIEVED:
				publishMilestoneEvent("PRMileStone_LB", m.getAchievedEvent(), m.getType(), m.getDistance(), (int)t.getBestAchievement(), 0);
				break;
			case APPROACHING:
				// Approaching events carry the projected seconds still needed as the last value;
				// achieved and beaten events pass 0.
				publishMilestoneEvent("PRApproachingFastest_LB", m.getApproachingFastestEvent(), m.getType(), m.getDistance(), (int)t.getBestAchievement(), (int)t.getApproachingGap());
				break;
			case BEATEN:
				publishMilestoneEvent("PRAchievedFastest_LB", m.getAchievedFastestEvent(), m.getType(), m.getDistance(), (int)t.getBestAchievement(), 0);
				break;
			case NONE:
			default:
				break;
			}
		}
	}

	private void publishMilestoneEvent(String key, String event, MilestoneType type, int distance, int time, int changed) {
		Units units = storage.settings().getUnits();
		// Posts only when the milestone's unit system matches the user's setting or the milestone
		// is universal; && binds before ||, so each pair is checked on its own.
		if (type == MilestoneType.METRIC && units == Units.METRIC ||
				type == MilestoneType.US && units == Units.US ||
				type == MilestoneType.UNIVERSAL) {
			eventBus.post(new CountedEvent(key, event, distance, time, changed));
		}
	}
}
