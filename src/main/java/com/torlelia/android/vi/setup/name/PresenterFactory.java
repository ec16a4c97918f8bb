/*
 * Builds a NicknameViewModel from five providers, calling each one once per new view model in
 * constructor-argument order. It keeps no instance itself. NicknameComponent obtains it through
 * create and wraps it in DoubleCheck, so the view model is built once per component.
 */
package com.torlelia.android.vi.setup.name;

import android.app.Activity;

import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.y.compat.CompatHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<NicknameViewModel> {
  private final Provider<Activity> activityProvider;

  private final Provider<AnalyticsManager> appDependenciesProvider;

  private final Provider<OnboardingManager> setupServiceProvider;

  private final Provider<NameManager> setupManagerProvider;

  private final Provider<CompatHelper> deviceProvider;

  public PresenterFactory(Provider<Activity> activityProvider,
      Provider<AnalyticsManager> appDependenciesProvider,
      Provider<OnboardingManager> setupServiceProvider,
      Provider<NameManager> setupManagerProvider,
      Provider<CompatHelper> deviceProvider) {
    this.activityProvider = activityProvider;
    this.appDependenciesProvider = appDependenciesProvider;
    this.setupServiceProvider = setupServiceProvider;
    this.setupManagerProvider = setupManagerProvider;
    this.deviceProvider = deviceProvider;
  }

  @Override
  public NicknameViewModel get() {
    return createPresenter();
  }

  /**
   * Each call pulls values from the providers anew; whether they are shared depends on each
   * provider. For example, the component caches the activity provider but does not wrap the
   * CompatHelper provider in DoubleCheck.
   */
  public NicknameViewModel createPresenter() {
    return new NicknameViewModel(
        activityProvider.get(),
        appDependenciesProvider.get(),
        setupServiceProvider.get(),
        setupManagerProvider.get(),
        deviceProvider.get());
  }

  public static PresenterFactory create(Provider<Activity> activityProvider,
      Provider<AnalyticsManager> appDependenciesProvider,
      Provider<OnboardingManager> setupServiceProvider,
      Provider<NameManager> setupManagerProvider,
      Provider<CompatHelper> deviceProvider) {
    return new PresenterFactory(activityProvider, appDependenciesProvider, setupServiceProvider, setupManagerProvider, deviceProvider);
  }
}
