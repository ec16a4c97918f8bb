/*
 * Declares a class whose only member is a constructor that takes one instance of each of 46
 * insight and rule types and has an empty body. The class has no fields, so a built instance holds
 * no state and none of the arguments can be reached through it afterwards. The one thing that
 * constructing it requires is a value for every one of the 46 parameters, so any code that builds
 * this class must first obtain an instance of each of those types. The constructor makes no null
 * checks, so null arguments are accepted without error.
 */
package com.torlelia.vi.training.insight.engine;

import com.torlelia.vi.training.insight.rules.afterburn.AfterburnEffect1stUsesInsight;
import com.torlelia.vi.training.insight.rules.afterburn.AfterburnEffectInsight;
import com.torlelia.vi.training.insight.progress.ImprovedRunDistanceInsight;
import com.torlelia.vi.training.insight.progress.ImprovedWeeklyDistanceInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.longbreak.LongBreakOneInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.longbreak.LongBreakThreeInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.longbreak.LongBreakTwoInsight;
import com.torlelia.vi.training.insight.rules.BestWeekEverRule;
import com.torlelia.vi.training.insight.rules.GoingLongerRule;
import com.torlelia.vi.training.insight.rules.HrTogetherRule;
import com.torlelia.vi.training.insight.rules.PaceInconsistentRule;
import com.torlelia.vi.training.insight.rules.PaceSlowingDownRule;
import com.torlelia.vi.training.insight.rules.StrongFinishInsight;
import com.torlelia.vi.training.insight.rules.TimeTogetherInsight;
import com.torlelia.vi.training.insight.rules.WeekCalInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.steprate.SRConsistentInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.steprate.SRImprovedHighInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.steprate.SRImprovedMediumInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.steprate.SRImprovedOptimalInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.steprate.SrImprovedSmallInsight;
import com.torlelia.vi.training.insight.stepper.BigStepperOneInsight;
import com.torlelia.vi.training.insight.stepper.BigStepperThreeInsight;
import com.torlelia.vi.training.insight.stepper.BigStepperTwoInsight;
import com.torlelia.vi.training.insight.tracker.SourceInsight;
import com.torlelia.vi.training.insight.tracker.preset.Fastest10kmInsight;
import com.torlelia.vi.training.insight.tracker.preset.Fastest10miInsight;
import com.torlelia.vi.training.insight.tracker.preset.Fastest1kmInsight;
import com.torlelia.vi.training.insight.tracker.preset.Fastest1miInsight;
import com.torlelia.vi.training.insight.tracker.preset.Fastest5kmInsight;
import com.torlelia.vi.training.insight.tracker.preset.Fastest5miInsight;
import com.torlelia.vi.training.insight.tracker.preset.FastestHalfMarathonInsight;
import com.torlelia.vi.training.insight.tracker.preset.FastestMarathonInsight;
import com.torlelia.vi.training.insight.tracker.preset.MaxCaloriesInsight;
import com.torlelia.vi.training.insight.tracker.preset.MaxDistanceInsight;
import com.torlelia.vi.training.insight.tracker.preset.Milestone10kmInsight;
import com.torlelia.vi.training.insight.tracker.preset.Milestone10miInsight;
import com.torlelia.vi.training.insight.tracker.preset.Milestone5kmInsight;
import com.torlelia.vi.training.insight.tracker.preset.Milestone5miInsight;
import com.torlelia.vi.training.insight.tracker.preset.MilestoneHalfMarathonInsight;
import com.torlelia.vi.training.insight.tracker.preset.MilestoneMarathonInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.steps.WeeklyStepsComparisonAboveGoodInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.steps.WeeklyStepsComparisonAboveLowInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.steps.WeeklyStepsComparisonBelowGoodInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.steps.WeeklyStepsComparisonBelowLowInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.steps.WeeklyStepsComparisonSameGoodInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.steps.WeeklyStepsComparisonSameLowInsight;

