/*
 * Wraps one Insight with the state the engine tracks for it: validity, eligibility, shown and
 * pending flags, a run count, and which triggers its config lists. The constructor reads the
 * config and the blacklist through the InsightRegistry. Unless the insight is blacklisted, it
 * marks it valid and computes eligibility once, from stored prompt history and the config's
 * frequency limits. schedule then registers the wrapped insight with InsightRegistry2, and
 * recordRun counts runs and clears eligibility once the per-run limit is reached.
 */
package com.torlelia.vi.training.insight.engine;

import com.google.common.base.Optional;
import com.torlelia.vi.training.ActiveTimeTracker;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.config.insights.InsightTrigger;
import com.torlelia.vi.training.models.data.access.prompts.PromptHistoryStorage;
import com.torlelia.vi.training.models.data.access.prompts.TrainerPromptHistory;
import com.torlelia.vi.training.models.data.transfer.config.InsightDefinitions;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class TriggeredInsight extends AbstractInsightCondition {
  private final ActiveTimeTracker activeTimeTracker;

  private final InsightManager insightManager;

  private final InsightRegistry2 registeredInsights;

  private Insight insight;

  private boolean valid;

  private boolean eligible;

  private int runCount;

  private boolean shown;

  private boolean blacklisted;

  private boolean focusTriggered;

  private boolean closingThoughtsTriggered;

  private boolean closingThoughtsOptional;

  private boolean standAloneTriggered;

  private boolean pending;

  TriggeredInsight(InsightManager insightManager, TrainingStorage storage, ActiveTimeTracker activeTimeTracker, InsightRegistry registry, Logger logger, Insight insight, InsightRegistry2 registeredInsights, WorkoutStore state) {
    // The wrapped insight must already answer getName here, because the superclass is keyed by
    // that name. The config read on the lines below is only used after this call.
    super(insight.getName(),storage,registry,logger,state);
    this.insightManager = insightManager;
    this.registeredInsights = registeredInsights;
    this.activeTimeTracker = activeTimeTracker;
    pending = false;
    this.insight = insight;
    // Each trigger flag is set when the config's trigger list contains that trigger's name. An
    // insight can carry several triggers at once.
    focusTriggered = config.trigger.contains(InsightTrigger.FOCUS.triggerName);
    closingThoughtsTriggered = config.trigger.contains(InsightTrigger.CLOSING_THOUGHTS.triggerName);
    closingThoughtsOptional = config.isClosingThoughtsOptional;
    standAloneTriggered = config.trigger.contains(InsightTrigger.STAND_ALONE.triggerName);
    // A blacklisted insight keeps valid and eligible false and is never registered with
    // registeredInsights.
    blacklisted = registry.isBlacklisted(insight.getName());
    if (!blacklisted) {
      valid = true;
      eligible = checkFrequency(storage);
    }
  }

  /**
   * Registers the wrapped insight, not this wrapper. A blacklisted insight is silently left out.
   */
  public void schedule() {
    if (!blacklisted)
      registeredInsights.register(insight);
  }

  public void setValid(boolean valid) {
    this.valid = valid;
  }

  private boolean checkFrequency(TrainingStorage storage) {
    PromptHistoryStorage historyStorage = storage.promptHistories();
    // the prompt history is looked up under the id of the insight's trigger
    String key = null;
    // The history key follows a priority order. Closing thoughts is used only when stand-alone is
    // not also set, stand-alone comes next, and focus comes last. For example, an insight with
    // both closing thoughts and stand-alone uses standAloneId. With no trigger at all, the insight
    // is eligible without any history check.
    if (closingThoughtsTriggered && !standAloneTriggered) {
      key = InsightManager.closingThoughtId(insight);
    } else if (standAloneTriggered) {
      key = InsightManager.standAloneId(insight);
    } else if (focusTriggered) {
      key = InsightManager.focusId(insight);
    } else {
      return true;
    }
    Optional<? extends TrainerPromptHistory> history = historyStorage.findFirst(true, key);
    // A missing history, or one with zero occurrences, skips both limits, so an insight that has
    // never been shown is always eligible.
    if (history.isPresent() && history.get().getOccurrences() > 0) {
      InsightDefinitions.Frequency frequency = config.frequency;
      // A total of 0 means no cap. With a total of 3 and 3 past occurrences, the insight is no
      // longer eligible.
      if (frequency.total > 0 && history.get().getOccurrences() >= frequency.total)
        return false;
      if (frequency.inDays > 0) {
        // whole days since the prompt last occurred
        int days = (state.getState().getDataSnapshot().getTimestampSeconds() - (int)(history
                .get().getLastOccurrenceTimestampMillis() / 1000L)) / 86400;
        if (frequency.inDays > days)
          return false;
      }
    }
    return true;
  }

  public InsightDefinitions.InsightConfig getConfig() {
    return config;
  }

  public boolean isValid() {
    return valid;
  }

  public boolean isValidForFocus(String sportType) {
    // True only when both valid and isValidNow hold, and here both return the valid field. The
    // result is logged at warn level whether or not it is valid, and sportType is not used.
    boolean valid = !(!this.valid || !isValidNow());
    logger.warn("INSIGHT", insight.getName() + " is " + (valid ? "" : "NOT ") + "valid for focus");
    return valid;
  }

  public boolean isEligible() {
    return eligible;
  }

  public void setEligible(boolean eligible) {
    this.eligible = eligible;
  }

  public boolean isShown() {
    return shown;
  }

  public void setShown(boolean shown) {
    this.shown = shown;
  }

  public boolean isFocus() {
    return focusTriggered;
  }

  public boolean isClosingThoughts() {
    return closingThoughtsTriggered;
  }

  public boolean isStandAlone() {
    return standAloneTriggered;
  }

  public boolean isClosingThoughtsOptional() {
    return closingThoughtsOptional;
  }

  public void setPending(boolean pending) {
    this.pending = pending;
  }

  public boolean isValidFor(DataSnapshot dataSnapshot) {
    // The snapshot is ignored, and the result is just the valid flag.
    return valid;
  }

  public boolean isValidNow() {
    return valid;
  }

  public void recordRun() {
    // A perRun of 0 means no limit. With a perRun of 2, the second call clears eligible, and only
    // setEligible can turn it back on. Every call also resets shown.
    runCount++;
    if (config.frequency.perRun > 0 && config.frequency.perRun <= runCount)
      eligible = false;
    shown = false;
  }

  public NamedTrainingEvent createPrompt(String type, String action) {
    // The event is built only from the two arguments and carries nothing from this insight.
    return new NamedTrainingEvent(type, action);
  }

  /**
   * Intentionally empty, so opening an insight changes no state here.
   */
  public void onOpen() {
  }
}
