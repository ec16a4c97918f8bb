/*
 * Dagger factory that builds a TrainerDependencies from 46 insight and rule providers, one for
 * each type imported from the rules, progress, stepper, tracker and coach rule packages. The
 * constructor and newInstance only store the providers, and nothing is built until get or getName
 * runs. getName then asks every provider for an instance and passes the instances to
 * TrainerDependencies in a fixed order. Nothing is cached here, so each get call yields a new
 * TrainerDependencies holding whatever instances the providers return at that moment.
 */
package com.torlelia.vi.training.insight.engine;

import dagger.internal.Factory;
import com.torlelia.vi.training.insight.rules.BestWeekEverRule;
import com.torlelia.vi.training.insight.rules.GoingLongerRule;
import com.torlelia.vi.training.insight.rules.HrTogetherRule;
import com.torlelia.vi.training.insight.rules.PaceInconsistentRule;
import com.torlelia.vi.training.insight.rules.PaceSlowingDownRule;
import com.torlelia.vi.training.insight.rules.StrongFinishInsight;
import com.torlelia.vi.training.insight.rules.TimeTogetherInsight;
import com.torlelia.vi.training.insight.rules.WeekCalInsight;
import com.torlelia.vi.training.insight.rules.afterburn.AfterburnEffect1stUsesInsight;
import com.torlelia.vi.training.insight.rules.afterburn.AfterburnEffectInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.longbreak.LongBreakOneInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.longbreak.LongBreakThreeInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.longbreak.LongBreakTwoInsight;
import com.torlelia.vi.training.insight.progress.ImprovedRunDistanceInsight;
import com.torlelia.vi.training.insight.progress.ImprovedWeeklyDistanceInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.steprate.SRConsistentInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.steprate.SRImprovedHighInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.steprate.SRImprovedMediumInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.steprate.SRImprovedOptimalInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.steprate.SrImprovedSmallInsight;
import com.torlelia.vi.training.insight.stepper.BigStepperOneInsight;
import com.torlelia.vi.training.insight.stepper.BigStepperThreeInsight;
import com.torlelia.vi.training.insight.stepper.BigStepperTwoInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.steps.WeeklyStepsComparisonAboveGoodInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.steps.WeeklyStepsComparisonAboveLowInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.steps.WeeklyStepsComparisonBelowGoodInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.steps.WeeklyStepsComparisonBelowLowInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.steps.WeeklyStepsComparisonSameGoodInsight;
import com.torlelia.vi.training.coach.insight.engine.rules.steps.WeeklyStepsComparisonSameLowInsight;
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
import javax.inject.Provider;

public final class EngineFactory implements Factory<TrainerDependencies> {
  /**
   * Each provider field has a constructor parameter and a newInstance parameter with the same name
   * and type, and one argument slot in getName. Match a provider to its insight by its declared
   * type, not by its field name.
   */
  private final Provider<SourceInsight> sourceProvider;

  /**
   * Providers for the rule and insight classes of the rules package: GoingLonger, HrTogether,
   * TimeTogether, PaceInconsistent, PaceSlowingDown and BestWeekEver.
   */
  private final Provider<GoingLongerRule> promptProvider;

  private final Provider<HrTogetherRule> registryProvider;

  private final Provider<TimeTogetherInsight> stateProvider;

  private final Provider<PaceInconsistentRule> logProvider;

  private final Provider<PaceSlowingDownRule> timerProvider;

  private final Provider<BestWeekEverRule> storageProvider;

  /**
   * The two providers from the progress package, for run distance and weekly distance.
   */
  private final Provider<ImprovedRunDistanceInsight> historyProvider;

  private final Provider<ImprovedWeeklyDistanceInsight> configProvider;

  /**
   * StrongFinish and WeekCal come from the rules package, like the group above, but sit after the
   * progress providers in every parameter list.
   */
  private final Provider<StrongFinishInsight> clockProvider;

  private final Provider<WeekCalInsight> dataProvider;

  /**
   * The three BigStepper providers from the stepper package, kept in One, Two, Three order.
   */
  private final Provider<BigStepperOneInsight> triggerProvider;

  private final Provider<BigStepperTwoInsight> ruleProvider;

  private final Provider<BigStepperThreeInsight> frequencyProvider;

