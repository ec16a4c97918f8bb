/*
 * Supplies StartupSubtasksFactory instances to Dagger by keeping four providers and handing them,
 * unchanged, to a new factory on each get. Nothing is resolved here. StartupSubtasksFactory.create
 * reads the values the providers yield later.
 */
package com.torlelia.android.vi.startup;

import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.tasks.InitialPromptDownloadTask;
import com.torlelia.android.vi.tasks.WorkoutCardsTask;
import com.torlelia.android.vi.preferences.AppPreferences;

public final class StartupSubtasksFactory_Factory implements dagger.internal.Factory<StartupSubtasksFactory> {
  private final javax.inject.Provider<AppPreferences> settingsProvider;

  private final javax.inject.Provider<AnalyticsManager> sessionProvider;

  private final javax.inject.Provider<WorkoutCardsTask> setupProvider;

  private final javax.inject.Provider<InitialPromptDownloadTask> helperProvider;

  public StartupSubtasksFactory_Factory(
      javax.inject.Provider<AppPreferences> settingsProvider,
      javax.inject.Provider<AnalyticsManager> sessionProvider,
      javax.inject.Provider<WorkoutCardsTask> setupProvider,
      javax.inject.Provider<InitialPromptDownloadTask> helperProvider) {
    // No null check is made here. A null provider is caught when get builds a
    // StartupSubtasksFactory, whose constructor throws with index 1 to 4.
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.setupProvider = setupProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public StartupSubtasksFactory get() {
    // Builds a new factory on every call; this class keeps no instance.
    return provideInstance();
  }

  public StartupSubtasksFactory provideInstance() {
    return new StartupSubtasksFactory(settingsProvider, sessionProvider, setupProvider, helperProvider);
  }

  /**
   * Static entry point for the generated component; it does the same as the constructor.
   */
  public static StartupSubtasksFactory_Factory create(
      javax.inject.Provider<AppPreferences> settingsProvider,
      javax.inject.Provider<AnalyticsManager> sessionProvider,
      javax.inject.Provider<WorkoutCardsTask> setupProvider,
      javax.inject.Provider<InitialPromptDownloadTask> helperProvider) {
    return new StartupSubtasksFactory_Factory(settingsProvider, sessionProvider, setupProvider, helperProvider);
  }
}
