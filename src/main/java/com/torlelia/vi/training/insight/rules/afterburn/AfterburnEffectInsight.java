/*
 * Applies the same effort-zone check as AfterburnEffect1stUsesInsight, gated by how often the
 * prompt stored under the AfterburnEffect1stUses key has occurred. The constructor reads the
 * thresholds and looks up that stored prompt history, clearing validity when there are too few
 * occurrences. isValidFor then counts snapshots in effort zones 4 to 9 that have good speed
 * accuracy. It returns true once both the workout duration and that count pass their minimums. The
 * other methods forward to the wrapped insight.
 */
package com.torlelia.vi.training.insight.rules.afterburn;

import com.google.common.base.Optional;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.insight.engine.BaseInsight;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.models.data.access.prompts.TrainerPromptHistory;
import com.torlelia.vi.training.models.data.transfer.config.InsightDefinitions;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;

public class AfterburnEffectInsight extends BaseInsight {
	private static final String TAG = "com.torlelia.vi.training.a.a.c.a.a.c";
	/**
	 * Increases by one per qualifying isValidFor call and is never reset on this instance.
	 */
	private int accumulatedTimeInEffortZone;
	private final Logger insightLogger;
	private final int minAccumulatedTimeInEffortZone;
	private final int minWorkoutTime;

	public AfterburnEffectInsight(InsightFactory insightFactory, Logger insightLogger) {

		super(insightFactory);
		this.insightLogger = insightLogger;
		// Local only; it is used once by the history check below.
		int afterburnEffect1stUsesTotal = insight.getInt("afterburnEffect1stUsesTotal");
		this.minAccumulatedTimeInEffortZone = insight.getInt("minAccumulatedTimeInEffortZone");
		this.minWorkoutTime = insight.getInt("minWorkoutTime");
		// checks if user has used Afterburn Effect "afterburnEffect1stUsesTotal" times
		// to enable insight
		Optional<? extends TrainerPromptHistory> history = this.insight.getStorage().promptHistories()
				.findFirst(true, "VI_standAloneAfterburnEffect1stUses_Trainer");

		// Missing history is treated the same as too few occurrences: with a total of 3, two
		// recorded occurrences leave the insight invalid. Validity is never set true here, so a
		// passing history leaves it as the wrapped insight has it.
		if (!history.isPresent() || history.get().getOccurrences() < afterburnEffect1stUsesTotal) {
			insight.setValid(false);
		}

	}

	@Override
	public boolean isValidFor(DataSnapshot snapshot) {

		// Unlike AfterburnEffect1stUsesInsight, there is no workout-stage check before counting;
		// only calibration gates it.
		if (!this.insight.getStorage().user().isCalibrated()) {
			return false;
		}

		// The cast truncates, so 9.7 counts as zone 9 and 10.0 does not count.
		int effortZone = (int) snapshot.getEffortZone();
		// accumulate time in effort zone values= [4-9]
		if (effortZone >= 4 && effortZone < 10) {
			if (snapshot.getSpeed().getCurrentAccuracyLevel().compareTo(AccuracyLevel.LOW) < 0) {

				accumulatedTimeInEffortZone++;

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

		// Reached only when the duration is at least minWorkoutTime and the count is strictly
		// above its minimum. For example, with a minimum of 300, the 301st counted snapshot is the
		// first that can pass.
		this.insightLogger.warn(TAG, "Insight " + this.getName() + " conditions are met. duration = "
				+ snapshot.getDurationSeconds() + " < minWorkoutTime = " + minWorkoutTime
				+ " or accumulatedTimeInEffortZone = " + accumulatedTimeInEffortZone
				+ " <= minAccumulatedTimeInEffortZone = " + minAccumulatedTimeInEffortZone);

		insight.setValid(true);
		return true;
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
	public NamedTrainingEvent createPrompt(String itemID, String promptID) {
		return insight.createPrompt(itemID, promptID);
	}

	@Override
	public String getName() {
		return "AfterburnEffect";
	}

}
