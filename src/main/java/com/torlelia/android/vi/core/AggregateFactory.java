/*
 * Assembles a ServiceGraph from 103 injected providers of metric, card, cue, summarizer and prompt
 * objects, acting as a dagger.internal.Factory for it. Either the constructor or the static create
 * with the same parameter list stores each provider in a final field, and nothing is fetched at
 * that point. Only get(), or the no-argument create() that it calls, asks each provider for its
 * value and passes the 105 results by position into the ServiceGraph constructor. Fields,
 * constructor parameters and both create methods share one ordering, so adding, removing or moving
 * a dependency means changing all four together and keeping them aligned with ServiceGraph.
 */
package com.torlelia.android.vi.core;

import com.torlelia.android.vi.metrics.AveragePaceMetric;
import com.torlelia.android.vi.metrics.AveragePowerCard;
import com.torlelia.android.vi.metrics.AverageHeartRateCue;
import com.torlelia.android.vi.metrics.AvgDistanceLast5;
import com.torlelia.android.vi.metrics.AvgSpeedSummarizer;
import com.torlelia.android.vi.metrics.CaloriesBurnedAllTimeMetric;
import com.torlelia.android.vi.metrics.CaloriesDiffCard;
import com.torlelia.android.vi.metrics.CaloriesTotalSummarizer;
import com.torlelia.android.vi.metrics.ClockTimeCurrentCard;
import com.torlelia.android.vi.metrics.CooldownLength;
import com.torlelia.android.vi.metrics.CurrentCadenceMetric;
import com.torlelia.android.vi.metrics.CurrentEffortZoneCue;
import com.torlelia.android.vi.metrics.CurrentSpeedNumSummarizer;
import com.torlelia.android.vi.metrics.CurrentSpeedSummarizer;
import com.torlelia.android.vi.metrics.CurrentStepRateNumSummarizer;
import com.torlelia.android.vi.metrics.CurrentStepRateSummarizer;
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
import com.torlelia.android.vi.metrics.CaloriesTotalCard;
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
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each ServiceGraph this factory returns is a new object, because create() always calls the
 * ServiceGraph constructor and the factory keeps no built graph. Whether the parts inside two
 * graphs are shared depends only on what the stored providers hand back, which this class does not
 * decide. The class is final and has no setters, so its set of providers is fixed once the
 * constructor returns. Every later graph is assembled from those same 103 providers.
 */
