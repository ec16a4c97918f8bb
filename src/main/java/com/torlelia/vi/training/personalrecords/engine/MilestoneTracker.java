/*
 * Watches one distance milestone during a workout and reports when the runner is projected to beat
 * the stored best time, has beaten it, or has covered the distance for the first time. Each
 * snapshot goes through evaluate, which measures the fastest stretch of the milestone's length
 * from the workout's stored track points. It keeps the best such stretch for saving and compares
 * it with the best time from earlier workouts. The flags that stop repeat results live in the
 * tracker, so one instance serves one workout.
 */
package com.torlelia.vi.training.personalrecords.engine;

import com.google.common.base.Optional;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.models.data.access.config.personalrecords.TrainerDistanceMilestone;
import com.torlelia.vi.training.models.data.access.personalrecords.TrainerWorkoutAchievement;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkoutTrackPoint;
import com.torlelia.vi.training.models.data.access.workouts.WorkoutStorage;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class MilestoneTracker {

	private static final String TAG = "com.torlelia.vi.training.a.a.e.b";

	public static enum MilestoneResult {
		NONE,
		APPROACHING,
		BEATEN,
		ACHIEVED
	}	

	private final TrainerDistanceMilestone milestone;
	private TrainerWorkout workout;
	private final boolean canBeat;
	private WorkoutStorage storage;
	private final Logger logger;
	/**
	 * Fastest time in seconds over the milestone distance in this workout, or -1 until the
	 * distance is first reached.
	 */
	private double bestTime;
	private double approachingGap;
	private boolean achievedSent;
	private boolean approachingSent;
	/**
	 * Record time in seconds from earlier workouts, or -1 when there is none, which selects the
	 * first-time branch in evaluate; it is overwritten with the new time once achieved or beaten.
	 */
	private double bestAchievement;

	public MilestoneTracker(TrainerDistanceMilestone milestone, boolean canBeat, WorkoutStorage storage, TrainerWorkout workout, Logger logger, TrainerWorkoutAchievement bestAchivement) {
		this.logger = logger;
		if (milestone.getApproachingDistance() >= milestone.getDistance()) {
			throw new IllegalArgumentException("Approaching distance must be lower than approaching distance.");
		}

		this.bestTime = -1;
		this.bestAchievement = -1;
		this.milestone = milestone;
		this.canBeat = canBeat;
		this.storage = storage;
		this.workout = workout;
		if (bestAchivement != null) {
			this.bestAchievement = (int)bestAchivement.getValue();
		}
	}

	public MilestoneResult evaluate(DataSnapshot snapshot) {		
		double curDist = snapshot.getDistance().getValue();
		double curTime = -1;
		if(milestone.getDistance() <= curDist) {
			curTime = elapsedSecondsAt(milestone.getDistance(), snapshot);
			// The first measured value is taken even if it is -1; after that, only a positive,
			// lower time replaces it.
			if( (int)this.bestTime == -1 || (curTime > 0 && curTime < this.bestTime) ) {
				this.bestTime = curTime;
				logger.warn(TAG, "bestTimeForCurrentWorkout: " + (int)curTime);
			}
		}		
		// With no prior record, or once a result has been sent, only this branch runs, and its
		// inner check fails after achievedSent is set, so later calls return NONE.
		if(this.achievedSent || (int)this.bestAchievement == -1) {
			if(!achievedSent && curTime > 0 && milestone.getDistance() <= curDist ) {
				this.bestAchievement = curTime;
				logger.warn(TAG, "Milestone achived for distance: " + milestone.getDistance() + ", bestTime: " + this.bestAchievement);
				achievedSent = true;
				return milestone.isFireAchieved() ? MilestoneResult.ACHIEVED : MilestoneResult.NONE;
			}
		} else {
			if(canBeat && !approachingSent && milestone.getApproachingDistance() <= curDist) {
				double time = estimateTime((int) curDist, milestone.getDistance(), snapshot);
				//The projected time for the whole distance would beat the best recorded time
				if(this.bestAchievement > time) {
					// With atDistance equal to the whole distance, the lookup starts at the first
					// track point, so this is the time elapsed so far and the gap is the projected
					// seconds still to run.
					curTime = elapsedSecondsAt(curDist, snapshot);
					this.approachingGap = time - curTime;
					logger.warn(TAG, "Approaching distance: " + milestone.getDistance() + ", bestTime: " + this.bestAchievement + ",time: " + time + ", curTime: " + curTime);
					approachingSent = true;
					return MilestoneResult.APPROACHING;
				}
			}
			// Compared in whole seconds, so 1500.2 does not beat a record of 1500.9.
			if(milestone.getDistance() <= curDist && curTime > 0 && (int)this.bestAchievement > (int)curTime ) {
				this.bestAchievement = curTime;
				logger.warn(TAG, "Fastest PR achived for distance: " + milestone.getDistance() + ", bestTime: " + this.bestAchievement);
				achievedSent = true;
				return canBeat ? MilestoneResult.BEATEN : MilestoneResult.NONE;
			}
		}
		return MilestoneResult.NONE;
	}	

	// Projects the time for the whole distance from the average pace so far
	private double estimateTime(int curDistance, int totalDistance, DataSnapshot snapshot) {
		double time = elapsedSecondsAt(curDistance, snapshot);
		double speed = time / curDistance;				
		// Scales the elapsed time by the share of distance left at the same average pace: 900 s at
		// 3000 of 5000 gives 900 + 0.4 * 5000 * 0.3 = 1500 s.
		return time + (1 - (double)curDistance / (double)totalDistance) * totalDistance * speed;
	}

	/**
	 * Seconds taken to cover the last atDistance units: with the snapshot at 5200 and 1800 s,
	 * asking for 5000 finds the first track point at or past 200 and subtracts its duration, e.g.
	 * 1800 - 60 = 1740. Returns -1 when no such point is stored.
	 */
	private double elapsedSecondsAt(double atDistance, DataSnapshot snapshot) {
		double atTotalDistance = snapshot.getDistance().getValue() - atDistance;
		Optional<? extends TrainerWorkoutTrackPoint> point = storage.firstWorkoutTrackPointGreaterThanOrEqualToDistance(workout, atTotalDistance);
		if (!point.isPresent()) return -1;
		return snapshot.getDurationSeconds() - point.get().getDurationSeconds();
	}

	public TrainerDistanceMilestone getMilestone() {
		return milestone;
	}

	public int getBestTime() {
		return (int)bestTime;
	}

	public double getApproachingGap() {
		return approachingGap;
	}
	
	public double getBestAchievement() {
		return bestAchievement;
	}


}
