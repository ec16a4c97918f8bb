/*
 * Builds an EventPipeline by drawing one instance from each of fourteen validator providers and
 * passing them, in a fixed order, to its constructor. The providers are only stored when the
 * factory is built, and they are read on every get() call. The static create() takes the same
 * fourteen providers in the same order and simply calls the constructor. The factory holds no
 * other state, and the only effect of get() is that each validator gets built through its provider
 * before the pipeline is.
 */
package com.torlelia.android.vi.events;

import dagger.internal.Factory;
import com.torlelia.android.vi.event.validation.CalibrationFlagValidator;
import com.torlelia.android.vi.event.validation.CyclingValidator;
import com.torlelia.android.vi.event.validation.EventEnableAdministratorValidator;
import com.torlelia.android.vi.event.validation.EventEnabledValidator;
import com.torlelia.android.vi.event.validation.HillCoachingValidator;
import com.torlelia.android.vi.event.validation.IndoorValidator;
import com.torlelia.android.vi.event.validation.MaxEventOccurrenceFrequencyValidator;
import com.torlelia.android.vi.event.validation.MaxOccurrencesPerWorkoutValidator;
import com.torlelia.android.vi.event.validation.MaxOccurrencesTotalValidator;
import com.torlelia.android.vi.event.validation.MinTimeFromWorkoutStartValidator;
import com.torlelia.android.vi.event.validation.MinimalTimePastFromLastEventValidator;
import com.torlelia.android.vi.event.validation.RelevantStageValidator;
import com.torlelia.android.vi.event.validation.StepRateCoachingValidator;
import com.torlelia.android.vi.event.validation.WalkingValidator;

import javax.inject.Provider;

public final class EventPipelineFactory implements Factory<EventPipeline> {
  /**
   * Each provider field is read exactly once per get() call and never in the constructor, so
   * building the factory creates no validator.
   */
  private final Provider<WalkingValidator> walkingValidatorProvider;

  /**
   * Holds the CyclingValidator provider and is passed second, in the cycling position of the
   * EventPipeline constructor.
   */
  private final Provider<CyclingValidator> pipelineOneProvider;

  private final Provider<IndoorValidator> indoorValidatorProvider;

  private final Provider<CalibrationFlagValidator> calibrationFlagValidatorProvider;

  private final Provider<EventEnableAdministratorValidator> eventEnableAdministratorValidatorProvider;

  private final Provider<EventEnabledValidator> eventEnabledValidatorProvider;

  private final Provider<HillCoachingValidator> hillCoachingValidatorProvider;

  private final Provider<MaxEventOccurrenceFrequencyValidator> maxEventOccurrenceFrequencyValidatorProvider;

  private final Provider<MaxOccurrencesPerWorkoutValidator> maxOccurrencesPerWorkoutValidatorProvider;

  private final Provider<MaxOccurrencesTotalValidator> maxOccurrencesTotalValidatorProvider;

  private final Provider<MinimalTimePastFromLastEventValidator> minimalTimePastFromLastEventValidatorProvider;

  private final Provider<MinTimeFromWorkoutStartValidator> minTimeFromWorkoutStartValidatorProvider;

  private final Provider<RelevantStageValidator> relevantStageValidatorProvider;

  private final Provider<StepRateCoachingValidator> stepRateCoachingValidatorProvider;

  /**
   * The parameter order matches EventPipeline's constructor one to one, so a change there needs
   * the same change here, in the field list, in get() and in create().
   */
  public EventPipelineFactory(
      Provider<WalkingValidator> walkingValidatorProvider,
      Provider<CyclingValidator> pipelineOneProvider,
      Provider<IndoorValidator> indoorValidatorProvider,
      Provider<CalibrationFlagValidator> calibrationFlagValidatorProvider,
      Provider<EventEnableAdministratorValidator> eventEnableAdministratorValidatorProvider,
      Provider<EventEnabledValidator> eventEnabledValidatorProvider,
      Provider<HillCoachingValidator> hillCoachingValidatorProvider,
      Provider<MaxEventOccurrenceFrequencyValidator> maxEventOccurrenceFrequencyValidatorProvider,
      Provider<MaxOccurrencesPerWorkoutValidator> maxOccurrencesPerWorkoutValidatorProvider,
      Provider<MaxOccurrencesTotalValidator> maxOccurrencesTotalValidatorProvider,
      Provider<MinimalTimePastFromLastEventValidator> minimalTimePastFromLastEventValidatorProvider,
      Provider<MinTimeFromWorkoutStartValidator> minTimeFromWorkoutStartValidatorProvider,
      Provider<RelevantStageValidator> relevantStageValidatorProvider,
      Provider<StepRateCoachingValidator> stepRateCoachingValidatorProvider) {
    // The providers are stored without null checks, so a null provider only fails later, when
    // get() calls it.
    this.walkingValidatorProvider = walkingValidatorProvider;
    this.pipelineOneProvider = pipelineOneProvider;
    this.indoorValidatorProvider = indoorValidatorProvider;
    this.calibrationFlagValidatorProvider = calibrationFlagValidatorProvider;
    this.eventEnableAdministratorValidatorProvider = eventEnableAdministratorValidatorProvider;
    this.eventEnabledValidatorProvider = eventEnabledValidatorProvider;
    this.hillCoachingValidatorProvider = hillCoachingValidatorProvider;
    this.maxEventOccurrenceFrequencyValidatorProvider = maxEventOccurrenceFrequencyValidatorProvider;
    this.maxOccurrencesPerWorkoutValidatorProvider = maxOccurrencesPerWorkoutValidatorProvider;
    this.maxOccurrencesTotalValidatorProvider = maxOccurrencesTotalValidatorProvider;
    this.minimalTimePastFromLastEventValidatorProvider = minimalTimePastFromLastEventValidatorProvider;
    this.minTimeFromWorkoutStartValidatorProvider = minTimeFromWorkoutStartValidatorProvider;
    this.relevantStageValidatorProvider = relevantStageValidatorProvider;
    this.stepRateCoachingValidatorProvider = stepRateCoachingValidatorProvider;
  }