/**
 * The parameter types come from several packages: insight.rules and its afterburn subpackage,
 * insight.progress, insight.stepper, insight.tracker and insight.tracker.preset, and the
 * longbreak, steprate and steps packages under coach.insight.engine.rules. Adding another insight
 * type to this set means adding an import and a constructor parameter, and then changing every
 * expression that constructs this class, since there is no second constructor, overload or builder
 * to absorb a new argument.
 */
public class TrainerDependencies {

    /**
     * Parameters run in groups. The first eleven come from insight.tracker, insight.rules and
     * insight.progress. Then come big-stepper levels one to three, long-break levels one to three,
     * the two afterburn types, the maximum-distance and maximum-calorie records, and eight
     * fastest-time records from 1 km through 1 mi, 5 km, 5 mi, 10 km, 10 mi and half marathon to
     * marathon. After those are six milestones, which start at 5 km and so have no 1 km or 1 mi
     * entry, five step-rate types, and six weekly-steps comparisons (above, below and same, each
     * in a Good and a Low form). Every parameter has a distinct type, so passing arguments in the
     * wrong order fails to compile rather than silently swapping two insights.
     */
    public TrainerDependencies(SourceInsight sourceInsight,
                               GoingLongerRule goingLongerRule,
                               HrTogetherRule hrTogetherRule,
                               TimeTogetherInsight timeTogetherInsight,
                               PaceInconsistentRule paceInconsistentRule,
                               PaceSlowingDownRule paceSlowingDownRule,
                               BestWeekEverRule bestWeekEverRule,
                               ImprovedRunDistanceInsight improvedRunDistanceInsight,
                               ImprovedWeeklyDistanceInsight improvedWeeklyDistanceInsight,
                               StrongFinishInsight strongFinishInsight,
                               WeekCalInsight weekCalInsight,
                               BigStepperOneInsight bigStepperOneInsight,
                               BigStepperTwoInsight bigStepperTwoInsight,
                               BigStepperThreeInsight bigStepperThreeInsight,
                               LongBreakOneInsight longBreakOneInsight,
                               LongBreakTwoInsight longBreakTwoInsight,
                               LongBreakThreeInsight longBreakThreeInsight,
                               AfterburnEffect1stUsesInsight afterburnEffect1stUsesInsight,
                               AfterburnEffectInsight afterburnEffectInsight,
                               MaxDistanceInsight maxDistanceInsight,
                               MaxCaloriesInsight maxCaloriesInsight,
                               Fastest1kmInsight fastest1kmInsight,
                               Fastest1miInsight fastest1miInsight,
                               Fastest5kmInsight fastest5kmInsight,
                               Fastest5miInsight fastest5miInsight,
                               Fastest10kmInsight fastest10kmInsight,
                               Fastest10miInsight fastest10miInsight,
                               FastestHalfMarathonInsight fastestHalfMarathonInsight,
                               FastestMarathonInsight fastestMarathonInsight,
                               Milestone5kmInsight milestone5kmInsight,
                               Milestone5miInsight milestone5miInsight,
                               Milestone10kmInsight milestone10kmInsight,
                               Milestone10miInsight milestone10miInsight,
                               MilestoneHalfMarathonInsight milestoneHalfMarathonInsight,
                               MilestoneMarathonInsight milestoneMarathonInsight,
                               SRConsistentInsight srConsistentInsight,
                               SRImprovedOptimalInsight srImprovedOptimalInsight,
                               SRImprovedHighInsight srImprovedHighInsight,
                               SRImprovedMediumInsight srImprovedMediumInsight,
                               SrImprovedSmallInsight srImprovedSmallInsight,
                               WeeklyStepsComparisonAboveGoodInsight weeklyStepsComparisonAboveGoodInsight,
                               WeeklyStepsComparisonAboveLowInsight weeklyStepsComparisonAboveLowInsight,
                               WeeklyStepsComparisonBelowGoodInsight weeklyStepsComparisonBelowGoodInsight,
                               WeeklyStepsComparisonBelowLowInsight weeklyStepsComparisonBelowLowInsight,
                               WeeklyStepsComparisonSameGoodInsight weeklyStepsComparisonSameGoodInsight,
                               WeeklyStepsComparisonSameLowInsight weeklyStepsComparisonSameLowInsight
    )
    {

    }
}
