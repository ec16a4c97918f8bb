/*
 * Builds a new FitnessGoalSetup from four providers, asking each for its value only when get() is
 * called. It keeps no instance of its own; the component wraps it in DoubleCheck so the presenter
 * is created once per component.
 */
package com.torlelia.android.vi.setup.goal;

import android.app.Activity;

import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.results.factory.ResultFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FitnessGoalPresenterFactory implements Factory<FitnessGoalSetup> {
  private final Provider<Activity> activityProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<OnboardingManager> onboardingManagerProvider;

  private final Provider<ResultFactory> resultFactoryProvider;

  public FitnessGoalPresenterFactory(Provider<Activity> activityProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<OnboardingManager> onboardingManagerProvider,
      Provider<ResultFactory> resultFactoryProvider) {
    this.activityProvider = activityProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.onboardingManagerProvider = onboardingManagerProvider;
    this.resultFactoryProvider = resultFactoryProvider;
  }

  @Override
  public FitnessGoalSetup get() {
    return provide();
  }

  /**
   * Arguments are evaluated left to right in constructor order: activity, analytics, onboarding,
   * result factory. If any provider throws, for example on the null check in the analytics or
   * onboarding provider, no presenter is created.
   */
  public FitnessGoalSetup provide() {
    return new FitnessGoalSetup(
        activityProvider.get(),
        analyticsManagerProvider.get(),
        onboardingManagerProvider.get(),
        resultFactoryProvider.get());
  }

  /**
   * Stores the four provider references without calling them. A null provider is accepted here and
   * only fails with NullPointerException on the first get().
   */
  public static FitnessGoalPresenterFactory create(Provider<Activity> activityProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<OnboardingManager> onboardingManagerProvider,
      Provider<ResultFactory> resultFactoryProvider) {
    return new FitnessGoalPresenterFactory(
        activityProvider,
        analyticsManagerProvider,
        onboardingManagerProvider,
        resultFactoryProvider);
  }
}
