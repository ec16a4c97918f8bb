/*
 * Builds a ChatBotViewModel from a PlanStage and an AppPreferences pulled from two providers on
 * each get call. In DaggerChatBotComponent the PlanStage provider is memoized, while the
 * preferences provider fetches from AppComponent on every call.
 */
package com.torlelia.android.vi.home.workout.plan;

import dagger.internal.Factory;

import com.torlelia.android.vi.preferences.AppPreferences;

import javax.inject.Provider;

public final class ChatBotPresenterFactory implements Factory<ChatBotViewModel> {
  private final Provider<PlanStage> planStageProvider;

  private final Provider<AppPreferences> preferencesProvider;

  public ChatBotPresenterFactory(Provider<PlanStage> planStageProvider,
      Provider<AppPreferences> preferencesProvider) {
    this.planStageProvider = planStageProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ChatBotViewModel get() {
    // Resolves the plan stage first, then the preferences. Each call yields a new view model
    // unless the caller wraps this factory, as the component does with DoubleCheck.
    return new ChatBotViewModel(planStageProvider.get(), preferencesProvider.get());
  }

  public static ChatBotPresenterFactory create(Provider<PlanStage> planStageProvider,
      Provider<AppPreferences> preferencesProvider) {
    return new ChatBotPresenterFactory(planStageProvider, preferencesProvider);
  }
}
