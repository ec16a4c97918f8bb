/*
 * Dagger factory for SettingsPresenter. It keeps one provider for each constructor dependency.
 * Each get or createPresenter call asks every provider for a value and builds a new presenter, so
 * nothing is cached here.
 */
package com.torlelia.android.vi.settings.hrtable;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.settings.SettingsNavigator;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.android.vi.preferences.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get call gives a new presenter, which again reads the user and the latest workout in its
 * constructor.
 */
public final class SettingsPresenterFactory implements Factory<SettingsPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsNavigator> settingsProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<ViConfig> diagnosticsProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<UserHelper> userRepoProvider;

  private final Provider<WorkoutHelper> workoutRepoProvider;

  /**
   * The providers are only stored here. No dependency is resolved until a presenter is created.
   */
  public SettingsPresenterFactory(
      Provider<Context> contextProvider,
      Provider<SettingsNavigator> settingsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<ViConfig> diagnosticsProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<UserHelper> userRepoProvider,
      Provider<WorkoutHelper> workoutRepoProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.diagnosticsProvider = diagnosticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.userRepoProvider = userRepoProvider;
    this.workoutRepoProvider = workoutRepoProvider;
  }

  @Override
  public SettingsPresenter get() {
    return createPresenter();
  }

  /**
   * Static creator with the same provider order as the constructor.
   */
  public static SettingsPresenterFactory create(
      Provider<Context> contextProvider,
      Provider<SettingsNavigator> settingsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<ViConfig> diagnosticsProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<UserHelper> userRepoProvider,
      Provider<WorkoutHelper> workoutRepoProvider) {
    return new SettingsPresenterFactory(
        contextProvider,
        settingsProvider,
        fragmentManagerProvider,
        diagnosticsProvider,
        preferencesProvider,
        userRepoProvider,
        workoutRepoProvider);
  }

  public SettingsPresenter createPresenter() {
    // The arguments must stay in the SettingsPresenter constructor's order: context, navigator,
    // fragment manager, config, preferences, user helper, workout helper.
    return new SettingsPresenter(
        contextProvider.get(),
        settingsProvider.get(),
        fragmentManagerProvider.get(),
        diagnosticsProvider.get(),
        preferencesProvider.get(),
        userRepoProvider.get(),
        workoutRepoProvider.get());
  }
}