public final class AggregateFactory implements Factory<ServiceGraph> {
    /**
     * Fields are declared in the order of the constructor parameters and the ServiceGraph
     * arguments. Each one is set exactly once in the constructor and read only in create().
     * Because of this shared order, a maintainer can line up a field, its parameter and its
     * argument position by counting. This first field feeds argument 1.
     */
    private final Provider<CurrentStepRateSummarizer> currentStepRateSummarizerProvider;
    private final Provider<CurrentStepRateNumSummarizer> currentStepRateNumSummarizerProvider;
    /**
     * The trailing 1 on this field and the next four is added only on the field, and the matching
     * constructor parameters lack it. No unsuffixed field of these types exists, so the suffix
     * does not mark a second StepRateUserTarget provider or a second provider for its neighbours.
     * Together these five fields feed arguments 3 to 7.
     */
    private final Provider<StepRateUserTarget> stepRateUserTargetProvider1;
    private final Provider<StepRateUserTargetNum> stepRateUserTargetNumProvider1;
    private final Provider<StepRateDiffCurrentFromTarget> stepRateDiffCurrentFromTargetProvider1;
    private final Provider<StepRateDiffCurrentFromTargetNum> stepRateDiffCurrentFromTargetNumProvider1;
    private final Provider<StepRateWindow> stepRateWindowProvider1;
    /**
     * Argument 8. Unlike the five step-rate fields above it, this field keeps the same name as its
     * parameter, so the 1 suffix is not applied to a whole group.
     */
    private final Provider<StepRateAvgSummarizer> stepRateAvgSummarizerProvider;
    /**
     * Three distinct calorie-total types are injected. This summarizer goes to argument 9, the
     * CaloriesTotalCard held by promptCandidateProvider goes to argument 79, and the metrics2
     * CaloriesTotalMetric goes to argument 89. Their simple names differ, so all three are
     * imported directly and none needs its package written out.
     */
    private final Provider<CaloriesTotalSummarizer> caloriesTotalSummarizerProvider;
    /**
     * Argument 10, the last field of the leading step-rate and calorie block. The next two fields
     * are the first whose simple type names also exist in metrics2.
     */
    private final Provider<RemainingCaloriesSummarizer> remainingCaloriesSummarizerProvider;
    /**
     * Holds the metrics DistanceTotalMetric. The metrics2 class with the same simple
     * name is held by distanceTotalMetricProvider2. They are separate types, and ServiceGraph
     * receives both, at arguments 11 and 91.
     */
    private final Provider<DistanceTotalMetric> distanceTotalMetricProvider1;
    /**
     * Holds the metrics HeartRateCurrentMetric. The metrics2 type with the same simple
     * name is held by heartRateCurrentMetricProvider1, so that suffix does not mark a second copy
     * of this provider. They go to arguments 12 and 92.
     */
    private final Provider<HeartRateCurrentMetric> heartRateCurrentMetricProvider;
    /**
     * Read twice by create(), at arguments 13 and 72, with a separate get() call each time.
     * Whether ServiceGraph receives one object or two depends on the binding behind this provider,
     * not on this class.
     */
    private final Provider<HeartRateCurrentNumMetric> heartRateCurrentNumMetricProvider;
    /**
     * Argument 14. This cue type is separate from the heart-rate range cue at argument 77 and from
     * the effort-zone cues at arguments 18, 102 and 103. Each of these has its own provider.
     */
    private final Provider<AverageHeartRateCue> averageHeartRateCueProvider;
    /**
     * Argument 15. The metrics PaceCurrentCard held here and the metrics2 PaceCurrentMetric held
     * by paceCurrentMetricProvider1 at argument 93 have different simple names. For that reason
     * both are imported without package prefixes.
     */
    private final Provider<PaceCurrentCard> paceCurrentCardProvider;
    private final Provider<CurrentCadenceMetric> currentCadenceMetricProvider;
    /**
     * Argument 17. The suffix 1 is only on the field, and the matching parameter is
     * powerCurrentCardProvider. The metrics2 PowerCurrentMetric at argument 94 is a different type
     * held in the unsuffixed field powerCurrentMetricProvider, so the digit here does not pair
     * these two.
     */
    private final Provider<PowerCurrentCard> powerCurrentCardProvider1;
    private final Provider<CurrentEffortZoneCue> currentEffortZoneCueProvider;
    private final Provider<AveragePaceMetric> averagePaceMetricProvider;
    private final Provider<AveragePowerCard> averagePowerCardProvider;
    private final Provider<AvgSpeedSummarizer> avgSpeedSummarizerProvider;
    /**
     * Arguments 22 and 23 come from this field and the next. The weekly-distance group further
     * down, at arguments 68 to 71, uses separate types with their own providers.
     */
    private final Provider<HighestWeeklyDistance> highestWeeklyDistanceProvider;
    private final Provider<HighestWeeklyDistanceDiff> highestWeeklyDistanceDiffProvider;
    /**
     * The five distance-improvement fields feed arguments 24 to 28 in the order Period, Diff, A,
     * B, Percent. That order is not alphabetical and differs from the weekly groups below. A new
     * member must therefore go where ServiceGraph expects it, not where its name would sort.
     */
    private final Provider<DistanceImprovementPeriodMetric> distanceImprovementPeriodMetricProvider;
    private final Provider<DistanceImprovementDiff> distanceImprovementDiffProvider;
    private final Provider<DistanceImprovementAMetric> distanceImprovementAMetricProvider;
    private final Provider<DistanceImprovementBMetric> distanceImprovementBMetricProvider;
    private final Provider<DistanceImprovementPercentMetric> distanceImprovementPercentMetricProvider;
    /**
     * Argument 29, directly before the first of the two name-card arguments at 30.
     */
    private final Provider<MilestoneCard> milestoneCardProvider;
    /**
     * Read twice by create(), at arguments 30 and 63, each time with its own get() call. The field
     * gains a 1 that its parameter, nameCardProvider, lacks. NameTimeCard at argument 64 is a
     * separate type with its own provider.
     */
    private final Provider<NameCard> nameCardProvider1;
    /**
     * The four fields from here feed arguments 31 to 34, alternating distance and calorie types:
     * DistanceDiffCard, MaxDistanceCard, CaloriesDiffCard, MaxCaloriesCard. The weekly calorie
     * cards at arguments 53 to 55 are separate types.
     */
    private final Provider<DistanceDiffCard> distanceDiffCardProvider;
    private final Provider<MaxDistanceCard> maxDistanceCardProvider;
    private final Provider<CaloriesDiffCard> caloriesDiffCardProvider;
    private final Provider<MaxCaloriesCard> maxCaloriesCardProvider;
    /**
     * Argument 35. CurrentSpeedNumSummarizer at argument 80 is a separate type with its own field,
     * and the metrics2 SpeedCurrentMetric goes to argument 95.
     */
    private final Provider<CurrentSpeedSummarizer> currentSpeedSummarizerProvider;
    /**
     * Arguments 36 to 38 come from this field and the next two. All three field names gain a 1
     * that their parameters lack. TotalTimeMin, at argument 67, is a different type held by
     * totalTimeMinProvider1, so TotalTime and TotalTimeMin are not two copies of one provider.
     */
    private final Provider<TotalTime> totalTimeProvider1;
    private final Provider<UserNameMetric> userNameMetricProvider1;
    private final Provider<FixedNumberMetric> fixedNumberMetricProvider1;
    /**
     * Argument 39. FullAnswerNumberMetric at argument 60 is a different type and has its own
     * provider.
     */
    private final Provider<NumberAnswerMetric> numberAnswerMetricProvider;
    /**
     * Argument 40, the only cooldown-related dependency in the list.
     */
    private final Provider<CooldownLength> cooldownLengthProvider;
    /**
     * Argument 41 takes the metrics VerticalClimbTotal. The metrics2 VerticalClimbTotalMetric goes
     * to argument 97 through verticalClimbTotalMetricProvider. The two simple names differ, so
     * neither import needs a package prefix.
     */
    private final Provider<VerticalClimbTotal> verticalClimbTotalProvider;
    /**
     * Argument 42, placed between the vertical-climb total and the volume cards.
     */
    private final Provider<ClockTimeCurrentCard> clockTimeCurrentCardProvider;
    /**
     * The four fields from here feed arguments 43 to 46 in the order remaining time, remaining
     * distance, target time, target distance. The metrics2 RemainingVolumeDistanceMetric and
     * RemainingVolumeTimeMessage go to arguments 98 and 99, distance first, so the two groups list
     * time and distance in opposite orders. The two singular target types go to arguments 56 and
     * 65.
     */
    private final Provider<RemainingVolumeTimeCard> remainingVolumeTimeCardProvider;
    private final Provider<RemainingVolumeDistanceCard> remainingVolumeDistanceCardProvider;
    private final Provider<TargetVolumeTimeCard> targetVolumeTimeCardProvider;
    private final Provider<TargetVolumeDistanceCard> targetVolumeDistanceCardProvider;
    /**
     * Arguments 47 and 48 come from this field and the next, with the last-run variant first.
     */
    private final Provider<LastRunPace120PercentMetric> lastRunPace120PercentMetricProvider;
    private final Provider<Pace120PercentMetric> pace120PercentMetricProvider;
    /**
     * Arguments 49 to 51 come from this field and the next two. The metrics
     * DistanceTotalNoUnitMetric then takes argument 52.
     */
    private final Provider<AvgDistanceLast5> avgDistanceLast5Provider;
    private final Provider<PrimaryGoalSummarizer> primaryGoalSummarizerProvider;
    private final Provider<PaceSlowDownCard> paceSlowDownCardProvider;
    /**
     * Holds the metrics DistanceTotalNoUnitMetric, and this unsuffixed name belongs to
     * that type. The metrics2 type with the same simple name is held by
     * distanceTotalNoUnitMetricProvider1. They go to arguments 52 and 90.
     */
    private final Provider<DistanceTotalNoUnitMetric> distanceTotalNoUnitMetricProvider;
    /**
     * Arguments 53 to 55 come from this field and the next two in the order A, B, Diff. This
     * differs again from the improvement group above, which puts Diff before A and B.
     */
    private final Provider<WeekCalorieImprovementACard> weekCalorieImprovementACardProvider;
    private final Provider<WeekCalorieImprovementBCard> weekCalorieImprovementBCardProvider;
    private final Provider<WeekCalorieImprovementDiffCard> weekCalorieImprovementDiffCardProvider;
    /**
     * Argument 56. Its distance counterpart, TargetVolumeDistanceSingularCard, is not adjacent and
     * goes to argument 65.
     */
    private final Provider<TargetVolumeTimeSingular> targetVolumeTimeSingularProvider;
    /**
     * Argument 57. The field gains a 1 that the parameter stepRateShortProvider lacks, and there
     * is no other StepRateShort provider.
     */
    private final Provider<StepRateShort> stepRateShortProvider1;
    /**
     * Arguments 58 to 62 come from this field and the next four. The second read of
     * nameCardProvider1 then takes argument 63, before nameTimeCardProvider at 64.
     */
    private final Provider<TimeToBreakSummarizer> timeToBreakSummarizerProvider;
    private final Provider<DaysSinceLastRun> daysSinceLastRunProvider;
    private final Provider<FullAnswerNumberMetric> fullAnswerNumberMetricProvider;
    private final Provider<SetupKitFitSummarizer> setupKitFitSummarizerProvider;
    private final Provider<HalfDistanceFurtherCue> halfDistanceFurtherCueProvider;
    /**
     * Argument 64. In the ServiceGraph argument list it comes right after the repeated name-card
     * value, which has no field of its own at this point in the declarations.
     */
    private final Provider<NameTimeCard> nameTimeCardProvider;
    private final Provider<TargetVolumeDistanceSingularCard> targetVolumeDistanceSingularCardProvider;
    /**
     * Arguments 66 and 67 come from this field and the next. totalTimeMinProvider1 carries a
     * suffix that its parameter lacks.
     */
    private final Provider<TimeTogether> timeTogetherProvider;
    private final Provider<TotalTimeMin> totalTimeMinProvider1;
    /**
     * Arguments 68 to 71 come from this field and the next three, in the order Diff, A, B, Period.
     * After argument 71, create() reads heartRateCurrentNumMetricProvider a second time for
     * argument 72. For that reason the target heart-rate fields below start at argument 73, not
     * 72, even though they follow directly in the field list.
     */
    private final Provider<DistanceWeeklyDiffMetric> distanceWeeklyDiffMetricProvider;
    private final Provider<DistanceWeeklyAMetric> distanceWeeklyAMetricProvider;
    private final Provider<DistanceWeeklyBMetric> distanceWeeklyBMetricProvider;
    private final Provider<DistanceWeeklyPeriodMetric> distanceWeeklyPeriodMetricProvider;
    /**
     * The four target heart-rate fields feed arguments 73 to 76: minimum as a number, minimum,
     * user target maximum, target maximum. The minimum pair has a Num type first, while the
     * maximum pair has no Num type, so the two pairs are not mirror images.
     */
    private final Provider<TargetMinHeartRateNumMetric> targetMinHeartRateNumMetricProvider;
    private final Provider<TargetMinHeartRateMetric> targetMinHeartRateMetricProvider;
    private final Provider<HeartRateUserTargetMaxMetric> heartRateUserTargetMaxMetricProvider;
    private final Provider<TargetMaxHeartRateMetric> targetMaxHeartRateMetricProvider;
    /**
     * Arguments 77 and 78 come from this field and the next. The range cue precedes the metric
     * that maps a bpm value to a range.
     */
    private final Provider<HeartRateBpmRangeCue> heartRateBpmRangeCueProvider;
    private final Provider<HeartRateBpmToRangeMetric> heartRateBpmToRangeMetricProvider;
    /**
     * Holds CaloriesTotalCard, although the field, the constructor parameter and the static create
     * parameter are all named promptCandidateProvider. To find where this card is wired, search by
     * its type rather than its name. It feeds argument 79.
     */
    private final Provider<CaloriesTotalCard> promptCandidateProvider;
    /**
     * Argument 80. This is the Num form of the current-speed summarizer, whose text form is at
     * argument 35.
     */
    private final Provider<CurrentSpeedNumSummarizer> currentSpeedNumSummarizerProvider;
    /**
     * The six fields from here feed arguments 81 to 86. After the time-in-range pair, the
     * minutes-short group is interleaved as Target, Ideal, TargetNum, IdealNum. As a result, each
     * Num type sits two positions after its text type rather than next to it.
     */
    private final Provider<HeartRateTimeInTargetRangeMetric> heartRateTimeInTargetRangeMetricProvider;
    private final Provider<HeartRateTimeInTargetRangeNumMetric> heartRateTimeInTargetRangeNumMetricProvider;
    private final Provider<HeartRateMinutesShortOfTargetMetric> heartRateMinutesShortOfTargetMetricProvider;
    private final Provider<HeartRateMinutesShortOfIdealMetric> heartRateMinutesShortOfIdealMetricProvider;
    private final Provider<HeartRateMinutesShortOfTargetNumMetric> heartRateMinutesShortOfTargetNumMetricProvider;
    private final Provider<HeartRateMinutesShortOfIdealNumMetric> heartRateMinutesShortOfIdealNumMetricProvider;
    /**
     * Arguments 87 and 88, the last metrics types before the metrics2 block.
     */
    private final Provider<WorkoutFrequencyCard> workoutFrequencyCardProvider;
    private final Provider<WorkoutFrequencySimpleCard> workoutFrequencySimpleCardProvider;
    /**
     * Argument 89 and the first metrics2 type in the list. Metrics2 types then fill arguments 89
     * to 99 without gaps. This one is imported directly because no metrics class shares its simple
     * name.
     */
    private final Provider<CaloriesTotalMetric> caloriesTotalMetricProvider;
    /**
     * The fully qualified type is required here because DistanceTotalNoUnitMetric is already
     * imported from metrics. Java rejects two single-type imports with the same simple
     * name, so this field and the two below it must keep their package spelled out.
     */
    private final Provider<com.torlelia.android.vi.metrics2.DistanceTotalNoUnitMetric> distanceTotalNoUnitMetricProvider1;
    private final Provider<com.torlelia.android.vi.metrics2.DistanceTotalMetric> distanceTotalMetricProvider2;
    private final Provider<com.torlelia.android.vi.metrics2.HeartRateCurrentMetric> heartRateCurrentMetricProvider1;
    /**
     * Argument 93. The suffix 1 appears on both the parameter and the field, and there is no
     * unsuffixed PaceCurrentMetric provider, so the digit marks no duplicate.
     */
    private final Provider<PaceCurrentMetric> paceCurrentMetricProvider1;
    /**
     * Arguments 94 to 97 come from this field and the next three. Each keeps the same name as its
     * parameter.
     */
    private final Provider<PowerCurrentMetric> powerCurrentMetricProvider;
    private final Provider<SpeedCurrentMetric> speedCurrentMetricProvider;
    private final Provider<StepRateCurrentMetric> stepRateCurrentMetricProvider;
    private final Provider<VerticalClimbTotalMetric> verticalClimbTotalMetricProvider;
    /**
     * Argument 98. As with paceCurrentMetricProvider1, the suffix is on the parameter too and
     * marks no second provider of this type.
     */
    private final Provider<RemainingVolumeDistanceMetric> remainingVolumeDistanceMetricProvider1;
    /**
     * Argument 99, the last metrics2 type. The remaining fields are metrics types again.
     */
    private final Provider<RemainingVolumeTimeMessage> remainingVolumeTimeMessageProvider;
    /**
     * Arguments 100 to 103 come from this field and the next three: difference to zone pace,
     * difference to zone speed, pace cue, speed cue. CurrentEffortZoneCue at argument 18 is a
     * separate type.
     */
    private final Provider<DiffCurrentToEffortZonePace> diffCurrentToEffortZonePaceProvider;
    private final Provider<DiffCurrentToEffortZoneSpeed> diffCurrentToEffortZoneSpeedProvider;
    private final Provider<EffortZonePaceCue> effortZonePaceCueProvider;
    private final Provider<EffortZoneSpeedCue> effortZoneSpeedCueProvider;
    /**
     * Argument 104, the all-time calorie metric, distinct from the three calorie-total types and
     * the weekly calorie cards.
     */
    private final Provider<CaloriesBurnedAllTimeMetric> caloriesBurnedAllTimeMetricProvider;
    /**
     * Argument 105, the last one passed to ServiceGraph. The field gains a 1 that its parameter
     * raceRunnerCountPromptProvider lacks.
     */
    private final Provider<RaceRunnerCountPrompt> raceRunnerCountPromptProvider1;