  /**
   * Every call asks all fourteen providers again. Whether that returns fresh validators or shared
   * ones depends on how each provider is scoped, not on this factory.
   */
  @Override
  public EventPipeline get() {
    // All fourteen parameter types are distinct, so an argument in the wrong slot fails to compile
    // instead of silently passing the wrong validator. The providers are called left to right, so
    // the walking validator is built first and the step-rate validator last.
    return new EventPipeline(
        walkingValidatorProvider.get(),
        pipelineOneProvider.get(),
        indoorValidatorProvider.get(),
        calibrationFlagValidatorProvider.get(),
        eventEnableAdministratorValidatorProvider.get(),
        eventEnabledValidatorProvider.get(),
        hillCoachingValidatorProvider.get(),
        maxEventOccurrenceFrequencyValidatorProvider.get(),
        maxOccurrencesPerWorkoutValidatorProvider.get(),
        maxOccurrencesTotalValidatorProvider.get(),
        minimalTimePastFromLastEventValidatorProvider.get(),
        minTimeFromWorkoutStartValidatorProvider.get(),
        relevantStageValidatorProvider.get(),
        stepRateCoachingValidatorProvider.get());
  }

  /**
   * Does the same as the constructor and exists so that callers can build the factory through a
   * static method. The parameters must stay in the same order as the constructor's.
   */
  public static EventPipelineFactory create(
      Provider<WalkingValidator> walkingValidatorProvider,
      Provider<CyclingValidator> pipelineOneProvider,
      Provider<IndoorValidator> indoorValidatorProvider,
      Provider<CalibrationFlagValidator> calibrationFlagValidatorProvider,
      Provider<EventEnableAdministratorValidator> eventEnableAdministratorValidatorProvider,
      Provider<EventEnabledValidator> eventEnabledValidatorProvider,
      Provider<HillCoachingValidator> hillCoachingValidatorProvider,
      Provider<MaxEventOccurrenceFrequencyValidator> maxEventOccurrenceFrequencyValidatorProvider,
      Provider<MaxOccurrencesPerWorkoutValidator> maxOccurrencesPerWorkoutValidatorProvider,
      Provider<MaxOccurrencesTotalValidator> maxOccurrencesTotalValidatorProvider,
      Provider<MinimalTimePastFromLastEventValidator> minimalTimePastFromLastEventValidatorProvider,
      Provider<MinTimeFromWorkoutStartValidator> minTimeFromWorkoutStartValidatorProvider,
      Provider<RelevantStageValidator> relevantStageValidatorProvider,
      Provider<StepRateCoachingValidator> stepRateCoachingValidatorProvider) {
    // Forwards the providers unchanged and in order, and nothing is read from them until get() is
    // called.
    return new EventPipelineFactory(
        walkingValidatorProvider,
        pipelineOneProvider,
        indoorValidatorProvider,
        calibrationFlagValidatorProvider,
        eventEnableAdministratorValidatorProvider,
        eventEnabledValidatorProvider,
        hillCoachingValidatorProvider,
        maxEventOccurrenceFrequencyValidatorProvider,
        maxOccurrencesPerWorkoutValidatorProvider,
        maxOccurrencesTotalValidatorProvider,
        minimalTimePastFromLastEventValidatorProvider,
        minTimeFromWorkoutStartValidatorProvider,
        relevantStageValidatorProvider,
        stepRateCoachingValidatorProvider);
  }
}
