/*
 * Compares the calorie averages of the current and previous week, judged once from stored history
 * when the insight is built. evaluateHistory requires stored workouts, enough weeks since the
 * first workout, and exactly one workout since the current week started. It then reads the two
 * weekly averages and checks them against a configured minimum and a percentage threshold.
 * isValidFor does no per-snapshot check of its own and forwards to the wrapped insight.
 * createPrompt reports the two averages captured during evaluateHistory.
 */
package com.torlelia.vi.training.insight.rules;

import com.torlelia.vi.training.SessionConfig;
import com.torlelia.vi.training.insight.engine.BaseInsight;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.models.data.access.workouts.WorkoutStorage;
import com.torlelia.vi.training.models.data.transfer.config.InsightDefinitions;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.events.core.numeric.NumberPairEvent;
import com.torlelia.vi.training.util.DateUtils;
import org.joda.time.DateTime;

import java.util.List;

public class WeekCalInsight extends BaseInsight {

	private final int minCompletedWeeks;
	private final int percentHigherCaloriesBurned;
	private final int minCaloriesBurned;
	private final SessionConfig workoutSession;
	/**
	 * Both averages are set only when the history checks pass; otherwise they stay 0 and
	 * createPrompt reports zeros.
	 */
	private double currentWeekCalories;
	private double previousWeekCalories;

	public WeekCalInsight(InsightFactory insightFactory, SessionConfig workoutSession) {

		super(insightFactory);

		this.workoutSession = workoutSession;
		this.minCompletedWeeks = insight.getInt("minCompletedWeeks");
		this.percentHigherCaloriesBurned = insight.getInt("percentHigherCaloriesBurned");
		this.minCaloriesBurned = insight.getInt("minCaloriesBurned");

		evaluateHistory();
	}

	private void evaluateHistory() {

		insight.setValid(false); // Disable insight by default

		if (!isEligible()) {
			return;
		}

		// The session index selects the week, both for the start date and for the history queries.
		int currentIndex = workoutSession.index;
		DateTime currentWeekStart = DateUtils.startOfWeek(currentIndex);
		WorkoutStorage workouts = this.insight.getStorage().workouts();

		long totalWorkouts = workouts.count();
		// Exactly one workout since the start of the week is required, so a week with zero
		// workouts, or with two or more, fails this check.
		if (totalWorkouts > 0 && workouts.weeksSinceFirstWorkout(currentIndex) >= this.minCompletedWeeks
				&& hasSingleWorkoutSince(workouts, currentWeekStart)) {
			// Element 0 is read as the previous week and element 1 as the current week, so the
			// returned list needs at least two entries or get throws IndexOutOfBoundsException.
			List<Double> averages = workouts.lastAverageWeeklyCalories(currentIndex, this.minCompletedWeeks);
			currentWeekCalories = averages.get(1);
			previousWeekCalories = averages.get(0);
			// Both the calorie minimum and the percentage threshold use strict greater-than
			// comparisons.
			if (previousWeekCalories > this.minCaloriesBurned
					&& percentIncrease(currentWeekCalories, previousWeekCalories) > this.percentHigherCaloriesBurned) {
				insight.setValid(true);
			}
		}
	}

	/**
	 * Returns the percentage by which increaseValue differs from baseValue: 120 against a base of
	 * 100 gives 20, and 80 gives -20. A base of 0 produces infinity or NaN from double division
	 * rather than an exception.
	 */
	public double percentIncrease(double baseValue, double increaseValue) {
	    return ((increaseValue / baseValue) - 1)*100;
	}

	@Override
	public boolean isValidFor(DataSnapshot snapshot) {
		// Per-snapshot evaluation is left entirely to the wrapped insight; this class's own
		// decision was already made in evaluateHistory.
		return insight.isValidFor(snapshot);
	}

	@Override
	public NamedTrainingEvent createPrompt(String originId, String eventType) {
		// The previous week's average is passed first, then the current week's.
		return new NumberPairEvent(originId, eventType, previousWeekCalories, currentWeekCalories);
	}

	private boolean hasSingleWorkoutSince(WorkoutStorage workouts, DateTime currentWeekStart) {
		// Counting starts at the start of that day, so any time-of-day part of currentWeekStart is
		// dropped.
		return workouts.findAllSince(currentWeekStart.withTimeAtStartOfDay().toDate()).size() == 1;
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

	@Override
	public void onClose() {
		// Closing records a run on the wrapped insight.
		insight.recordRun();
	}

	@Override
	public String getName() {
		return "WeekCal";
	}

}
