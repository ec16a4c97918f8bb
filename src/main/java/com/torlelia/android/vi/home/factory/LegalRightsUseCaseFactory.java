/*
 * Builds a LegalRightsUseCase from seven dependencies, and each get constructs a new one. Six
 * dependencies are resolved through their providers at provide time. The Realm provider alone is
 * handed over unresolved, which leaves the use case to decide when, and how often, to obtain a
 * Realm. No null checks are made here, so a null from any provider reaches the use case
 * constructor.
 */
package com.torlelia.android.vi.home.factory;

import android.app.Activity;

import com.torlelia.android.vi.home.DialogManager;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.android.vi.preferences.AppPreferences;

import dagger.internal.Factory;
import io.realm.Realm;
import javax.inject.Provider;

public final class LegalRightsUseCaseFactory implements Factory<LegalRightsUseCase> {
  private final Provider<Activity> activityProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  /**
   * This dialog factory keeps its own providers, so the dialog's activity, binding and view-model
   * factory are fetched only when a dialog is actually created.
   */
  private final Provider<LegalRightsDialogFactory> legalRightsDialogFactoryProvider;

  /**
   * Kept as a provider because the use case constructor takes the provider itself, not a Realm
   * instance.
   */
  private final Provider<Realm> realmProvider;

  private final Provider<WorkoutHelper> workoutHelperProvider;

  private final Provider<UserHelper> userHelperProvider;

  public LegalRightsUseCaseFactory(Provider<Activity> activityProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<LegalRightsDialogFactory> legalRightsDialogFactoryProvider,
      Provider<Realm> realmProvider, Provider<WorkoutHelper> workoutHelperProvider,
      Provider<UserHelper> userHelperProvider) {
    this.activityProvider = activityProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.legalRightsDialogFactoryProvider = legalRightsDialogFactoryProvider;
    this.realmProvider = realmProvider;
    this.workoutHelperProvider = workoutHelperProvider;
    this.userHelperProvider = userHelperProvider;
  }

  @Override
  public LegalRightsUseCase get() {
    return provide();
  }

  public LegalRightsUseCase provide() {
    // The arguments are evaluated left to right: activity, preferences, dialog manager, dialog
    // factory, the unresolved realmProvider, workout helper and user helper. Replacing
    // realmProvider with realmProvider.get() would not compile unless the LegalRightsUseCase
    // constructor's parameter type changed too.
    return new LegalRightsUseCase(activityProvider.get(), appPreferencesProvider.get(), dialogManagerProvider.get(), legalRightsDialogFactoryProvider.get(), realmProvider, workoutHelperProvider.get(), userHelperProvider.get());
  }

  public static LegalRightsUseCaseFactory create(Provider<Activity> activityProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<LegalRightsDialogFactory> legalRightsDialogFactoryProvider,
      Provider<Realm> realmProvider, Provider<WorkoutHelper> workoutHelperProvider,
      Provider<UserHelper> userHelperProvider) {
    return new LegalRightsUseCaseFactory(activityProvider, appPreferencesProvider, dialogManagerProvider, legalRightsDialogFactoryProvider, realmProvider, workoutHelperProvider, userHelperProvider);
  }
}
