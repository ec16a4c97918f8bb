/*
 * Dagger factory that builds a TriggerSet by pulling one instance from each of eleven handler
 * providers. Because TriggerSet keeps nothing, the useful effect of get() is the construction of
 * those handlers, which for the shown trigger classes includes registering their routes. The
 * constructor stores the providers unchanged, and only get() reads them.
 */
package com.torlelia.vi.training.routing;

import com.torlelia.vi.training.triggers.CaloriesBurnedTrigger;
import com.torlelia.vi.training.triggers.HeartRateZoneTrigger;
import com.torlelia.vi.training.triggers.OptinHandler;
import com.torlelia.vi.training.triggers.RaceRankHandler;
import com.torlelia.vi.training.triggers.SpeedCheckPrepHandler;
import com.torlelia.vi.training.triggers.SpeedTargetHandler;
import com.torlelia.vi.training.triggers.SpeedZoneTrigger;
import com.torlelia.vi.training.triggers.StepRateResultHandler;
import com.torlelia.vi.training.triggers.StrideRateCoachingTrigger;
import com.torlelia.vi.training.triggers.TimeInZoneTrigger;
import com.torlelia.vi.training.triggers.WorkoutFrequencyHandler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TriggerSetProvider
    implements Factory<TriggerSet> {
  /**
   * One provider per TriggerSet constructor parameter; all eleven types differ, so passing them in
   * the wrong order fails to compile instead of mixing handlers up.
   */
  private final Provider<HeartRateZoneTrigger> heartRateZoneProvider;

  private final Provider<SpeedZoneTrigger> speedZoneProvider;

  private final Provider<StepRateResultHandler> stepRateProvider;

  private final Provider<CaloriesBurnedTrigger> caloriesBurnedProvider;

  private final Provider<TimeInZoneTrigger> timeInZoneProvider;

  private final Provider<OptinHandler> optinProvider;

  private final Provider<WorkoutFrequencyHandler> workoutFrequencyProvider;

  private final Provider<StrideRateCoachingTrigger> strideRateProvider;

  private final Provider<SpeedTargetHandler> speedTargetProvider;

  private final Provider<SpeedCheckPrepHandler> speedCheckPrepProvider;

  private final Provider<RaceRankHandler> raceRankProvider;

  /**
   * Stores the providers without calling them, so no handler is built until get() runs.
   */
  public TriggerSetProvider(Provider<HeartRateZoneTrigger> heartRateZoneProvider,
                            Provider<SpeedZoneTrigger> speedZoneProvider,
                            Provider<StepRateResultHandler> stepRateProvider,
                            Provider<CaloriesBurnedTrigger> caloriesBurnedProvider,
                            Provider<TimeInZoneTrigger> timeInZoneProvider,
                            Provider<OptinHandler> optinProvider,
                            Provider<WorkoutFrequencyHandler> workoutFrequencyProvider,
                            Provider<StrideRateCoachingTrigger> strideRateProvider,
                            Provider<SpeedTargetHandler> speedTargetProvider,
                            Provider<SpeedCheckPrepHandler> speedCheckPrepProvider,
                            Provider<RaceRankHandler> raceRankProvider) {
    this.heartRateZoneProvider = heartRateZoneProvider;
    this.speedZoneProvider = speedZoneProvider;
    this.stepRateProvider = stepRateProvider;
    this.caloriesBurnedProvider = caloriesBurnedProvider;
    this.timeInZoneProvider = timeInZoneProvider;
    this.optinProvider = optinProvider;
    this.workoutFrequencyProvider = workoutFrequencyProvider;
    this.strideRateProvider = strideRateProvider;
    this.speedTargetProvider = speedTargetProvider;
    this.speedCheckPrepProvider = speedCheckPrepProvider;
    this.raceRankProvider = raceRankProvider;
  }

  @Override
  public TriggerSet get() {
    // Java evaluates arguments left to right, so handlers are created in parameter order,
    // heart-rate zone first and race rank last. If a provider builds a new handler on each call
    // and the registry is shared, a second get() replaces the earlier registrations of the shown
    // triggers, because RouteRegistry.register uses HashMap.put.
    return new TriggerSet(heartRateZoneProvider.get(), speedZoneProvider.get(), stepRateProvider.get(), caloriesBurnedProvider.get(), timeInZoneProvider.get(), optinProvider.get(), workoutFrequencyProvider.get(), strideRateProvider.get(), speedTargetProvider.get(), speedCheckPrepProvider.get(), raceRankProvider.get());
  }

  /**
   * Static creation helper with the same parameter order as the constructor; it does nothing
   * beyond calling it.
   */
  public static TriggerSetProvider create(
      Provider<HeartRateZoneTrigger> heartRateZoneProvider,
      Provider<SpeedZoneTrigger> speedZoneProvider,
      Provider<StepRateResultHandler> stepRateProvider,
      Provider<CaloriesBurnedTrigger> caloriesBurnedProvider,
      Provider<TimeInZoneTrigger> timeInZoneProvider,
      Provider<OptinHandler> optinProvider,
      Provider<WorkoutFrequencyHandler> workoutFrequencyProvider,
      Provider<StrideRateCoachingTrigger> strideRateProvider,
      Provider<SpeedTargetHandler> speedTargetProvider,
      Provider<SpeedCheckPrepHandler> speedCheckPrepProvider,
      Provider<RaceRankHandler> raceRankProvider) {
    return new TriggerSetProvider(heartRateZoneProvider, speedZoneProvider, stepRateProvider, caloriesBurnedProvider, timeInZoneProvider, optinProvider, workoutFrequencyProvider, strideRateProvider, speedTargetProvider, speedCheckPrepProvider, raceRankProvider);
  }
}
