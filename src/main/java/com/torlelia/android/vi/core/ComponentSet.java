package com.torlelia.android.vi.core;

import com.torlelia.android.vi.injection.factories.DateRangeEndRule;
import com.torlelia.android.vi.injection.factories.DayOfWeekRule;
import com.torlelia.android.vi.coach.core.rules.EventRule;
import com.torlelia.android.vi.injection.factories.FlowIdRule;
import com.torlelia.android.vi.injection.factories.HardwareTypeRule;
import com.torlelia.android.vi.injection.factories.IndoorRule;
import com.torlelia.android.vi.injection.factories.LocationRule;
import com.torlelia.android.vi.injection.factories.MaxOccurrencesRule;
import com.torlelia.android.vi.injection.factories.PromptIdRule;
import com.torlelia.android.vi.coach.core.rules.PromptRule;
import com.torlelia.android.vi.injection.factories.TimeRangeEndRule;
import com.torlelia.android.vi.coach.core.rules.TimeWindowRule;
import com.torlelia.android.vi.injection.factories.WorkoutDependencyRule;
import com.torlelia.android.vi.coach.core.rules.MinimumDistanceRule;
import com.torlelia.android.vi.coach.core.rules.TimeSegmentRule;
import com.torlelia.android.vi.coach.core.rules.RollingWindowRule;
import com.torlelia.android.vi.coach.core.rules.FrequencyRule;
import com.torlelia.android.vi.coach.core.rules.RollingDayOfWeekRule;
import com.torlelia.android.vi.coach.core.rules.RunnerCountRule;
import com.torlelia.android.vi.coach.core.rules.RollingDistanceDurationRule;
import com.torlelia.android.vi.coach.core.rules.WorkoutCardioZoneRule;
import com.torlelia.android.vi.coach.core.rules.StepRateRangeRule;
import com.torlelia.android.vi.coach.core.rules.WorkoutEligiblePromptRule;

public class ComponentSet {

   /**
    * Keeps none of its rules, so building one only forces each rule to be constructed. Several
    * parameter names do not match their types: timeBetweenEndRule is a DateRangeEndRule,
    * rollingActivityDurationRule is a PromptRule and workoutCardioDependencyRule is a
    * WorkoutDependencyRule. Go by the type when wiring. All 23 parameter types are distinct.
    */
   public ComponentSet(TimeSegmentRule timeSegmentRule, DateRangeEndRule timeBetweenEndRule, MaxOccurrencesRule maxOccurrencesRule, PromptIdRule promptIdRule, LocationRule locationRule, MinimumDistanceRule minimumDistanceRule, DayOfWeekRule dayOfWeekRule, FrequencyRule frequencyRule, TimeRangeEndRule timeRangeEndRule, RollingWindowRule rollingWindowRule, PromptRule rollingActivityDurationRule, RollingDistanceDurationRule rollingDistanceDurationRule, IndoorRule indoorRule, EventRule eventRule, FlowIdRule flowIdRule, RollingDayOfWeekRule rollingDayOfWeekRule, RunnerCountRule runnerCountRule, WorkoutDependencyRule workoutCardioDependencyRule, WorkoutCardioZoneRule workoutCardioZoneRule, WorkoutEligiblePromptRule workoutEligiblePromptRule, StepRateRangeRule stepRateRangeRule, HardwareTypeRule hardwareTypeRule, TimeWindowRule timeWindowRule) {
      }
}
