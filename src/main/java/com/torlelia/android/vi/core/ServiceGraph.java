/*
 * Defines a type whose sole constructor takes a long positional list of metric, card, cue and
 * summarizer objects from the metrics and metrics2 packages. Because Java evaluates every argument
 * before a constructor runs, creating a ServiceGraph forces each listed object to be built first.
 * Its only contract with callers is the parameter order and types, since it declares no fields or
 * methods and its constructor body is empty.
 */
package com.torlelia.android.vi.core;

import com.torlelia.android.vi.metrics.CaloriesBurnedAllTimeMetric;
import com.torlelia.android.vi.metrics.CaloriesDiffCard;
import com.torlelia.android.vi.metrics.CaloriesTotalCard;
import com.torlelia.android.vi.metrics.CaloriesTotalSummarizer;
import com.torlelia.android.vi.metrics.ClockTimeCurrentCard;
import com.torlelia.android.vi.metrics.CooldownLength;
import com.torlelia.android.vi.metrics.CurrentCadenceMetric;
import com.torlelia.android.vi.metrics.CurrentEffortZoneCue;
import com.torlelia.android.vi.metrics.CurrentSpeedNumSummarizer;
import com.torlelia.android.vi.metrics.CurrentSpeedSummarizer;
import com.torlelia.android.vi.metrics.CurrentStepRateNumSummarizer;
import com.torlelia.android.vi.metrics.CurrentStepRateSummarizer;
import com.torlelia.android.vi.metrics.AveragePaceMetric;
import com.torlelia.android.vi.metrics.AveragePowerCard;
import com.torlelia.android.vi.metrics.AvgDistanceLast5;
import com.torlelia.android.vi.metrics.AvgSpeedSummarizer;
import com.torlelia.android.vi.metrics.AverageHeartRateCue;
import com.torlelia.android.vi.metrics.DaysSinceLastRun;
import com.torlelia.android.vi.metrics.DiffCurrentToEffortZonePace;
import com.torlelia.android.vi.metrics.DiffCurrentToEffortZoneSpeed;
import com.torlelia.android.vi.metrics.DistanceDiffCard;
import com.torlelia.android.vi.metrics.DistanceImprovementAMetric;
import com.torlelia.android.vi.metrics.DistanceImprovementBMetric;
import com.torlelia.android.vi.metrics.DistanceImprovementDiff;
import com.torlelia.android.vi.metrics.DistanceImprovementPercentMetric;
import com.torlelia.android.vi.metrics.DistanceImprovementPeriodMetric;
import com.torlelia.android.vi.metrics.DistanceTotalMetric;
import com.torlelia.android.vi.metrics.DistanceTotalNoUnitMetric;
import com.torlelia.android.vi.metrics.DistanceWeeklyAMetric;
import com.torlelia.android.vi.metrics.DistanceWeeklyBMetric;
import com.torlelia.android.vi.metrics.DistanceWeeklyDiffMetric;
import com.torlelia.android.vi.metrics.DistanceWeeklyPeriodMetric;
import com.torlelia.android.vi.metrics.EffortZonePaceCue;
import com.torlelia.android.vi.metrics.EffortZoneSpeedCue;
import com.torlelia.android.vi.metrics.FixedNumberMetric;
import com.torlelia.android.vi.metrics.FullAnswerNumberMetric;
import com.torlelia.android.vi.metrics.HalfDistanceFurtherCue;
import com.torlelia.android.vi.metrics.HeartRateBpmRangeCue;
import com.torlelia.android.vi.metrics.HeartRateBpmToRangeMetric;
import com.torlelia.android.vi.metrics.HeartRateCurrentMetric;
import com.torlelia.android.vi.metrics.HeartRateCurrentNumMetric;
import com.torlelia.android.vi.metrics.HeartRateMinutesShortOfIdealMetric;
import com.torlelia.android.vi.metrics.HeartRateMinutesShortOfIdealNumMetric;
import com.torlelia.android.vi.metrics.HeartRateMinutesShortOfTargetMetric;
import com.torlelia.android.vi.metrics.HeartRateMinutesShortOfTargetNumMetric;
import com.torlelia.android.vi.metrics.HeartRateTimeInTargetRangeMetric;
import com.torlelia.android.vi.metrics.HeartRateTimeInTargetRangeNumMetric;
import com.torlelia.android.vi.metrics.HeartRateUserTargetMaxMetric;
import com.torlelia.android.vi.metrics.HighestWeeklyDistance;
import com.torlelia.android.vi.metrics.HighestWeeklyDistanceDiff;
import com.torlelia.android.vi.metrics.LastRunPace120PercentMetric;
import com.torlelia.android.vi.metrics.MaxCaloriesCard;
import com.torlelia.android.vi.metrics.MaxDistanceCard;
import com.torlelia.android.vi.metrics.MilestoneCard;
import com.torlelia.android.vi.metrics.NameCard;
import com.torlelia.android.vi.metrics.NameTimeCard;
import com.torlelia.android.vi.metrics.NumberAnswerMetric;
import com.torlelia.android.vi.metrics.Pace120PercentMetric;
import com.torlelia.android.vi.metrics.PaceCurrentCard;
import com.torlelia.android.vi.metrics.PaceSlowDownCard;
import com.torlelia.android.vi.metrics.PowerCurrentCard;
import com.torlelia.android.vi.metrics.PrimaryGoalSummarizer;
import com.torlelia.android.vi.metrics.RaceRunnerCountPrompt;
import com.torlelia.android.vi.metrics.RemainingCaloriesSummarizer;
import com.torlelia.android.vi.metrics.RemainingVolumeDistanceCard;
import com.torlelia.android.vi.metrics.RemainingVolumeTimeCard;
import com.torlelia.android.vi.metrics.SetupKitFitSummarizer;
import com.torlelia.android.vi.metrics.StepRateAvgSummarizer;
import com.torlelia.android.vi.metrics.StepRateDiffCurrentFromTarget;
import com.torlelia.android.vi.metrics.StepRateDiffCurrentFromTargetNum;
import com.torlelia.android.vi.metrics.StepRateShort;
import com.torlelia.android.vi.metrics.StepRateUserTarget;
import com.torlelia.android.vi.metrics.StepRateUserTargetNum;
import com.torlelia.android.vi.metrics.StepRateWindow;
import com.torlelia.android.vi.metrics.TargetMaxHeartRateMetric;
import com.torlelia.android.vi.metrics.TargetMinHeartRateMetric;
import com.torlelia.android.vi.metrics.TargetMinHeartRateNumMetric;
import com.torlelia.android.vi.metrics.TargetVolumeDistanceCard;
import com.torlelia.android.vi.metrics.TargetVolumeDistanceSingularCard;
import com.torlelia.android.vi.metrics.TargetVolumeTimeCard;
import com.torlelia.android.vi.metrics.TargetVolumeTimeSingular;
import com.torlelia.android.vi.metrics.TimeToBreakSummarizer;
import com.torlelia.android.vi.metrics.TimeTogether;
import com.torlelia.android.vi.metrics.TotalTime;
import com.torlelia.android.vi.metrics.TotalTimeMin;
import com.torlelia.android.vi.metrics.UserNameMetric;
import com.torlelia.android.vi.metrics.VerticalClimbTotal;
import com.torlelia.android.vi.metrics.WeekCalorieImprovementACard;
import com.torlelia.android.vi.metrics.WeekCalorieImprovementBCard;
import com.torlelia.android.vi.metrics.WeekCalorieImprovementDiffCard;
import com.torlelia.android.vi.metrics.WorkoutFrequencyCard;
import com.torlelia.android.vi.metrics.WorkoutFrequencySimpleCard;
import com.torlelia.android.vi.metrics2.CaloriesTotalMetric;
import com.torlelia.android.vi.metrics2.PaceCurrentMetric;
import com.torlelia.android.vi.metrics2.PowerCurrentMetric;
import com.torlelia.android.vi.metrics2.RemainingVolumeDistanceMetric;
import com.torlelia.android.vi.metrics2.RemainingVolumeTimeMessage;
import com.torlelia.android.vi.metrics2.SpeedCurrentMetric;
import com.torlelia.android.vi.metrics2.StepRateCurrentMetric;
import com.torlelia.android.vi.metrics2.VerticalClimbTotalMetric;