  /**
   * The three LongBreak providers from the coach longbreak rules package, in One, Two, Three
   * order.
   */
  private final Provider<LongBreakOneInsight> gatewayProvider;

  private final Provider<LongBreakTwoInsight> sessionProvider;

  private final Provider<LongBreakThreeInsight> analyticsProvider;

  /**
   * The two afterburn providers: the first-uses variant, then the general one.
   */
  private final Provider<AfterburnEffect1stUsesInsight> scoreProvider;

  private final Provider<AfterburnEffectInsight> focusProvider;

  /**
   * Tracker preset providers: the two max insights first, then eight fastest-distance insights
   * running from 1km to marathon.
   */
  private final Provider<MaxDistanceInsight> durationProvider;

  private final Provider<MaxCaloriesInsight> profileProvider;

  private final Provider<Fastest1kmInsight> cacheProvider;

  private final Provider<Fastest1miInsight> audienceProvider;

  private final Provider<Fastest5kmInsight> limitProvider;

  private final Provider<Fastest5miInsight> windowProvider;

  private final Provider<Fastest10kmInsight> rosterProvider;

  private final Provider<Fastest10miInsight> tokenProvider;

  private final Provider<FastestHalfMarathonInsight> rateProvider;

  private final Provider<FastestMarathonInsight> thresholdProvider;

  /**
   * Milestone providers for six distances from 5km to marathon. Unlike the fastest group, this
   * group has no 1km or 1mi entry.
   */
  private final Provider<Milestone5kmInsight> ownerProvider;

  private final Provider<Milestone5miInsight> assetProvider;

  private final Provider<Milestone10kmInsight> policyProvider;

  private final Provider<Milestone10miInsight> rankProvider;

  private final Provider<MilestoneHalfMarathonInsight> summaryProvider;

  private final Provider<MilestoneMarathonInsight> weightProvider;

  /**
   * Step-rate providers from the coach steprate package: consistent first, then the improved
   * levels from optimal down to small.
   */
  private final Provider<SRConsistentInsight> hintProvider;

  private final Provider<SRImprovedOptimalInsight> cueProvider;

  private final Provider<SRImprovedHighInsight> notifierProvider;

  private final Provider<SRImprovedMediumInsight> resolverProvider;

  private final Provider<SrImprovedSmallInsight> factorProvider;

  /**
   * The six weekly steps comparison providers, in the order above, below and same, with a good and
   * a low variant for each.
   */
  private final Provider<WeeklyStepsComparisonAboveGoodInsight> cadenceProvider;

  private final Provider<WeeklyStepsComparisonAboveLowInsight> bandProvider;

  private final Provider<WeeklyStepsComparisonBelowGoodInsight> pacerProvider;

  private final Provider<WeeklyStepsComparisonBelowLowInsight> belowLowProvider;

  private final Provider<WeeklyStepsComparisonSameGoodInsight> pickProvider;

  private final Provider<WeeklyStepsComparisonSameLowInsight> paceProvider;

  /**
   * This is the entry point required by Factory. It delegates to getName, so every call
   * builds a new TrainerDependencies.
   */
  @Override
  public TrainerDependencies get() {
    return getName();
  }

