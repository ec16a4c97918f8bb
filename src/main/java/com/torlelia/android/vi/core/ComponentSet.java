package com.torlelia.android.vi.core;

import com.torlelia.android.vi.injection.factories.DateRangeEndRule;
import com.torlelia.android.vi.injection.factories.DayOfWeekRule;
import com.torlelia.android.vi.injection.factories.FlowIdRule;
import com.torlelia.android.vi.injection.factories.HardwareTypeRule;
import com.torlelia.android.vi.injection.factories.IndoorRule;
import com.torlelia.android.vi.injection.factories.LocationRule;
import com.torlelia.android.vi.injection.factories.MaxOccurrencesRule;
import com.torlelia.android.vi.injection.factories.PromptIdRule;
import com.torlelia.android.vi.injection.factories.TimeRangeEndRule;
import com.torlelia.android.vi.prompts.core.rules.TimeOfDayRule;
import com.torlelia.android.vi.injection.factories.WorkoutDependencyRule;
import com.torlelia.android.vi.prompts.core.rules.WorkoutRule;
import com.torlelia.android.vi.prompts.core.rules.ClockRule;
import com.torlelia.android.vi.prompts.core.rules.PreviousPromptRule;
import com.torlelia.android.vi.prompts.core.rules.SequenceRule;
import com.torlelia.android.vi.prompts.core.rules.UserRule;
import com.torlelia.android.vi.prompts.core.rules.HistoryRule;
import com.torlelia.android.vi.prompts.core.rules.VerbosityRule;
import com.torlelia.android.vi.prompts.core.rules.WorkoutStateRule;

public class ComponentSet {

   /**
    * Keeps none of its rules, so building one only forces each rule to be constructed. Several
    * parameter names do not match their types: timeBetweenEndRule is a DateRangeEndRule,
    * rollingActivityDurationRule is a PromptIdRule and workoutCardioDependencyRule is a
    * WorkoutDependencyRule. Go by the type when wiring. PromptIdRule, MaxOccurrencesRule,
    * DayOfWeekRule and HardwareTypeRule each fill two slots.
    */
   public ComponentSet(ClockRule timeSegmentRule, DateRangeEndRule timeBetweenEndRule, MaxOccurrencesRule maxOccurrencesRule, PromptIdRule promptIdRule, LocationRule locationRule, WorkoutRule minimumDistanceRule, DayOfWeekRule dayOfWeekRule, SequenceRule frequencyRule, TimeRangeEndRule timeRangeEndRule, PreviousPromptRule rollingWindowRule, PromptIdRule rollingActivityDurationRule, HistoryRule rollingDistanceDurationRule, IndoorRule indoorRule, MaxOccurrencesRule eventRule, FlowIdRule flowIdRule, DayOfWeekRule rollingDayOfWeekRule, UserRule runnerCountRule, WorkoutDependencyRule workoutCardioDependencyRule, HardwareTypeRule workoutCardioZoneRule, WorkoutStateRule workoutEligiblePromptRule, VerbosityRule stepRateRangeRule, HardwareTypeRule hardwareTypeRule, TimeOfDayRule timeWindowRule) {
      }
}
