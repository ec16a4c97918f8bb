/*
 * Step-rate insight that lets an SRImprovedTracker drive both event handling and the prompt
 * decision. The constructor reads two cadence delta bounds and can only lower validity. It
 * subscribes to DetectionState events on the event bus unless a stand-alone prompt was already
 * recorded, and each event is then handed to the tracker together with the wrapped insight.
 * isValidFor asks the tracker whether to prompt, and most other members forward to the wrapped
 * insight.
 */
package com.torlelia.vi.training.coach.insight.engine.rules.steprate;

import com.torlelia.vi.training.insight.engine.BaseInsight;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.models.data.transfer.config.InsightDefinitions;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.sensors.DetectionState;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;

public class SrImprovedSmallInsight extends BaseInsight {
  private final SRImprovedTracker rules;
  private final int minCadenceDelta;
  private int maxCadenceDelta;

  public SrImprovedSmallInsight(InsightFactory factory, SRImprovedTracker rules,
                                com.google.common.eventbus.EventBus eventBus) {
    super(factory);
    this.rules = rules;
    // Validity is only narrowed here: an insight that starts invalid stays invalid whatever the
    // tracker reports.
    if (insight.isValid()) {
      insight.setValid(rules.isTrackingValid());
    }
    this.minCadenceDelta = insight.getInt("minCadenceDelta");
    this.maxCadenceDelta = insight.getInt("maxCadenceDelta");
    // A configured maxCadenceDelta of zero reaches shouldPrompt as -1 instead.
    if (maxCadenceDelta == 0) {
      maxCadenceDelta = -1;
    }
    // A matching prompt history entry leaves the insight invalid and unsubscribed, so the tracker
    // never sees events through it.
    if (insight.getStorage().promptHistories().findWhereBeginsWith("VI_standAloneSRImproved").isEmpty()) {
      eventBus.register(this);
    } else {
      insight.setValid(false);//already prompted as stand-alone
    }
  }

  @com.google.common.eventbus.Subscribe
  public void onTrainingEventHandledEvent(DetectionState event) {
    rules.onTrainingEvent(insight, event);
  }

  @Override
  public boolean isValid() {
    return insight.isValid();
  }

  @Override
  public boolean isValidForFocus(String replacementInsightName) {
    return insight.isValidForFocus(replacementInsightName);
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
  public boolean isValidFor(DataSnapshot data) {
    // The current cadence value is first checked against the tracker's minimum, and that flag goes
    // to shouldPrompt along with both delta bounds.
    return rules.shouldPrompt(insight, data, rules.isBelowMinCadence(data.getCadence()
        .getCurrentValue()), minCadenceDelta, maxCadenceDelta);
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
    insight.recordRun();
  }

  @Override
  public NamedTrainingEvent createPrompt(String promptColor, String promptBody) {
    return insight.createPrompt(promptColor, promptBody);
  }

  @Override
  public String getName() {
    return "SRImprovedSmall";
  }

}