    /**
     * Factory extends Provider, so an injector can hold this object wherever a
     * Provider<ServiceGraph> is expected. It calls get() each time it needs a graph.
     */
    @Override
    public ServiceGraph get() {
        // Delegates to the no-argument create(), so get() and create() give the same kind of
        // result: a newly constructed ServiceGraph, with every provider asked again.
        return create();
    }

    /**
     * Takes 103 providers, one per field, in field order. Parameters are not checked for null: a
     * null one is stored as is and fails with a NullPointerException only when create() calls
     * get() on it. Several parameter names differ from their fields by a trailing 1, so matching
     * by position or type is more reliable than matching by name.
     */
    public AggregateFactory(Provider<CurrentStepRateSummarizer> currentStepRateSummarizerProvider,
                           Provider<CurrentStepRateNumSummarizer> currentStepRateNumSummarizerProvider,
                           Provider<StepRateUserTarget> stepRateUserTargetProvider,
                           Provider<StepRateUserTargetNum> stepRateUserTargetNumProvider,
                           Provider<StepRateDiffCurrentFromTarget> stepRateDiffCurrentFromTargetProvider,
                           Provider<StepRateDiffCurrentFromTargetNum> stepRateDiffCurrentFromTargetNumProvider,
                           Provider<StepRateWindow> stepRateWindowProvider,
                           Provider<StepRateAvgSummarizer> stepRateAvgSummarizerProvider,
                           Provider<CaloriesTotalSummarizer> caloriesTotalSummarizerProvider,
                           Provider<RemainingCaloriesSummarizer> remainingCaloriesSummarizerProvider,
                           Provider<DistanceTotalMetric> distanceTotalMetricProvider,
                           Provider<HeartRateCurrentMetric> heartRateCurrentMetricProvider,
                           Provider<HeartRateCurrentNumMetric> heartRateCurrentNumMetricProvider,
                           Provider<AverageHeartRateCue> averageHeartRateCueProvider,
                           Provider<PaceCurrentCard> paceCurrentCardProvider,
                           Provider<CurrentCadenceMetric> currentCadenceMetricProvider,
                           Provider<PowerCurrentCard> powerCurrentCardProvider,
                           Provider<CurrentEffortZoneCue> currentEffortZoneCueProvider,
                           Provider<AveragePaceMetric> averagePaceMetricProvider,
                           Provider<AveragePowerCard> averagePowerCardProvider,
                           Provider<AvgSpeedSummarizer> avgSpeedSummarizerProvider,
                           Provider<HighestWeeklyDistance> highestWeeklyDistanceProvider,
                           Provider<HighestWeeklyDistanceDiff> highestWeeklyDistanceDiffProvider,
                           Provider<DistanceImprovementPeriodMetric> distanceImprovementPeriodMetricProvider,
                           Provider<DistanceImprovementDiff> distanceImprovementDiffProvider,
                           Provider<DistanceImprovementAMetric> distanceImprovementAMetricProvider,
                           Provider<DistanceImprovementBMetric> distanceImprovementBMetricProvider,
                           Provider<DistanceImprovementPercentMetric> distanceImprovementPercentMetricProvider,
                           Provider<MilestoneCard> milestoneCardProvider,
                           Provider<NameCard> nameCardProvider,
                           Provider<DistanceDiffCard> distanceDiffCardProvider,
                           Provider<MaxDistanceCard> maxDistanceCardProvider,
                           Provider<CaloriesDiffCard> caloriesDiffCardProvider,
                           Provider<MaxCaloriesCard> maxCaloriesCardProvider,
                           Provider<CurrentSpeedSummarizer> currentSpeedSummarizerProvider,
                           Provider<TotalTime> totalTimeProvider,
                           Provider<UserNameMetric> userNameMetricProvider,
                           Provider<FixedNumberMetric> fixedNumberMetricProvider,
                           Provider<NumberAnswerMetric> numberAnswerMetricProvider,
                           Provider<CooldownLength> cooldownLengthProvider,
                           Provider<VerticalClimbTotal> verticalClimbTotalProvider,
                           Provider<ClockTimeCurrentCard> clockTimeCurrentCardProvider,
                           Provider<RemainingVolumeTimeCard> remainingVolumeTimeCardProvider,
                           Provider<RemainingVolumeDistanceCard> remainingVolumeDistanceCardProvider,
                           Provider<TargetVolumeTimeCard> targetVolumeTimeCardProvider,
                           Provider<TargetVolumeDistanceCard> targetVolumeDistanceCardProvider,
                           Provider<LastRunPace120PercentMetric> lastRunPace120PercentMetricProvider,
                           Provider<Pace120PercentMetric> pace120PercentMetricProvider,
                           Provider<AvgDistanceLast5> avgDistanceLast5Provider,
                           Provider<PrimaryGoalSummarizer> primaryGoalSummarizerProvider,
                           Provider<PaceSlowDownCard> paceSlowDownCardProvider,
                           Provider<DistanceTotalNoUnitMetric> distanceTotalNoUnitMetricProvider,
                           Provider<WeekCalorieImprovementACard> weekCalorieImprovementACardProvider,
                           Provider<WeekCalorieImprovementBCard> weekCalorieImprovementBCardProvider,
                           Provider<WeekCalorieImprovementDiffCard> weekCalorieImprovementDiffCardProvider,
                           Provider<TargetVolumeTimeSingular> targetVolumeTimeSingularProvider,
                           Provider<StepRateShort> stepRateShortProvider,
                           Provider<TimeToBreakSummarizer> timeToBreakSummarizerProvider,
                           Provider<DaysSinceLastRun> daysSinceLastRunProvider,
                           Provider<FullAnswerNumberMetric> fullAnswerNumberMetricProvider,
                           Provider<SetupKitFitSummarizer> setupKitFitSummarizerProvider,
                           Provider<HalfDistanceFurtherCue> halfDistanceFurtherCueProvider,
                           Provider<NameTimeCard> nameTimeCardProvider,
                           Provider<TargetVolumeDistanceSingularCard> targetVolumeDistanceSingularCardProvider,
                           Provider<TimeTogether> timeTogetherProvider,
                           Provider<TotalTimeMin> totalTimeMinProvider,
                           Provider<DistanceWeeklyDiffMetric> distanceWeeklyDiffMetricProvider,
                           Provider<DistanceWeeklyAMetric> distanceWeeklyAMetricProvider,
                           Provider<DistanceWeeklyBMetric> distanceWeeklyBMetricProvider,
                           Provider<DistanceWeeklyPeriodMetric> distanceWeeklyPeriodMetricProvider,
                           Provider<TargetMinHeartRateNumMetric> targetMinHeartRateNumMetricProvider,
                           Provider<TargetMinHeartRateMetric> targetMinHeartRateMetricProvider,
                           Provider<HeartRateUserTargetMaxMetric> heartRateUserTargetMaxMetricProvider,
                           Provider<TargetMaxHeartRateMetric> targetMaxHeartRateMetricProvider,
                           Provider<HeartRateBpmRangeCue> heartRateBpmRangeCueProvider,
                           Provider<HeartRateBpmToRangeMetric> heartRateBpmToRangeMetricProvider,
                           Provider<CaloriesTotalCard> promptCandidateProvider,
                           Provider<CurrentSpeedNumSummarizer> currentSpeedNumSummarizerProvider,
                           Provider<HeartRateTimeInTargetRangeMetric> heartRateTimeInTargetRangeMetricProvider,
                           Provider<HeartRateTimeInTargetRangeNumMetric> heartRateTimeInTargetRangeNumMetricProvider,
                           Provider<HeartRateMinutesShortOfTargetMetric> heartRateMinutesShortOfTargetMetricProvider,
                           Provider<HeartRateMinutesShortOfIdealMetric> heartRateMinutesShortOfIdealMetricProvider,
                           Provider<HeartRateMinutesShortOfTargetNumMetric> heartRateMinutesShortOfTargetNumMetricProvider,
                           Provider<HeartRateMinutesShortOfIdealNumMetric> heartRateMinutesShortOfIdealNumMetricProvider,
                           Provider<WorkoutFrequencyCard> workoutFrequencyCardProvider,
                           Provider<WorkoutFrequencySimpleCard> workoutFrequencySimpleCardProvider,
                           Provider<CaloriesTotalMetric> caloriesTotalMetricProvider,
                           Provider<com.torlelia.android.vi.metrics2.DistanceTotalNoUnitMetric> distanceTotalNoUnitMetricProvider1,
                           Provider<com.torlelia.android.vi.metrics2.DistanceTotalMetric> distanceTotalMetricProvider2,
                           Provider<com.torlelia.android.vi.metrics2.HeartRateCurrentMetric> heartRateCurrentMetricProvider1,
                           Provider<PaceCurrentMetric> paceCurrentMetricProvider1,
                           Provider<PowerCurrentMetric> powerCurrentMetricProvider,
                           Provider<SpeedCurrentMetric> speedCurrentMetricProvider,
                           Provider<StepRateCurrentMetric> stepRateCurrentMetricProvider,
                           Provider<VerticalClimbTotalMetric> verticalClimbTotalMetricProvider,
                           Provider<RemainingVolumeDistanceMetric> remainingVolumeDistanceMetricProvider1,
                           Provider<RemainingVolumeTimeMessage> remainingVolumeTimeMessageProvider,
                           Provider<DiffCurrentToEffortZonePace> diffCurrentToEffortZonePaceProvider,
                           Provider<DiffCurrentToEffortZoneSpeed> diffCurrentToEffortZoneSpeedProvider,
                           Provider<EffortZonePaceCue> effortZonePaceCueProvider,
                           Provider<EffortZoneSpeedCue> effortZoneSpeedCueProvider,
                           Provider<CaloriesBurnedAllTimeMetric> caloriesBurnedAllTimeMetricProvider,
                           Provider<RaceRunnerCountPrompt> raceRunnerCountPromptProvider) {
        // Each field has its own distinct Provider type, and Java generics are invariant.
        // Assigning a parameter to the wrong field therefore fails to compile, even where the
        // names differ. The constructor fetches nothing, so building the factory triggers no
        // provider.
        this.currentStepRateSummarizerProvider = currentStepRateSummarizerProvider;
        this.currentStepRateNumSummarizerProvider = currentStepRateNumSummarizerProvider;
        // This assignment and the next four add the 1 suffix when storing the step-rate providers.
        // The same happens later for powerCurrentCardProvider, nameCardProvider,
        // totalTimeProvider, userNameMetricProvider, fixedNumberMetricProvider,
        // stepRateShortProvider, totalTimeMinProvider and raceRunnerCountPromptProvider.
        this.stepRateUserTargetProvider1 = stepRateUserTargetProvider;
        this.stepRateUserTargetNumProvider1 = stepRateUserTargetNumProvider;
        this.stepRateDiffCurrentFromTargetProvider1 = stepRateDiffCurrentFromTargetProvider;
        this.stepRateDiffCurrentFromTargetNumProvider1 = stepRateDiffCurrentFromTargetNumProvider;
        this.stepRateWindowProvider1 = stepRateWindowProvider;
        this.stepRateAvgSummarizerProvider = stepRateAvgSummarizerProvider;
        this.caloriesTotalSummarizerProvider = caloriesTotalSummarizerProvider;
        this.remainingCaloriesSummarizerProvider = remainingCaloriesSummarizerProvider;
        // The field gains a 1 here, while the metrics2 parameter distanceTotalMetricProvider2
        // keeps its 2 unchanged further down. The digits in these names follow no shared
        // numbering, so the two distance-total providers must be told apart by type.
        this.distanceTotalMetricProvider1 = distanceTotalMetricProvider;
        this.heartRateCurrentMetricProvider = heartRateCurrentMetricProvider;
        this.heartRateCurrentNumMetricProvider = heartRateCurrentNumMetricProvider;
        this.averageHeartRateCueProvider = averageHeartRateCueProvider;
        this.paceCurrentCardProvider = paceCurrentCardProvider;
        this.currentCadenceMetricProvider = currentCadenceMetricProvider;
        this.powerCurrentCardProvider1 = powerCurrentCardProvider;
        this.currentEffortZoneCueProvider = currentEffortZoneCueProvider;
        this.averagePaceMetricProvider = averagePaceMetricProvider;
        this.averagePowerCardProvider = averagePowerCardProvider;
        this.avgSpeedSummarizerProvider = avgSpeedSummarizerProvider;
        this.highestWeeklyDistanceProvider = highestWeeklyDistanceProvider;
        this.highestWeeklyDistanceDiffProvider = highestWeeklyDistanceDiffProvider;
        this.distanceImprovementPeriodMetricProvider = distanceImprovementPeriodMetricProvider;
        this.distanceImprovementDiffProvider = distanceImprovementDiffProvider;
        this.distanceImprovementAMetricProvider = distanceImprovementAMetricProvider;
        this.distanceImprovementBMetricProvider = distanceImprovementBMetricProvider;
        this.distanceImprovementPercentMetricProvider = distanceImprovementPercentMetricProvider;
        this.milestoneCardProvider = milestoneCardProvider;
        // Stored once and read twice by create(). Both reads go to this one field, so a single
        // assignment covers arguments 30 and 63.
        this.nameCardProvider1 = nameCardProvider;
        this.distanceDiffCardProvider = distanceDiffCardProvider;
        this.maxDistanceCardProvider = maxDistanceCardProvider;
        this.caloriesDiffCardProvider = caloriesDiffCardProvider;
        this.maxCaloriesCardProvider = maxCaloriesCardProvider;
        this.currentSpeedSummarizerProvider = currentSpeedSummarizerProvider;
        this.totalTimeProvider1 = totalTimeProvider;
        this.userNameMetricProvider1 = userNameMetricProvider;
        this.fixedNumberMetricProvider1 = fixedNumberMetricProvider;
        this.numberAnswerMetricProvider = numberAnswerMetricProvider;
        this.cooldownLengthProvider = cooldownLengthProvider;
        this.verticalClimbTotalProvider = verticalClimbTotalProvider;
        this.clockTimeCurrentCardProvider = clockTimeCurrentCardProvider;
        this.remainingVolumeTimeCardProvider = remainingVolumeTimeCardProvider;
        this.remainingVolumeDistanceCardProvider = remainingVolumeDistanceCardProvider;
        this.targetVolumeTimeCardProvider = targetVolumeTimeCardProvider;
        this.targetVolumeDistanceCardProvider = targetVolumeDistanceCardProvider;
        this.lastRunPace120PercentMetricProvider = lastRunPace120PercentMetricProvider;
        this.pace120PercentMetricProvider = pace120PercentMetricProvider;
        this.avgDistanceLast5Provider = avgDistanceLast5Provider;
        this.primaryGoalSummarizerProvider = primaryGoalSummarizerProvider;
        this.paceSlowDownCardProvider = paceSlowDownCardProvider;
        // The unsuffixed parameter here carries the metrics DistanceTotalNoUnitMetric
        // and is stored under the unsuffixed field name. The metrics2 type of the same simple name
        // arrives further down as distanceTotalNoUnitMetricProvider1.
        this.distanceTotalNoUnitMetricProvider = distanceTotalNoUnitMetricProvider;
        this.weekCalorieImprovementACardProvider = weekCalorieImprovementACardProvider;
        this.weekCalorieImprovementBCardProvider = weekCalorieImprovementBCardProvider;
        this.weekCalorieImprovementDiffCardProvider = weekCalorieImprovementDiffCardProvider;
        this.targetVolumeTimeSingularProvider = targetVolumeTimeSingularProvider;
        this.stepRateShortProvider1 = stepRateShortProvider;
        this.timeToBreakSummarizerProvider = timeToBreakSummarizerProvider;
        this.daysSinceLastRunProvider = daysSinceLastRunProvider;
        this.fullAnswerNumberMetricProvider = fullAnswerNumberMetricProvider;
        this.setupKitFitSummarizerProvider = setupKitFitSummarizerProvider;
        this.halfDistanceFurtherCueProvider = halfDistanceFurtherCueProvider;
        this.nameTimeCardProvider = nameTimeCardProvider;
        this.targetVolumeDistanceSingularCardProvider = targetVolumeDistanceSingularCardProvider;
        this.timeTogetherProvider = timeTogetherProvider;
        this.totalTimeMinProvider1 = totalTimeMinProvider;
        this.distanceWeeklyDiffMetricProvider = distanceWeeklyDiffMetricProvider;
        this.distanceWeeklyAMetricProvider = distanceWeeklyAMetricProvider;
        this.distanceWeeklyBMetricProvider = distanceWeeklyBMetricProvider;
        this.distanceWeeklyPeriodMetricProvider = distanceWeeklyPeriodMetricProvider;
        this.targetMinHeartRateNumMetricProvider = targetMinHeartRateNumMetricProvider;
        this.targetMinHeartRateMetricProvider = targetMinHeartRateMetricProvider;
        this.heartRateUserTargetMaxMetricProvider = heartRateUserTargetMaxMetricProvider;
        this.targetMaxHeartRateMetricProvider = targetMaxHeartRateMetricProvider;
        this.heartRateBpmRangeCueProvider = heartRateBpmRangeCueProvider;
        this.heartRateBpmToRangeMetricProvider = heartRateBpmToRangeMetricProvider;
        this.promptCandidateProvider = promptCandidateProvider;
        this.currentSpeedNumSummarizerProvider = currentSpeedNumSummarizerProvider;
        this.heartRateTimeInTargetRangeMetricProvider = heartRateTimeInTargetRangeMetricProvider;
        this.heartRateTimeInTargetRangeNumMetricProvider = heartRateTimeInTargetRangeNumMetricProvider;
        this.heartRateMinutesShortOfTargetMetricProvider = heartRateMinutesShortOfTargetMetricProvider;
        this.heartRateMinutesShortOfIdealMetricProvider = heartRateMinutesShortOfIdealMetricProvider;
        this.heartRateMinutesShortOfTargetNumMetricProvider = heartRateMinutesShortOfTargetNumMetricProvider;
        this.heartRateMinutesShortOfIdealNumMetricProvider = heartRateMinutesShortOfIdealNumMetricProvider;
        this.workoutFrequencyCardProvider = workoutFrequencyCardProvider;
        this.workoutFrequencySimpleCardProvider = workoutFrequencySimpleCardProvider;
        this.caloriesTotalMetricProvider = caloriesTotalMetricProvider;
        // The metrics2 parameters already end in 1 or 2 and are stored under the same names. This
        // differs from the earlier assignments that add the suffix only on the field.
        this.distanceTotalNoUnitMetricProvider1 = distanceTotalNoUnitMetricProvider1;
        this.distanceTotalMetricProvider2 = distanceTotalMetricProvider2;
        this.heartRateCurrentMetricProvider1 = heartRateCurrentMetricProvider1;
        this.paceCurrentMetricProvider1 = paceCurrentMetricProvider1;
        this.powerCurrentMetricProvider = powerCurrentMetricProvider;
        this.speedCurrentMetricProvider = speedCurrentMetricProvider;
        this.stepRateCurrentMetricProvider = stepRateCurrentMetricProvider;
        this.verticalClimbTotalMetricProvider = verticalClimbTotalMetricProvider;
        this.remainingVolumeDistanceMetricProvider1 = remainingVolumeDistanceMetricProvider1;
        this.remainingVolumeTimeMessageProvider = remainingVolumeTimeMessageProvider;
        this.diffCurrentToEffortZonePaceProvider = diffCurrentToEffortZonePaceProvider;
        this.diffCurrentToEffortZoneSpeedProvider = diffCurrentToEffortZoneSpeedProvider;
        this.effortZonePaceCueProvider = effortZonePaceCueProvider;
        this.effortZoneSpeedCueProvider = effortZoneSpeedCueProvider;
        this.caloriesBurnedAllTimeMetricProvider = caloriesBurnedAllTimeMetricProvider;
        // Last assignment. After it every field is set, which create() needs because it reads all
        // 103 of them.
        this.raceRunnerCountPromptProvider1 = raceRunnerCountPromptProvider;
    }