  /**
   * Only stores the providers and calls none of them here, so a null provider is not noticed until
   * getName calls get on it and throws NullPointerException. Every provider type is a distinct
   * Provider parameterisation, so an argument passed in the wrong position fails to compile.
   */
  public EngineFactory(Provider<SourceInsight> sourceProvider,
      Provider<GoingLongerRule> promptProvider, Provider<HrTogetherRule> registryProvider,
      Provider<TimeTogetherInsight> stateProvider, Provider<PaceInconsistentRule> logProvider,
      Provider<PaceSlowingDownRule> timerProvider, Provider<BestWeekEverRule> storageProvider,
      Provider<ImprovedRunDistanceInsight> historyProvider,
      Provider<ImprovedWeeklyDistanceInsight> configProvider, Provider<StrongFinishInsight> clockProvider,
      Provider<WeekCalInsight> dataProvider,
      Provider<BigStepperOneInsight> triggerProvider, Provider<BigStepperTwoInsight> ruleProvider,
      Provider<BigStepperThreeInsight> frequencyProvider,
      Provider<LongBreakOneInsight> gatewayProvider, Provider<LongBreakTwoInsight> sessionProvider,
      Provider<LongBreakThreeInsight> analyticsProvider,
      Provider<AfterburnEffect1stUsesInsight> scoreProvider, Provider<AfterburnEffectInsight> focusProvider,
      Provider<MaxDistanceInsight> durationProvider,
      Provider<MaxCaloriesInsight> profileProvider, Provider<Fastest1kmInsight> cacheProvider,
      Provider<Fastest1miInsight> audienceProvider, Provider<Fastest5kmInsight> limitProvider,
      Provider<Fastest5miInsight> windowProvider, Provider<Fastest10kmInsight> rosterProvider,
      Provider<Fastest10miInsight> tokenProvider,
      Provider<FastestHalfMarathonInsight> rateProvider, Provider<FastestMarathonInsight> thresholdProvider,
      Provider<Milestone5kmInsight> ownerProvider, Provider<Milestone5miInsight> assetProvider,
      Provider<Milestone10kmInsight> policyProvider, Provider<Milestone10miInsight> rankProvider,
      Provider<MilestoneHalfMarathonInsight> summaryProvider,
      Provider<MilestoneMarathonInsight> weightProvider, Provider<SRConsistentInsight> hintProvider,
      Provider<SRImprovedOptimalInsight> cueProvider,
      Provider<SRImprovedHighInsight> notifierProvider,
      Provider<SRImprovedMediumInsight> resolverProvider,
      Provider<SrImprovedSmallInsight> factorProvider,
      Provider<WeeklyStepsComparisonAboveGoodInsight> cadenceProvider,
      Provider<WeeklyStepsComparisonAboveLowInsight> bandProvider,
      Provider<WeeklyStepsComparisonBelowGoodInsight> pacerProvider,
      Provider<WeeklyStepsComparisonBelowLowInsight> belowLowProvider,
      Provider<WeeklyStepsComparisonSameGoodInsight> pickProvider,
      Provider<WeeklyStepsComparisonSameLowInsight> paceProvider) {
    this.sourceProvider = sourceProvider;
    this.promptProvider = promptProvider;
    this.registryProvider = registryProvider;
    this.stateProvider = stateProvider;
    this.logProvider = logProvider;
    this.timerProvider = timerProvider;
    this.storageProvider = storageProvider;
    this.historyProvider = historyProvider;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
    this.dataProvider = dataProvider;
    this.triggerProvider = triggerProvider;
    this.ruleProvider = ruleProvider;
    this.frequencyProvider = frequencyProvider;
    this.gatewayProvider = gatewayProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.scoreProvider = scoreProvider;
    this.focusProvider = focusProvider;
    this.durationProvider = durationProvider;
    this.profileProvider = profileProvider;
    this.cacheProvider = cacheProvider;
    this.audienceProvider = audienceProvider;
    this.limitProvider = limitProvider;
    this.windowProvider = windowProvider;
    this.rosterProvider = rosterProvider;
    this.tokenProvider = tokenProvider;
    this.rateProvider = rateProvider;
    this.thresholdProvider = thresholdProvider;
    this.ownerProvider = ownerProvider;
    this.assetProvider = assetProvider;
    this.policyProvider = policyProvider;
    this.rankProvider = rankProvider;
    this.summaryProvider = summaryProvider;
    this.weightProvider = weightProvider;
    this.hintProvider = hintProvider;
    this.cueProvider = cueProvider;
    this.notifierProvider = notifierProvider;
    this.resolverProvider = resolverProvider;
    this.factorProvider = factorProvider;
    this.cadenceProvider = cadenceProvider;
    this.bandProvider = bandProvider;
    this.pacerProvider = pacerProvider;
    this.belowLowProvider = belowLowProvider;
    this.pickProvider = pickProvider;
    this.paceProvider = paceProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are asked in the listed order, and
   * any side effects of building an insight happen in that order. Each value must sit in the
   * position the TrainerDependencies constructor expects for it.
   */
  public TrainerDependencies getName() {
    return new TrainerDependencies(sourceProvider.get(), promptProvider.get(), registryProvider.get(), stateProvider.get(), logProvider.get(), timerProvider.get(), storageProvider.get(), historyProvider.get(), configProvider.get(), clockProvider.get(), dataProvider.get(), triggerProvider.get(), ruleProvider.get(), frequencyProvider.get(), gatewayProvider.get(), sessionProvider.get(), analyticsProvider.get(), scoreProvider.get(), focusProvider.get(), durationProvider.get(), profileProvider.get(), cacheProvider.get(), audienceProvider.get(), limitProvider.get(), windowProvider.get(), rosterProvider.get(), tokenProvider.get(), rateProvider.get(), thresholdProvider.get(), ownerProvider.get(), assetProvider.get(), policyProvider.get(), rankProvider.get(), summaryProvider.get(), weightProvider.get(), hintProvider.get(), cueProvider.get(), notifierProvider.get(), resolverProvider.get(), factorProvider.get(), cadenceProvider.get(), bandProvider.get(), pacerProvider.get(), belowLowProvider.get(), pickProvider.get(), paceProvider.get());
  }

  public static EngineFactory newInstance(Provider<SourceInsight> sourceProvider,
      Provider<GoingLongerRule> promptProvider, Provider<HrTogetherRule> registryProvider,
      Provider<TimeTogetherInsight> stateProvider, Provider<PaceInconsistentRule> logProvider,
      Provider<PaceSlowingDownRule> timerProvider, Provider<BestWeekEverRule> storageProvider,
      Provider<ImprovedRunDistanceInsight> historyProvider,
      Provider<ImprovedWeeklyDistanceInsight> configProvider, Provider<StrongFinishInsight> clockProvider,
      Provider<WeekCalInsight> dataProvider,
      Provider<BigStepperOneInsight> triggerProvider, Provider<BigStepperTwoInsight> ruleProvider,
      Provider<BigStepperThreeInsight> frequencyProvider,
      Provider<LongBreakOneInsight> gatewayProvider, Provider<LongBreakTwoInsight> sessionProvider,
      Provider<LongBreakThreeInsight> analyticsProvider,
      Provider<AfterburnEffect1stUsesInsight> scoreProvider, Provider<AfterburnEffectInsight> focusProvider,
      Provider<MaxDistanceInsight> durationProvider,
      Provider<MaxCaloriesInsight> profileProvider, Provider<Fastest1kmInsight> cacheProvider,
      Provider<Fastest1miInsight> audienceProvider, Provider<Fastest5kmInsight> limitProvider,
      Provider<Fastest5miInsight> windowProvider, Provider<Fastest10kmInsight> rosterProvider,
      Provider<Fastest10miInsight> tokenProvider,
      Provider<FastestHalfMarathonInsight> rateProvider, Provider<FastestMarathonInsight> thresholdProvider,
      Provider<Milestone5kmInsight> ownerProvider, Provider<Milestone5miInsight> assetProvider,
      Provider<Milestone10kmInsight> policyProvider, Provider<Milestone10miInsight> rankProvider,
      Provider<MilestoneHalfMarathonInsight> summaryProvider,
      Provider<MilestoneMarathonInsight> weightProvider, Provider<SRConsistentInsight> hintProvider,
      Provider<SRImprovedOptimalInsight> cueProvider,
      Provider<SRImprovedHighInsight> notifierProvider,
      Provider<SRImprovedMediumInsight> resolverProvider,
      Provider<SrImprovedSmallInsight> factorProvider,
      Provider<WeeklyStepsComparisonAboveGoodInsight> cadenceProvider,
      Provider<WeeklyStepsComparisonAboveLowInsight> bandProvider,
      Provider<WeeklyStepsComparisonBelowGoodInsight> pacerProvider,
      Provider<WeeklyStepsComparisonBelowLowInsight> belowLowProvider,
      Provider<WeeklyStepsComparisonSameGoodInsight> pickProvider,
      Provider<WeeklyStepsComparisonSameLowInsight> paceProvider) {
    return new EngineFactory(sourceProvider, promptProvider, registryProvider, stateProvider, logProvider, timerProvider, storageProvider, historyProvider, configProvider, clockProvider, dataProvider, triggerProvider, ruleProvider, frequencyProvider, gatewayProvider, sessionProvider, analyticsProvider, scoreProvider, focusProvider, durationProvider, profileProvider, cacheProvider, audienceProvider, limitProvider, windowProvider, rosterProvider, tokenProvider, rateProvider, thresholdProvider, ownerProvider, assetProvider, policyProvider, rankProvider, summaryProvider, weightProvider, hintProvider, cueProvider, notifierProvider, resolverProvider, factorProvider, cadenceProvider, bandProvider, pacerProvider, belowLowProvider, pickProvider, paceProvider);
  }
}
