/*
 * Builds a new WorkoutCustomizer on each get() from eleven providers that are stored at
 * construction. Ten of them are resolved during get(), and the Realm provider is handed over
 * intact. factoryProvider yields a CustomizeWorkoutFactory, which the customizer can use to make
 * picker dialogs. That factory in turn resolves its own Context, CustomizeDialogFactory and
 * binding providers per dialog, so objects the customizer creates later may get fresh
 * dependencies.
 */
package com.torlelia.android.vi.preworkout.customize;

import android.app.Activity;
import android.media.AudioManager;

import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.home.DialogManager;
import com.torlelia.android.vi.preworkout.WorkoutStartButtonViewModelFactory;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;

import io.realm.Realm;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CustomizeWorkoutPresenterFactory implements Factory<WorkoutCustomizer> {
  private final Provider<Activity> activityProvider;

  private final Provider<UnitFormatter> repositoryProvider;

  private final Provider<AppPreferences> dataProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<AnalyticsManager> settingsProvider;

  /**
   * Resolved once per get(), so a single customizer keeps one CustomizeWorkoutFactory for its
   * whole lifetime.
   */
  private final Provider<CustomizeWorkoutFactory> factoryProvider;

  private final Provider<WorkoutStartButtonViewModelFactory> sessionProvider;

  private final Provider<PromptQueue> trackerProvider;

  private final Provider<UserHelper> homeProvider;

  private final Provider<AudioManager> audioManagerProvider;

  /**
   * Stored as a provider and never resolved by this class.
   */
  private final Provider<Realm> realmProvider;

  /**
   * Only assigns the fields. No provider is called and no null check is done, so a null provider
   * fails only once get() reaches it.
   */
  public CustomizeWorkoutPresenterFactory(
      Provider<Activity> activityProvider,
      Provider<UnitFormatter> repositoryProvider,
      Provider<AppPreferences> dataProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<AnalyticsManager> settingsProvider,
      Provider<CustomizeWorkoutFactory> factoryProvider,
      Provider<WorkoutStartButtonViewModelFactory> sessionProvider,
      Provider<PromptQueue> trackerProvider,
      Provider<UserHelper> homeProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<Realm> realmProvider) {

    this.activityProvider = activityProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataProvider = dataProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.settingsProvider = settingsProvider;
    this.factoryProvider = factoryProvider;
    this.sessionProvider = sessionProvider;
    this.trackerProvider = trackerProvider;
    this.homeProvider = homeProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public WorkoutCustomizer get() {
    // Java evaluates these arguments left to right, so the providers are read in exactly this
    // order. Reordering them changes which provider runs first. realmProvider, the last argument,
    // is passed unresolved, so the customizer obtains Realm itself whenever it needs one.
    return new WorkoutCustomizer(
        activityProvider.get(),
        repositoryProvider.get(),
        dataProvider.get(),
        dialogManagerProvider.get(),
        settingsProvider.get(),
        factoryProvider.get(),
        sessionProvider.get(),
        trackerProvider.get(),
        homeProvider.get(),
        audioManagerProvider.get(),
        realmProvider);
  }

  /**
   * Mirrors the constructor's eleven parameters in the same order and returns a new factory.
   * Passing arguments in a different order would assign each provider to the wrong field wherever
   * the types match.
   */
  public static CustomizeWorkoutPresenterFactory create(
      Provider<Activity> activityProvider,
      Provider<UnitFormatter> repositoryProvider,
      Provider<AppPreferences> dataProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<AnalyticsManager> settingsProvider,
      Provider<CustomizeWorkoutFactory> factoryProvider,
      Provider<WorkoutStartButtonViewModelFactory> sessionProvider,
      Provider<PromptQueue> trackerProvider,
      Provider<UserHelper> homeProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<Realm> realmProvider) {
    return new CustomizeWorkoutPresenterFactory(activityProvider, repositoryProvider, dataProvider, dialogManagerProvider, settingsProvider, factoryProvider, sessionProvider, trackerProvider, homeProvider, audioManagerProvider, realmProvider);
  }
}
