/*
 * Exists only to be built. The constructor takes fourteen validator instances, stores none of them
 * and runs no code, so the class holds no state and offers no methods.
 */
package com.torlelia.android.vi.events;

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

/*
    Takes every validator so that injection creates each of them.
 */
public class EventPipeline {
    /**
     * Because nothing is kept, anything a validator must do to take part in event checking has to
     * happen while that validator is constructed. Adding a validator means adding a parameter here
     * and the matching provider, argument and create() parameter in EventPipelineFactory, in the
     * same position.
     */
    public EventPipeline(WalkingValidator walkingValidator, CyclingValidator cyclingValidator, IndoorValidator indoorValidator, CalibrationFlagValidator calibrationFlagValidator, EventEnableAdministratorValidator eventEnableAdministratorValidator, EventEnabledValidator eventEnabledValidator, HillCoachingValidator hillCoachingValidator, MaxEventOccurrenceFrequencyValidator maxEventOccurrenceFrequencyValidator, MaxOccurrencesPerWorkoutValidator maxOccurrencesPerWorkoutValidator, MaxOccurrencesTotalValidator maxOccurrencesTotalValidator, MinimalTimePastFromLastEventValidator minimalTimePastFromLastEventValidator, MinTimeFromWorkoutStartValidator minTimeFromWorkoutStartValidator, RelevantStageValidator relevantStageValidator, StepRateCoachingValidator stepRateCoachingValidator) {}}