/**
 * With an empty constructor body, a null in any position is accepted without error, so a failure
 * can only come from building one of the arguments. Adding or removing a parameter changes the
 * signature, and every caller must then change at the same position. Inserting a parameter next to
 * another of the same type, such as a further NameCard, would compile even if a caller put its
 * values in the wrong slot.
 */
public class ServiceGraph {

    /**
     * Callers pass these positionally, so changing the order means changing every caller. NameCard
     * and HeartRateCurrentNumMetric each appear twice. A swap within either pair would still
     * compile. DistanceTotalNoUnitMetric, DistanceTotalMetric and HeartRateCurrentMetric also
     * exist in the metrics2 package. Those are written fully qualified because
     * the imports already bind the simple names to the metrics classes.
     * CaloriesTotalMetric comes from metrics2, while CaloriesTotalCard and CaloriesTotalSummarizer
     * come from metrics. None of the arguments is kept after the constructor returns.
     */
    public ServiceGraph(CurrentStepRateSummarizer currentStepRateSummarizer, CurrentStepRateNumSummarizer currentStepRateNumSummarizer, StepRateUserTarget stepRateUserTarget, StepRateUserTargetNum stepRateUserTargetNum, StepRateDiffCurrentFromTarget stepRateDiffCurrentFromTarget, StepRateDiffCurrentFromTargetNum stepRateDiffCurrentFromTargetNum, StepRateWindow stepRateWindow, StepRateAvgSummarizer stepRateAvgSummarizer, CaloriesTotalSummarizer caloriesTotalSummarizer, RemainingCaloriesSummarizer remainingCaloriesSummarizer, DistanceTotalMetric distanceTotalMetric, HeartRateCurrentMetric heartRateCurrentMetric, HeartRateCurrentNumMetric heartRateCurrentNumMetric, AverageHeartRateCue averageHeartRateCue, PaceCurrentCard paceCurrentCard, CurrentCadenceMetric currentCadenceMetric, PowerCurrentCard powerCurrentCard, CurrentEffortZoneCue currentEffortZoneCue, AveragePaceMetric averagePaceMetric, AveragePowerCard averagePowerCard, AvgSpeedSummarizer avgSpeedSummarizer, HighestWeeklyDistance highestWeeklyDistance, HighestWeeklyDistanceDiff highestWeeklyDistanceDiff, DistanceImprovementPeriodMetric distanceImprovementPeriodMetric, DistanceImprovementDiff distanceImprovementDiff, DistanceImprovementAMetric distanceImprovementAMetric, DistanceImprovementBMetric distanceImprovementBMetric, DistanceImprovementPercentMetric distanceImprovementPercentMetric, MilestoneCard milestoneCard, NameCard nameCard, DistanceDiffCard distanceDiffCard, MaxDistanceCard maxDistanceCard, CaloriesDiffCard caloriesDiffCard, MaxCaloriesCard maxCaloriesCard, CurrentSpeedSummarizer currentSpeedSummarizer, TotalTime totalTime, UserNameMetric userNameMetric, FixedNumberMetric fixedNumberMetric, NumberAnswerMetric numberAnswerMetric, CooldownLength cooldownLength, VerticalClimbTotal verticalClimbTotal, ClockTimeCurrentCard clockTimeCurrentCard, RemainingVolumeTimeCard remainingVolumeTimeCard, RemainingVolumeDistanceCard remainingVolumeDistanceCard, TargetVolumeTimeCard targetVolumeTimeCard, TargetVolumeDistanceCard targetVolumeDistanceCard, LastRunPace120PercentMetric lastRunPace120PercentMetric, Pace120PercentMetric pace120PercentMetric, AvgDistanceLast5 avgDistanceLast5, PrimaryGoalSummarizer primaryGoalSummarizer, PaceSlowDownCard paceSlowDownCard, DistanceTotalNoUnitMetric distanceTotalNoUnitMetric, WeekCalorieImprovementACard weekCalorieImprovementACard, WeekCalorieImprovementBCard weekCalorieImprovementBCard, WeekCalorieImprovementDiffCard weekCalorieImprovementDiffCard, TargetVolumeTimeSingular targetVolumeTimeSingular, StepRateShort stepRateShort, TimeToBreakSummarizer timeToBreakSummarizer, DaysSinceLastRun daysSinceLastRun, FullAnswerNumberMetric fullAnswerNumberMetric, SetupKitFitSummarizer setupKitFitSummarizer, HalfDistanceFurtherCue halfDistanceFurtherCue, NameCard nameCard2, NameTimeCard nameTimeCard, TargetVolumeDistanceSingularCard targetVolumeDistanceSingularCard, TimeTogether timeTogether, TotalTimeMin totalTimeMin, DistanceWeeklyDiffMetric distanceWeeklyDiffMetric, DistanceWeeklyAMetric distanceWeeklyAMetric, DistanceWeeklyBMetric distanceWeeklyBMetric, DistanceWeeklyPeriodMetric distanceWeeklyPeriodMetric, HeartRateCurrentNumMetric heartRateCurrentNumMetric2, TargetMinHeartRateNumMetric targetMinHeartRateNumMetric, TargetMinHeartRateMetric targetMinHeartRateMetric, HeartRateUserTargetMaxMetric heartRateUserTargetMaxMetric, TargetMaxHeartRateMetric targetMaxHeartRateMetric, HeartRateBpmRangeCue heartRateBpmRangeCue, HeartRateBpmToRangeMetric heartRateBpmToRangeMetric, CaloriesTotalCard caloriesTotalCard, CurrentSpeedNumSummarizer currentSpeedNumSummarizer, HeartRateTimeInTargetRangeMetric heartRateTimeInTargetRangeMetric, HeartRateTimeInTargetRangeNumMetric heartRateTimeInTargetRangeNumMetric, HeartRateMinutesShortOfTargetMetric heartRateMinutesShortOfTargetMetric, HeartRateMinutesShortOfIdealMetric heartRateMinutesShortOfIdealMetric, HeartRateMinutesShortOfTargetNumMetric heartRateMinutesShortOfTargetNumMetric, HeartRateMinutesShortOfIdealNumMetric heartRateMinutesShortOfIdealNumMetric, WorkoutFrequencyCard workoutFrequencyCard, WorkoutFrequencySimpleCard workoutFrequencySimpleCard, CaloriesTotalMetric caloriesTotalMetric, com.torlelia.android.vi.metrics2.DistanceTotalNoUnitMetric distanceTotalNoUnitMetric2, com.torlelia.android.vi.metrics2.DistanceTotalMetric distanceTotalMetric2, com.torlelia.android.vi.metrics2.HeartRateCurrentMetric heartRateCurrentMetric2, PaceCurrentMetric paceCurrentMetric, PowerCurrentMetric powerCurrentMetric, SpeedCurrentMetric speedCurrentMetric, StepRateCurrentMetric stepRateCurrentMetric, VerticalClimbTotalMetric verticalClimbTotalMetric, RemainingVolumeDistanceMetric remainingVolumeDistanceMetric, RemainingVolumeTimeMessage remainingVolumeTimeMessage, DiffCurrentToEffortZonePace diffCurrentToEffortZonePace, DiffCurrentToEffortZoneSpeed diffCurrentToEffortZoneSpeed, EffortZonePaceCue effortZonePaceCue, EffortZoneSpeedCue effortZoneSpeedCue, CaloriesBurnedAllTimeMetric caloriesBurnedAllTimeMetric, RaceRunnerCountPrompt raceRunnerCountPrompt) {
    }
}
