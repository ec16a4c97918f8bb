/*
 * Shared core of the weekly step comparison insights, which judges a recent period of daily steps
 * against the period just before it. The constructor reads its config and forces the insight
 * invalid. Only when the fitness data source is connected does it start a callback chain: a check
 * for step data older than both windows, the eligibility test, the recent step total, then the
 * previous total. Each link filters before the next query, and only the last calls the subclass's
 * matchesComparison to set validity, so validity can change after the constructor returns if the
 * callbacks run later.
 */
package com.torlelia.vi.training.coach.insight.engine.rules.steps;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.insight.engine.BaseInsight;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.prompts.TrainerPromptHistory;
import com.torlelia.vi.training.models.data.access.user.TrainerUser;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.transfer.config.InsightDefinitions;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;

import org.joda.time.LocalDate;

public abstract class WeeklyStepsComparisonInsightBase extends BaseInsight {
  private final int minWorkoutDays;
  private final int lastDaysCount;
  private final int prevDaysCount;
  private final int lastBeginnerStepsCount;
  private final int lastAdvancedStepsCount;
  /**
   * Protected so each subclass can use it as its change band, for rises, drops and the same-level
   * window alike.
   */
  protected final int lastPrevDiff;
  private final int maxFrequencyInDays;
  private final int minValidStepsAvg;
  private final Logger logger;
  private final TrainingStorage storage;
  /**
   * Read once in the constructor; getStepThreshold uses it to choose the beginner or advanced step
   * threshold.
   */
  private TrainerUser.FitnessIq iq;

  protected WeeklyStepsComparisonInsightBase(InsightFactory insightFactory, Logger logger) {
    super(insightFactory);
    this.logger = logger;
    this.minWorkoutDays = insight.getInt("minWorkoutDays");
    this.lastDaysCount = insight.getInt("avgWeeklyStepsLastDaysCount");
    this.prevDaysCount = insight.getInt("avgWeeklyStepsPrevDaysCount");
    this.minValidStepsAvg = insight.getInt("minValidStepsCountAvg");
    this.lastBeginnerStepsCount = insight.getInt("avgWeeklyStepsLastBeginnerStepsCount");
    this.lastAdvancedStepsCount = insight.getInt("avgWeeklyStepsLastAdvancedStepsCount");
    this.lastPrevDiff = insight.getInt("avgWeeklyStepsLastPrevDiff");
    this.maxFrequencyInDays = insight.getInt("maxFrequencyInDays");
    insight.setValid(false);//this insight will need to qualify before being made valid
    this.storage = insight.getStorage();
    iq = storage.user().getFitnessIq();
    // Without a connection no query is made, so the insight stays invalid after the warning.
    if (!storage.kitFit().isConnected()) {
      logger.warn("WeeklyStepsComparisonInsightBase", "Health and fitness data unavailable.");

      return;
    }
    // Captured once and passed down the chain so the eligibility check and both windows use the
    // same date.
    final LocalDate today = new LocalDate();
    // With both day counts at 7, the chain asks about step data older than 14 days.
    storage.kitFit().hasStepDataOlderThanDays(lastDaysCount + prevDaysCount, stepCount -> onStepCheck(today, stepCount));
  }

  private void onStepCheck(LocalDate today, int stepCount) {
    // A stepCount of zero or less stops the chain before the eligibility check.
    if (stepCount > 0 && isEligibleForComparison(today)) {
      checkStepTotals(today);
    }
  }

  private void checkStepTotals(LocalDate today) {
    // The recent window runs from the start of the day lastDaysCount days back up to the current
    // time, so today's steps so far are included.
    final org.joda.time.DateTime startDate = today.plusDays(-lastDaysCount).toDateTimeAtStartOfDay();
    storage.kitFit().stepCountForDateRange(startDate.getMillis(), today.toDateTimeAtCurrentTime().getMillis(), totalStepsLast -> checkAverageSteps(startDate, totalStepsLast));
  }

  private void checkAverageSteps(org.joda.time.DateTime startDate, int totalStepsLast) {
    // Integer division truncates, for example 48999 steps over 7 days averages 6999; lastDaysCount
    // must be non-zero.
    final int avgStepsLast = totalStepsLast / lastDaysCount;
    // Strictly greater: an average equal to minValidStepsAvg ends the chain with the insight still
    // invalid.
    if (avgStepsLast > minValidStepsAvg) {
      // The previous window covers prevDaysCount days and ends at the recent window's start time.
      storage.kitFit().stepCountForDateRange(startDate.minusDays(prevDaysCount).getMillis(), startDate.getMillis(), totalStepsPrevious -> checkPreviousAverage(avgStepsLast, totalStepsPrevious));
    }
  }

