/*
 * Creates StartupSubtasks objects by combining four injected providers with a Context, Realm and
 * User passed to create. The constructor checks the providers for null once. Each create call then
 * takes fresh values from every provider and checks them, along with the three call arguments,
 * before building the object.
 */
package com.torlelia.android.vi.startup;

import android.content.Context;

import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.tasks.InitialPromptDownloadTask;
import com.torlelia.android.vi.tasks.WorkoutCardsTask;
import com.torlelia.android.vi.preferences.AppPreferences;

import io.realm.Realm;

public final class StartupSubtasksFactory {
  private final javax.inject.Provider<AppPreferences> settingsProvider;

  private final javax.inject.Provider<AnalyticsManager> sessionProvider;

  private final javax.inject.Provider<WorkoutCardsTask> setupProvider;

  private final javax.inject.Provider<InitialPromptDownloadTask> helperProvider;

  public StartupSubtasksFactory(
      javax.inject.Provider<AppPreferences> settingsProvider,
      javax.inject.Provider<AnalyticsManager> sessionProvider,
      javax.inject.Provider<WorkoutCardsTask> setupProvider,
      javax.inject.Provider<InitialPromptDownloadTask> helperProvider) {
    // The numbers 1 to 4 give the argument position in the error message and match the positions
    // used in create, where 5 to 7 stand for the call arguments.
    this.settingsProvider = checkNotNull(settingsProvider, 1);
    this.sessionProvider = checkNotNull(sessionProvider, 2);
    this.setupProvider = checkNotNull(setupProvider, 3);
    this.helperProvider = checkNotNull(helperProvider, 4);
  }

  public StartupSubtasks create(Context context, Realm realm, User user) {
    // Every create call invokes get on each provider, so whether StartupSubtasks objects share a
    // dependency depends on how that provider is scoped.
    return new StartupSubtasks(checkNotNull(settingsProvider.get(), 1), checkNotNull(sessionProvider.get(), 2), checkNotNull(setupProvider.get(), 3), checkNotNull(helperProvider.get(), 4), checkNotNull(context, 5), checkNotNull(realm, 6), checkNotNull(user, 7));
  }

  /**
   * Returns the argument unchanged. A null throws NullPointerException naming its position; for
   * example, a null realm gives "Argument index: 6".
   */
  private static <T> T checkNotNull(T provided, int index) {
    if (provided == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return provided;
  }
}
