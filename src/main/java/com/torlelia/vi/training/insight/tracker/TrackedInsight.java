/*
 * Base for insights that turn from invalid to valid once a tracked training event arrives. The
 * constructor reads the tracked names from the wrapped insight's existingEvents parameter and
 * starts the insight invalid. handleEvent then marks it valid and keeps the matching event, which
 * createPrompt later attaches to the prompt it builds. Most other methods forward to the insight
 * object inherited from BaseInsight, while onClose records a run.
 */
package com.torlelia.vi.training.insight.tracker;

import com.google.common.base.Optional;
import com.torlelia.vi.training.insight.engine.BaseInsight;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.models.data.transfer.config.InsightDefinitions;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.events.core.TrainingEvent;

import java.util.ArrayList;
import java.util.List;

public abstract class TrackedInsight extends BaseInsight implements EventSink {

  /**
   * Names compared against each event's name and hardware name; filled only in the constructor,
   * and left empty when the existingEvents parameter is absent.
   */
  private final List<String> eventNames = new ArrayList<>();
  /**
   * Last event that matched while eligible; it stays null until then, which makes createPrompt
   * build a prompt without an event.
   */
  private TrainingEvent matchedEvent;

  protected TrackedInsight(InsightFactory insightFactory) {
    super(insightFactory);
    // The parameter value must be a list of strings, because the cast below is unchecked.
    Optional<Object> existingEvents = insight.getParam("existingEvents");
    if (existingEvents.isPresent()) {
      eventNames.addAll((List<String>) existingEvents.get());
    }
    // Starting invalid means the insight can only become valid after handleEvent sees a tracked
    // event.
    insight.setValid(false);
  }

  @Override
  public NamedTrainingEvent createPrompt(String category, String customerId) {
    // Reading the field once into a local makes the null check and the constructor call use the
    // same value.
    TrainingEvent matchedEvent = this.matchedEvent;
    if (matchedEvent != null) {
      return new NamedTrainingEvent(category, customerId, matchedEvent);
    } else {
      return new NamedTrainingEvent(category, customerId);
    }
  }

  // Triggers when the event's name or hardware name is one of the tracked events.
  @Override
  public void handleEvent(TrainingEvent trainingEvent) {
    Optional<String> hardWareName = trainingEvent.getHardwareName();
    // Events are ignored while isEligible is false, and a non-matching event never clears an earlier
    // trigger.
    if (isEligible() && (eventNames.contains(trainingEvent.getName()) || (hardWareName.isPresent() && eventNames
        .contains(hardWareName.get())))) {
      insight.setValid(true);
      // A later match overwrites this, so createPrompt uses the most recent matching event.
      this.matchedEvent = trainingEvent;
    }
  }

  @Override
  public boolean isValidFor(DataSnapshot dataSnapshot) {
    return insight.isValidFor(dataSnapshot);
  }

  @Override
  public boolean isValid() {
    return insight.isValid();
  }

  @Override
  public boolean isValidForFocus(String s) {
    return insight.isValidForFocus(s);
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
  public boolean isFocus() {
    return insight.isFocus();
  }

  @Override
  public void setShown(boolean shown) {
    insight.setShown(shown);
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
   * Closing records a run instead of forwarding an onClose call as the other methods forward
   * theirs.
   */
  @Override
  public void onClose() {
    insight.recordRun();
  }
}
