/*
 * Dagger factory that builds a new FacebookLoginFlow on every get, reading each of its eight
 * dependencies from its own provider at that moment. create and the constructor only store the
 * providers; nothing is resolved until get runs.
 */
package com.torlelia.android.vi.setup.facebook;

import android.content.Context;

import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.android.vi.preferences.AppPreferences;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class SetupFlowFactory implements Factory<FacebookLoginFlow> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Supplies the EventBus passed as the flow's fourth constructor argument.
   */
  private final Provider<com.google.common.eventbus.EventBus> threadGateProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UserHelper> userHelperProvider;

  private final Provider<WorkoutHelper> workoutHelperProvider;

  private final Provider<Realm> realmProvider;

  /**
   * Providers are stored as given, without null checks, so a null provider fails only when get
   * reaches it.
   */
  public SetupFlowFactory(
      Provider<Context> contextProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<com.google.common.eventbus.EventBus> threadGateProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserHelper> userHelperProvider,
      Provider<WorkoutHelper> workoutHelperProvider,
      Provider<Realm> realmProvider) {
    this.contextProvider = contextProvider;
    this.apiClientProvider = apiClientProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.threadGateProvider = threadGateProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.userHelperProvider = userHelperProvider;
    this.workoutHelperProvider = workoutHelperProvider;
    this.realmProvider = realmProvider;
  }

  /**
   * Nothing is cached, so two calls give two flows. Each provider's get runs once per call, in
   * argument order. A scoped provider may hand both flows the same object, while an unscoped one
   * gives each a fresh one.
   */
  @Override
  public FacebookLoginFlow get() {
    return new FacebookLoginFlow(
        contextProvider.get(),
        apiClientProvider.get(),
        analyticsManagerProvider.get(),
        threadGateProvider.get(),
        appPreferencesProvider.get(),
        userHelperProvider.get(),
        workoutHelperProvider.get(),
        realmProvider.get());
  }

  /**
   * Arguments are positional, in the same order as the constructor. All eight provider types
   * differ, so a swapped argument fails to compile.
   */
  public static SetupFlowFactory create(
      Provider<Context> contextProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<com.google.common.eventbus.EventBus> threadGateProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserHelper> userHelperProvider,
      Provider<WorkoutHelper> workoutHelperProvider,
      Provider<Realm> realmProvider) {
    return new SetupFlowFactory(
        contextProvider,
        apiClientProvider,
        analyticsManagerProvider,
        threadGateProvider,
        appPreferencesProvider,
        userHelperProvider,
        workoutHelperProvider,
        realmProvider);
  }
}