    // ServiceGraph takes the name card and the current heart rate number twice each.
    public ServiceGraph create() {
        // Java evaluates these arguments left to right, so providers are asked in the listed
        // order. If one get() throws, the exception leaves create() before any ServiceGraph is
        // built, and the providers earlier in the list have already run. Arguments are positional,
        // so moving a line here hands that value to a different ServiceGraph parameter.
        return new ServiceGraph(this.currentStepRateSummarizerProvider.get(),
                this.currentStepRateNumSummarizerProvider.get(),
                this.stepRateUserTargetProvider1.get(),
                this.stepRateUserTargetNumProvider1.get(),
                this.stepRateDiffCurrentFromTargetProvider1.get(),
                this.stepRateDiffCurrentFromTargetNumProvider1.get(),
                this.stepRateWindowProvider1.get(),
                this.stepRateAvgSummarizerProvider.get(),
                this.caloriesTotalSummarizerProvider.get(),
                this.remainingCaloriesSummarizerProvider.get(),
                this.distanceTotalMetricProvider1.get(),
                this.heartRateCurrentMetricProvider.get(),
                this.heartRateCurrentNumMetricProvider.get(),
                this.averageHeartRateCueProvider.get(),
                this.paceCurrentCardProvider.get(),
                this.currentCadenceMetricProvider.get(),
                this.powerCurrentCardProvider1.get(),
                this.currentEffortZoneCueProvider.get(),
                this.averagePaceMetricProvider.get(),
                this.averagePowerCardProvider.get(),
                this.avgSpeedSummarizerProvider.get(),
                this.highestWeeklyDistanceProvider.get(),
                this.highestWeeklyDistanceDiffProvider.get(),
                this.distanceImprovementPeriodMetricProvider.get(),
                this.distanceImprovementDiffProvider.get(),
                this.distanceImprovementAMetricProvider.get(),
                this.distanceImprovementBMetricProvider.get(),
                this.distanceImprovementPercentMetricProvider.get(),
                this.milestoneCardProvider.get(),
                this.nameCardProvider1.get(),
                this.distanceDiffCardProvider.get(),
                this.maxDistanceCardProvider.get(),
                this.caloriesDiffCardProvider.get(),
                this.maxCaloriesCardProvider.get(),
                this.currentSpeedSummarizerProvider.get(),
                this.totalTimeProvider1.get(),
                this.userNameMetricProvider1.get(),
                this.fixedNumberMetricProvider1.get(),
                this.numberAnswerMetricProvider.get(),
                this.cooldownLengthProvider.get(),
                this.verticalClimbTotalProvider.get(),
                this.clockTimeCurrentCardProvider.get(),
                this.remainingVolumeTimeCardProvider.get(),
                this.remainingVolumeDistanceCardProvider.get(),
                this.targetVolumeTimeCardProvider.get(),
                this.targetVolumeDistanceCardProvider.get(),
                this.lastRunPace120PercentMetricProvider.get(),
                this.pace120PercentMetricProvider.get(),
                this.avgDistanceLast5Provider.get(),
                this.primaryGoalSummarizerProvider.get(),
                this.paceSlowDownCardProvider.get(),
                this.distanceTotalNoUnitMetricProvider.get(),
                this.weekCalorieImprovementACardProvider.get(),
                this.weekCalorieImprovementBCardProvider.get(),
                this.weekCalorieImprovementDiffCardProvider.get(),
                this.targetVolumeTimeSingularProvider.get(),
                this.stepRateShortProvider1.get(),
                this.timeToBreakSummarizerProvider.get(),
                this.daysSinceLastRunProvider.get(),
                this.fullAnswerNumberMetricProvider.get(),
                this.setupKitFitSummarizerProvider.get(),
                this.halfDistanceFurtherCueProvider.get(),
                this.nameCardProvider1.get(),
                this.nameTimeCardProvider.get(),
                this.targetVolumeDistanceSingularCardProvider.get(),
                this.timeTogetherProvider.get(),
                this.totalTimeMinProvider1.get(),
                this.distanceWeeklyDiffMetricProvider.get(),
                this.distanceWeeklyAMetricProvider.get(),
                this.distanceWeeklyBMetricProvider.get(),
                this.distanceWeeklyPeriodMetricProvider.get(),
                this.heartRateCurrentNumMetricProvider.get(),
                this.targetMinHeartRateNumMetricProvider.get(),
                this.targetMinHeartRateMetricProvider.get(),
                this.heartRateUserTargetMaxMetricProvider.get(),
                this.targetMaxHeartRateMetricProvider.get(),
                this.heartRateBpmRangeCueProvider.get(),
                this.heartRateBpmToRangeMetricProvider.get(),
                this.promptCandidateProvider.get(),
                this.currentSpeedNumSummarizerProvider.get(),
                this.heartRateTimeInTargetRangeMetricProvider.get(),
                this.heartRateTimeInTargetRangeNumMetricProvider.get(),
                this.heartRateMinutesShortOfTargetMetricProvider.get(),
                this.heartRateMinutesShortOfIdealMetricProvider.get(),
                this.heartRateMinutesShortOfTargetNumMetricProvider.get(),
                this.heartRateMinutesShortOfIdealNumMetricProvider.get(),
                this.workoutFrequencyCardProvider.get(),
                this.workoutFrequencySimpleCardProvider.get(),
                this.caloriesTotalMetricProvider.get(),
                this.distanceTotalNoUnitMetricProvider1.get(),
                this.distanceTotalMetricProvider2.get(),
                this.heartRateCurrentMetricProvider1.get(),
                this.paceCurrentMetricProvider1.get(),
                this.powerCurrentMetricProvider.get(),
                this.speedCurrentMetricProvider.get(),
                this.stepRateCurrentMetricProvider.get(),
                this.verticalClimbTotalMetricProvider.get(),
                this.remainingVolumeDistanceMetricProvider1.get(),
                this.remainingVolumeTimeMessageProvider.get(),
                this.diffCurrentToEffortZonePaceProvider.get(),
                this.diffCurrentToEffortZoneSpeedProvider.get(),
                this.effortZonePaceCueProvider.get(),
                this.effortZoneSpeedCueProvider.get(),
                this.caloriesBurnedAllTimeMetricProvider.get(),
                this.raceRunnerCountPromptProvider1.get());
    }