  private void checkPreviousAverage(int avgStepsLast, int totalStepsPrevious) {
    final int avgStepsPrevious = totalStepsPrevious / prevDaysCount;
    // The previous average passes the same strict filter; if it fails, setValid is never called
    // here.
    if (avgStepsPrevious > minValidStepsAvg) {
      final boolean validForSteps = matchesComparison(avgStepsLast, avgStepsPrevious);
      insight.setValid(validForSteps);
    }
  }

  /**
   * Receives both truncated daily averages; subclasses combine them with getStepThreshold and
   * lastPrevDiff.
   */
  protected abstract boolean matchesComparison(int avgStepsLast, int avgStepsPrevious);

  private boolean isEligibleForComparison(LocalDate today) {
    final com.google.common.base.Optional<? extends TrainerWorkout> firstWorkout = storage.workouts().findFirst();
    final com.google.common.base.Optional<? extends TrainerPromptHistory> lastWeeklyStepsComparisonPrompt = storage.promptHistories().findLast("VI_focusWeeklyStepsComparison");
    final boolean firstWorkoutPresent = firstWorkout.isPresent();
    final boolean lastWeeklyStepsComparisonPromptPresent = lastWeeklyStepsComparisonPrompt.isPresent();
    // daysBetween counts whole calendar days, so a first workout yesterday gives 1; an absent
    // workout or prompt gives 0, and since presence is tested first below, that 0 only shows up in
    // the log.
    final int workoutDaysDiff = firstWorkoutPresent ? org.joda.time.Days.daysBetween(new LocalDate(firstWorkout.get().getStartTime()), today).getDays() : 0;
    // The gap to the last prompt is taken from its last occurrence timestamp, turned into a local
    // date.
    final int daysBetweenLastPromptIfPresent = lastWeeklyStepsComparisonPromptPresent ? org.joda.time.Days.daysBetween(new LocalDate(lastWeeklyStepsComparisonPrompt.get().getLastOccurrenceTimestampMillis()), today).getDays() : 0;
    // Requires isEligible and a workoutDaysDiff of at least minWorkoutDays. It also requires
    // either no earlier "VI_focusWeeklyStepsComparison" prompt or one at least maxFrequencyInDays
    // back.
    if (isEligible()
        && firstWorkoutPresent && workoutDaysDiff >= minWorkoutDays
        && (!lastWeeklyStepsComparisonPromptPresent || daysBetweenLastPromptIfPresent >= maxFrequencyInDays)) {
      logger.warn("WeeklyStepsComparisonInsightBase", "Insight valid for consideration: " + getName());
      return true;
    } else {
      logger.warn("WeeklyStepsComparisonInsightBase", "Insight not valid for consideration: " + getName()
          + ". isValid2(): " + isEligible()
          + " firstWorkoutPresent: " + firstWorkoutPresent + " workoutDaysDiff: "
          + workoutDaysDiff + " minWorkoutDays: " + minWorkoutDays
          + " lastWeeklyStepsComparisonPromptPresent: " + lastWeeklyStepsComparisonPromptPresent
          + " daysBetweenLastPromptIfPresent: " + daysBetweenLastPromptIfPresent
          + " maxFrequencyInDays: " + maxFrequencyInDays);
      return false;
    }
  }

  protected int getStepThreshold() {
    // Any level other than BEGINNER, including a null iq, gets the advanced threshold.
    return iq == TrainerUser.FitnessIq.BEGINNER ? lastBeginnerStepsCount : lastAdvancedStepsCount;
  }

  @Override
  public boolean isValidFor(DataSnapshot data) {
    // Snapshot checks are left to the wrapped insight; the step comparison affects only the stored
    // validity.
    return insight.isValidFor(data);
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
    // Closing records a run on the wrapped insight rather than forwarding onClose.
    insight.recordRun();
  }

  @Override
  public NamedTrainingEvent createPrompt(String promptColor, String promptBody) {
    return insight.createPrompt(promptColor, promptBody);
  }
}
