/*
 * Flags a run with a steady step rate. A snapshot matches when its clean 300 cadence statistics
 * are valid, the average is at least the configured minimum and the spread is no more than the
 * configured standard deviation. The thresholds are read once in the constructor; validity, shown
 * state, prompts and lifecycle calls forward to the wrapped insight.
 */
package com.torlelia.vi.training.coach.insight.engine.rules.steprate;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.insight.engine.BaseInsight;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.models.data.transfer.config.InsightDefinitions;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class SRConsistentInsight extends BaseInsight {

    /**
     * Upper bound on the cadence standard deviation, read from stepRateMaxStd; a value equal to it
     * still matches.
     */
    private int maxStdDev;
    /**
     * Lower bound on the average cadence, read from stepRateMinAvg; a value equal to it still
     * matches.
     */
    private int minAvg;

    public SRConsistentInsight(InsightFactory context, Logger trainer) {
        super(context);
        maxStdDev = insight.getInt("stepRateMaxStd");
        minAvg = insight.getInt("stepRateMinAvg");

        // Logs the loaded thresholds at warn level each time an instance is built.
        trainer.warn(getName(), "conditions: stepRateMaxStd: " + maxStdDev + " stepRateMinAvg: " + minAvg);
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
    public boolean isValidFor(DataSnapshot snapshot) {
        // Example: minAvg 160 and maxStdDev 5; an average of 165 with deviation 4 passes, while
        // deviation 6 or an average of 158 fails, and an invalid window fails before either is
        // checked.
        if (!snapshot.getCadence().getClean300().isValid() || (snapshot.getCadence().getClean300().getAverage() < minAvg) || (snapshot.getCadence().getClean300().getStandardDeviation() > maxStdDev)) {
            return false;
        }
        // On a match this marks the insight shown as a side effect. setShown writes the same flag.
        insight.setShown(true);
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
     * Closing records a run instead of forwarding onClose.
     */
    @Override
    public void onClose() {
        insight.recordRun();
    }

    @Override
    public NamedTrainingEvent createPrompt(String activationDate, String uid) {
        return insight.createPrompt(activationDate, uid);
    }

    @Override
    public String getName() {
        return "SRConsistent";
    }
}