    /**
     * Overloads the instance create(): a call with no arguments builds a graph, and a call with
     * the full provider list reaches this method. It takes the same 103 parameters in the same
     * order as the constructor, adds no caching, and returns a distinct factory on each call.
     */
    public static AggregateFactory create(Provider<CurrentStepRateSummarizer> currentStepRateSummarizerProvider,
                                         Provider<CurrentStepRateNumSummarizer> currentStepRateNumSummarizerProvider,
                                         Provider<StepRateUserTarget> stepRateUserTargetProvider,
                                         Provider<StepRateUserTargetNum> stepRateUserTargetNumProvider,
                                         Provider<StepRateDiffCurrentFromTarget> stepRateDiffCurrentFromTargetProvider,
                                         Provider<StepRateDiffCurrentFromTargetNum> stepRateDiffCurrentFromTargetNumProvider,
                                         Provider<StepRateWindow> stepRateWindowProvider,
                                         Provider<StepRateAvgSummarizer> stepRateAvgSummarizerProvider,
                                         Provider<CaloriesTotalSummarizer> caloriesTotalSummarizerProvider,
                                         Provider<RemainingCaloriesSummarizer> remainingCaloriesSummarizerProvider,
                                         Provider<DistanceTotalMetric> distanceTotalMetricProvider,
                                         Provider<HeartRateCurrentMetric> heartRateCurrentMetricProvider,
                                         Provider<HeartRateCurrentNumMetric> heartRateCurrentNumMetricProvider,
                                         Provider<AverageHeartRateCue> averageHeartRateCueProvider,
                                         Provider<PaceCurrentCard> paceCurrentCardProvider,
                                         Provider<CurrentCadenceMetric> currentCadenceMetricProvider,
                                         Provider<PowerCurrentCard> powerCurrentCardProvider,
                                         Provider<CurrentEffortZoneCue> currentEffortZoneCueProvider,
                                         Provider<AveragePaceMetric> averagePaceMetricProvider,
                                         Provider<AveragePowerCard> averagePowerCardProvider,
                                         Provider<AvgSpeedSummarizer> avgSpeedSummarizerProvider,
                                         Provider<HighestWeeklyDistance> highestWeeklyDistanceProvider,
                                         Provider<HighestWeeklyDistanceDiff> highestWeeklyDistanceDiffProvider,
                                         Provider<DistanceImprovementPeriodMetric> distanceImprovementPeriodMetricProvider,
                                         Provider<DistanceImprovementDiff> distanceImprovementDiffProvider,
                                         Provider<DistanceImprovementAMetric> distanceImprovementAMetricProvider,
                                         Provider<DistanceImprovementBMetric> distanceImprovementBMetricProvider,
                                         Provider<DistanceImprovementPercentMetric> distanceImprovementPercentMetricProvider,
                                         Provider<MilestoneCard> milestoneCardProvider,
                                         Provider<NameCard> nameCardProvider,
                                         Provider<DistanceDiffCard> distanceDiffCardProvider,
                                         Provider<MaxDistanceCard> maxDistanceCardProvider,
                                         Provider<CaloriesDiffCard> caloriesDiffCardProvider,
                                         Provider<MaxCaloriesCard> maxCaloriesCardProvider,
                                         Provider<CurrentSpeedSummarizer> currentSpeedSummarizerProvider,
                                         Provider<TotalTime> totalTimeProvider,
                                         Provider<UserNameMetric> userNameMetricProvider,
                                         Provider<FixedNumberMetric> fixedNumberMetricProvider,
                                         Provider<NumberAnswerMetric> numberAnswerMetricProvider,
                                         Provider<CooldownLength> cooldownLengthProvider,
                                         Provider<VerticalClimbTotal> verticalClimbTotalProvider,
                                         Provider<ClockTimeCurrentCard> clockTimeCurrentCardProvider,
                                         Provider<RemainingVolumeTimeCard> remainingVolumeTimeCardProvider,
                                         Provider<RemainingVolumeDistanceCard> remainingVolumeDistanceCardProvider,
                                         Provider<TargetVolumeTimeCard> targetVolumeTimeCardProvider,
                                         Provider<TargetVolumeDistanceCard> targetVolumeDistanceCardProvider,
                                         Provider<LastRunPace120PercentMetric> lastRunPace120PercentMetricProvider,
                                         Provider<Pace120PercentMetric> pace120PercentMetricProvider,
                                         Provider<AvgDistanceLast5> avgDistanceLast5Provider,
                                         Provider<PrimaryGoalSummarizer> primaryGoalSummarizerProvider,
                                         Provider<PaceSlowDownCard> paceSlowDownCardProvider,
                                         Provider<DistanceTotalNoUnitMetric> distanceTotalNoUnitMetricProvider,
                                         Provider<WeekCalorieImprovementACard> weekCalorieImprovementACardProvider,
                                         Provider<WeekCalorieImprovementBCard> weekCalorieImprovementBCardProvider,
                                         Provider<WeekCalorieImprovementDiffCard> weekCalorieImprovementDiffCardProvider,
                                         Provider<TargetVolumeTimeSingular> targetVolumeTimeSingularProvider,
                                         Provider<StepRateShort> stepRateShortProvider,
                                         Provider<TimeToBreakSummarizer> timeToBreakSummarizerProvider,
                                         Provider<DaysSinceLastRun> daysSinceLastRunProvider,
                                         Provider<FullAnswerNumberMetric> fullAnswerNumberMetricProvider,
                                         Provider<SetupKitFitSummarizer> setupKitFitSummarizerProvider,
                                         Provider<HalfDistanceFurtherCue> halfDistanceFurtherCueProvider,
                                         Provider<NameTimeCard> nameTimeCardProvider,
                                         Provider<TargetVolumeDistanceSingularCard> targetVolumeDistanceSingularCardProvider,
                                         Provider<TimeTogether> timeTogetherProvider,
                                         Provider<TotalTimeMin> totalTimeMinProvider,
                                         Provider<DistanceWeeklyDiffMetric> distanceWeeklyDiffMetricProvider,
                                         Provider<DistanceWeeklyAMetric> distanceWeeklyAMetricProvider,
                                         Provider<DistanceWeeklyBMetric> distanceWeeklyBMetricProvider,
                                         Provider<DistanceWeeklyPeriodMetric> distanceWeeklyPeriodMetricProvider,
                                         Provider<TargetMinHeartRateNumMetric> targetMinHeartRateNumMetricProvider,
                                         Provider<TargetMinHeartRateMetric> targetMinHeartRateMetricProvider,
                                         Provider<HeartRateUserTargetMaxMetric> heartRateUserTargetMaxMetricProvider,
                                         Provider<TargetMaxHeartRateMetric> targetMaxHeartRateMetricProvider,
                                         Provider<HeartRateBpmRangeCue> heartRateBpmRangeCueProvider,
                                         Provider<HeartRateBpmToRangeMetric> heartRateBpmToRangeMetricProvider,
                                         Provider<CaloriesTotalCard> promptCandidateProvider,
                                         Provider<CurrentSpeedNumSummarizer> currentSpeedNumSummarizerProvider,
                                         Provider<HeartRateTimeInTargetRangeMetric> heartRateTimeInTargetRangeMetricProvider,
                                         Provider<HeartRateTimeInTargetRangeNumMetric> heartRateTimeInTargetRangeNumMetricProvider,
                                         Provider<HeartRateMinutesShortOfTargetMetric> heartRateMinutesShortOfTargetMetricProvider,
                                         Provider<HeartRateMinutesShortOfIdealMetric> heartRateMinutesShortOfIdealMetricProvider,
                                         Provider<HeartRateMinutesShortOfTargetNumMetric> heartRateMinutesShortOfTargetNumMetricProvider,
                                         Provider<HeartRateMinutesShortOfIdealNumMetric> heartRateMinutesShortOfIdealNumMetricProvider,
                                         Provider<WorkoutFrequencyCard> workoutFrequencyCardProvider,
                                         Provider<WorkoutFrequencySimpleCard> workoutFrequencySimpleCardProvider,
                                         Provider<CaloriesTotalMetric> caloriesTotalMetricProvider,
                                         Provider<com.torlelia.android.vi.metrics2.DistanceTotalNoUnitMetric> distanceTotalNoUnitMetricProvider1,
                                         Provider<com.torlelia.android.vi.metrics2.DistanceTotalMetric> distanceTotalMetricProvider2,
                                         Provider<com.torlelia.android.vi.metrics2.HeartRateCurrentMetric> heartRateCurrentMetricProvider1,
                                         Provider<PaceCurrentMetric> paceCurrentMetricProvider1,
                                         Provider<PowerCurrentMetric> powerCurrentMetricProvider,
                                         Provider<SpeedCurrentMetric> speedCurrentMetricProvider,
                                         Provider<StepRateCurrentMetric> stepRateCurrentMetricProvider,
                                         Provider<VerticalClimbTotalMetric> verticalClimbTotalMetricProvider,
                                         Provider<RemainingVolumeDistanceMetric> remainingVolumeDistanceMetricProvider1,
                                         Provider<RemainingVolumeTimeMessage> remainingVolumeTimeMessageProvider,
                                         Provider<DiffCurrentToEffortZonePace> diffCurrentToEffortZonePaceProvider,
                                         Provider<DiffCurrentToEffortZoneSpeed> diffCurrentToEffortZoneSpeedProvider,
                                         Provider<EffortZonePaceCue> effortZonePaceCueProvider,
                                         Provider<EffortZoneSpeedCue> effortZoneSpeedCueProvider,
                                         Provider<CaloriesBurnedAllTimeMetric> caloriesBurnedAllTimeMetricProvider,
                                         Provider<RaceRunnerCountPrompt> raceRunnerCountPromptProvider) {
        // Forwards every parameter exactly once, in declaration order. Each parameter has its own
        // Provider type and generics are invariant, so swapping any two arguments in this call
        // fails to compile.
        return new AggregateFactory(currentStepRateSummarizerProvider, currentStepRateNumSummarizerProvider, stepRateUserTargetProvider, stepRateUserTargetNumProvider, stepRateDiffCurrentFromTargetProvider, stepRateDiffCurrentFromTargetNumProvider, stepRateWindowProvider, stepRateAvgSummarizerProvider, caloriesTotalSummarizerProvider, remainingCaloriesSummarizerProvider, distanceTotalMetricProvider, heartRateCurrentMetricProvider, heartRateCurrentNumMetricProvider, averageHeartRateCueProvider, paceCurrentCardProvider, currentCadenceMetricProvider, powerCurrentCardProvider, currentEffortZoneCueProvider, averagePaceMetricProvider, averagePowerCardProvider, avgSpeedSummarizerProvider, highestWeeklyDistanceProvider, highestWeeklyDistanceDiffProvider, distanceImprovementPeriodMetricProvider, distanceImprovementDiffProvider, distanceImprovementAMetricProvider, distanceImprovementBMetricProvider, distanceImprovementPercentMetricProvider, milestoneCardProvider, nameCardProvider, distanceDiffCardProvider, maxDistanceCardProvider, caloriesDiffCardProvider, maxCaloriesCardProvider, currentSpeedSummarizerProvider, totalTimeProvider, userNameMetricProvider, fixedNumberMetricProvider, numberAnswerMetricProvider, cooldownLengthProvider, verticalClimbTotalProvider, clockTimeCurrentCardProvider, remainingVolumeTimeCardProvider, remainingVolumeDistanceCardProvider, targetVolumeTimeCardProvider, targetVolumeDistanceCardProvider, lastRunPace120PercentMetricProvider, pace120PercentMetricProvider, avgDistanceLast5Provider, primaryGoalSummarizerProvider, paceSlowDownCardProvider, distanceTotalNoUnitMetricProvider, weekCalorieImprovementACardProvider, weekCalorieImprovementBCardProvider, weekCalorieImprovementDiffCardProvider, targetVolumeTimeSingularProvider, stepRateShortProvider, timeToBreakSummarizerProvider, daysSinceLastRunProvider, fullAnswerNumberMetricProvider, setupKitFitSummarizerProvider, halfDistanceFurtherCueProvider, nameTimeCardProvider, targetVolumeDistanceSingularCardProvider, timeTogetherProvider, totalTimeMinProvider, distanceWeeklyDiffMetricProvider, distanceWeeklyAMetricProvider, distanceWeeklyBMetricProvider, distanceWeeklyPeriodMetricProvider, targetMinHeartRateNumMetricProvider, targetMinHeartRateMetricProvider, heartRateUserTargetMaxMetricProvider, targetMaxHeartRateMetricProvider, heartRateBpmRangeCueProvider, heartRateBpmToRangeMetricProvider, promptCandidateProvider, currentSpeedNumSummarizerProvider, heartRateTimeInTargetRangeMetricProvider, heartRateTimeInTargetRangeNumMetricProvider, heartRateMinutesShortOfTargetMetricProvider, heartRateMinutesShortOfIdealMetricProvider, heartRateMinutesShortOfTargetNumMetricProvider, heartRateMinutesShortOfIdealNumMetricProvider, workoutFrequencyCardProvider, workoutFrequencySimpleCardProvider, caloriesTotalMetricProvider, distanceTotalNoUnitMetricProvider1, distanceTotalMetricProvider2, heartRateCurrentMetricProvider1, paceCurrentMetricProvider1, powerCurrentMetricProvider, speedCurrentMetricProvider, stepRateCurrentMetricProvider, verticalClimbTotalMetricProvider, remainingVolumeDistanceMetricProvider1, remainingVolumeTimeMessageProvider, diffCurrentToEffortZonePaceProvider, diffCurrentToEffortZoneSpeedProvider, effortZonePaceCueProvider, effortZoneSpeedCueProvider, caloriesBurnedAllTimeMetricProvider, raceRunnerCountPromptProvider);
    }
}
