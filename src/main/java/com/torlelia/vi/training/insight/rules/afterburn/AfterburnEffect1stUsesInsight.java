/*
 * Counts time spent in effort zones 4 to 9 during an active workout and fires once the workout is
 * long enough and that count exceeds its minimum. The constructor reads both thresholds and clears
 * validity for ineligible users. isValidFor is then called per snapshot; it skips snapshots
 * outside the active stages and users who aren't calibrated, then adds to the counter before
 * testing the thresholds. The insight always reports itself unavailable, and closing it records
 * nothing.
 */
package com.torlelia.vi.training.insight.rules.afterburn;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.insight.engine.BaseInsight;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.data.transfer.config.InsightDefinitions;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;

public class AfterburnEffect1stUsesInsight extends BaseInsight {
	private static final String TAG = "com.torlelia.vi.training.a.a.c.a.a.a";
	private final Logger insightLogger;
	private final WorkoutStore workoutSession;
	private int minAccumulatedTimeInEffortZone;
	private int minWorkoutTime;
	/**
	 * Increases by one per qualifying isValidFor call and is never reset after construction.
	 */
	private int accumulatedTimeInEffortZone;

	public AfterburnEffect1stUsesInsight(InsightFactory insightFactory, Logger insightLogger,
			WorkoutStore workoutSession) {

		super(insightFactory);
		this.insightLogger = insightLogger;
		this.workoutSession = workoutSession;
		this.minAccumulatedTimeInEffortZone = insight.getInt("minAccumulatedTimeInEffortZone");
		this.minWorkoutTime = insight.getInt("minWorkoutTime");
		accumulatedTimeInEffortZone = 0;
		if (!insight.isEligible()) {
			insight.setValid(false);
		}
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

	@Override
	public boolean isValid() {
		return insight.isValid();
	}

	@Override
	public boolean isValidForFocus(String focus) {
		return insight.isValidForFocus(focus);
	}

	@Override
	public boolean isEligible() {
		return insight.isEligible();
	}

	@Override
	public boolean isShown() {
		return insight.isShown();
	}

	@Override
	public void setShown(boolean shown) {
		insight.setShown(shown);

	}

	@Override
	public NamedTrainingEvent createPrompt(String id, String name) {
		return insight.createPrompt(id, name);
	}

	@Override
	public boolean isValidFor(DataSnapshot snapshot) {
		WorkoutStage state = workoutSession.getState().getStage();

		// Snapshots before PENDING_WARMUP or after the workout has ended are ignored entirely and
		// add nothing to the counter.
		if (state.isBefore(WorkoutStage.PENDING_WARMUP) || state.isEnded()) {
			return false;
		}

		// Users who aren't calibrated also add nothing, because this return comes before any
		// counting.
		if (!this.insight.getStorage().user().isCalibrated()) {
			return false;
		}

		// The cast truncates, so 9.7 counts as zone 9 and 3.99 as zone 3, which falls outside the
		// range.
		int effortZone = (int) snapshot.getEffortZone();
		// accumulate time in effort zone value= [4-9]
		if (effortZone >= 4 && effortZone < 10) {
			// Only snapshots whose speed accuracy ranks before LOW are counted.
			if (snapshot.getSpeed().getCurrentAccuracyLevel().compareTo(AccuracyLevel.LOW) < 0) {

				this.accumulatedTimeInEffortZone++;

				// Logs once every 60 counted snapshots.
				if (this.accumulatedTimeInEffortZone % 60 == 0) {

					this.insightLogger.warn(TAG, "accumulatedTimeInEffortZone " + this.accumulatedTimeInEffortZone);
				}
			}
		}

		// checks for abort
		if (snapshot.getDurationSeconds() < minWorkoutTime
				|| this.accumulatedTimeInEffortZone <= minAccumulatedTimeInEffortZone) {
			return false;
		}

		// Reached only when the duration is at least minWorkoutTime and the counter strictly
		// exceeds its minimum. With a minimum of 600, the 601st counted snapshot is the first that
		// can pass. Counting happens above this check, so snapshots from before minWorkoutTime
		// still add to the total.
		this.insightLogger.warn(TAG, "Insight " + this.getName() + " conditions are met. duration = "
				+ snapshot.getDurationSeconds() + " < minWorkoutTime = " + minWorkoutTime
				+ " or accumulatedTimeInEffortZone = " + accumulatedTimeInEffortZone
				+ " <= minAccumulatedTimeInEffortZone = " + minAccumulatedTimeInEffortZone);

		insight.setValid(true);
		return true;
	}

	@Override
	public boolean isFocus() {
		return insight.isFocus();
	}

	@Override
	public boolean isClosingThoughts() {
		return insight.isClosingThoughts();
	}

	@Override
	public boolean isStandAlone() {
		return insight.isStandAlone();
	}

	@Override
	public boolean isClosingThoughtsOptional() {
		return insight.isClosingThoughtsOptional();
	}

	@Override
	public InsightDefinitions.InsightConfig getDefinition() {
		return insight.getConfig();
	}

	@Override
	public void onOpen() {
		insight.onOpen();

	}

	/**
	 * Closing neither records a run nor forwards to the wrapped insight.
	 */
	@Override
	public void onClose() {
		//do nothing

	}

	@Override
	public String getName() {
		return "AfterburnEffect1stUses";
	}

}
