/*
 * Picks a total-training-time milestone the user has not yet reached and fires once the current
 * workout carries the stored total past it. At construction the configured option list is mapped
 * to integers. initialize then sums the stored workout durations and chooses the first option
 * above that sum, marking the insight valid only when one exists. isValidFor adds each snapshot's
 * elapsed seconds to that fixed sum and compares the result with the chosen milestone.
 * createPrompt reports the milestone divided by 60.
 */
package com.torlelia.vi.training.insight.rules;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.insight.engine.BaseInsight;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.models.data.transfer.config.InsightDefinitions;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.events.core.numeric.IndexedValueEvent;

import java.util.Collections;
import java.util.List;

public class TimeTogetherInsight extends BaseInsight {

	private final Logger insightLogger;
	private int accumulatedTimeTogether;
	private int timeTogetherCandidate;
	/**
	 * Stays empty when the config has no timeTogetherOptions, which leaves no milestone to pick
	 * and keeps the insight invalid.
	 */
	private List<Integer> timeTogetherOptions = Collections.emptyList();

	public TimeTogetherInsight(InsightFactory insightFactory, Logger insightLogger ){
	
		super(insightFactory);
		
		this.insightLogger = insightLogger;

		Optional timeTogetherOptionsConfig = insight.getParam("timeTogetherOptions");
		if (timeTogetherOptionsConfig.isPresent()) {
			// Lists.transform returns a lazy view, so toInteger runs on each read rather than
			// once. A non-numeric entry fails with ClassCastException when the list is iterated.
			this.timeTogetherOptions = Lists.transform((List) timeTogetherOptionsConfig.get(),
					time -> toInteger(time));
		}
		initialize();
	}

	private static Integer toInteger(Object number)
	{
		return(((Number)number).intValue());
	}

	private void initialize() {

		// Validity is cleared first, so the insight stays invalid unless the user is eligible and
		// some option exceeds the stored total.
		insight.setValid(false);
		if (!insight.isEligible()) {
			return;
		}

		accumulatedTimeTogether = insight.getStorage().workouts().sumDurations();

		insightLogger.debug("INSIGHT", this.getName() + " accumulatedTimeTogether: " + this.accumulatedTimeTogether);

		// pick the first option above the time already accumulated
		for( int time : this.timeTogetherOptions ){

			// The first match in list order wins, not the smallest. With options [600, 3000, 6000]
			// and 3100 accumulated, 6000 is chosen; if no option exceeds the total, the candidate
			// stays 0.
			if( time > accumulatedTimeTogether ){
				insight.setValid(true);
				timeTogetherCandidate = time;
				insightLogger.debug("INSIGHT", this.getName() + " timeTogetherCandidate: " + this.timeTogetherCandidate);
				break;
			}
		}

	}
	/**
	 * Returns false while there is no milestone (candidate 0) or the stored sum plus this
	 * workout's elapsed seconds is still short. Example: 3100 + 2899 falls short of 6000, but at
	 * 2900 elapsed seconds the sum reaches 6000 and the check passes.
	 */
	@Override
	public boolean isValidFor(DataSnapshot snapshot) {
		// Checks for abort
		
		if ( timeTogetherCandidate == 0 || snapshot.getDurationSeconds() + this.accumulatedTimeTogether < timeTogetherCandidate) {
			return false;
		}

		this.insightLogger.warn("INSIGHT", this.getName() + " conditions are met. accumulatedTimeTogether = "
			+ this.accumulatedTimeTogether);

		insight.setValid(true);
		
		return true;
	}

	@Override
	public NamedTrainingEvent createPrompt(String originId, String eventType) {
		
		// Integer division by 60, so a milestone of 6000 gives 100 and 6059 also gives 100.
		return new IndexedValueEvent(originId, eventType, timeTogetherCandidate/60);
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
		return "TimeTogether";
	}


}
