/*
 * Dagger Factory that builds a WorkoutInitManager from eighteen providers. Every get call resolves
 * seventeen of them at once and passes the values positionally, with no null checks. The Realm
 * provider is passed unresolved. The result is a new WorkoutInitManager per call, built from
 * whatever the providers return at that moment.
 */
package com.torlelia.android.vi.preworkout;

import android.os.Handler;

import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.device.SensorStateTracker;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.home.DialogManager;
import com.torlelia.android.vi.home.EarphonePermissionHandler;
import com.torlelia.android.vi.home.ItemPresenterFactory;
import com.torlelia.android.vi.home.location.GpsHelper;
import com.torlelia.android.vi.paywall.PaywallUseCase;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.prompts.PromptFileUpdater;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.util.UserHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.realm.Realm;

public final class WorkoutInitManagerProvider implements Factory<WorkoutInitManager> {
  private final Provider<androidx.appcompat.app.AppCompatActivity> activity;

  private final Provider<EarphonePermissionHandler> homeRouter;

  private final Provider<AppPreferences> workouts;

  private final Provider<LocationWatcher> trainingPlan;

  private final Provider<GpsHelper> gpsHelper;

  /**
   * Resolving this provider yields a PaywallUseCase. When that provider is a
   * PaywallUseCaseProvider, its own six dependencies are resolved in turn during this get.
   */
  private final Provider<PaywallUseCase> paywall;

  private final Provider<SubscriptionManager> userSession;

  private final Provider<PromptFileUpdater> deviceStatus;

  private final Provider<SensorStateTracker> deviceConnection;

  private final Provider<DialogManager> dialogManager;

  private final Provider<ApiClient> apiClient;

  private final Provider<UserHelper> workoutTimer;

  private final Provider<ItemPresenterFactory> homeNavigator;

  private final Provider<Handler> handler;

  /**
   * Kept as a Provider and handed to WorkoutInitManager without calling get, so no Realm instance
   * is obtained while the manager is built.
   */
  private final Provider<Realm> realm;

  private final Provider<AnalyticsManager> preferences;

  private final Provider<InRunMusicUseCase> inRunState;

  /**
   * Resolved once per get call into a Guava EventBus for the manager.
   */
  private final Provider<com.google.common.eventbus.EventBus> stopwatch;

  public WorkoutInitManagerProvider(
      Provider<androidx.appcompat.app.AppCompatActivity> activity,
      Provider<EarphonePermissionHandler> homeRouter,
      Provider<AppPreferences> workouts,
      Provider<LocationWatcher> trainingPlan,
      Provider<GpsHelper> gpsHelper,
      Provider<PaywallUseCase> paywall,
      Provider<SubscriptionManager> userSession,
      Provider<PromptFileUpdater> deviceStatus,
      Provider<SensorStateTracker> deviceConnection,
      Provider<DialogManager> dialogManager,
      Provider<ApiClient> apiClient,
      Provider<UserHelper> workoutTimer,
      Provider<ItemPresenterFactory> homeNavigator,
      Provider<Handler> handler,
      Provider<Realm> realm,
      Provider<AnalyticsManager> preferences,
      Provider<InRunMusicUseCase> inRunState,
      Provider<com.google.common.eventbus.EventBus> stopwatch) {
    // Plain assignments in field order. Nothing is resolved at construction, so creating this
    // provider touches none of the eighteen dependencies. A null provider other than realm fails
    // with NullPointerException only when get calls it. A null realm provider is passed on to
    // WorkoutInitManager unnoticed.
    this.activity = activity;
    this.homeRouter = homeRouter;
    this.workouts = workouts;
    this.trainingPlan = trainingPlan;
    this.gpsHelper = gpsHelper;
    this.paywall = paywall;
    this.userSession = userSession;
    this.deviceStatus = deviceStatus;
    this.deviceConnection = deviceConnection;
    this.dialogManager = dialogManager;
    this.apiClient = apiClient;
    this.workoutTimer = workoutTimer;
    this.homeNavigator = homeNavigator;
    this.handler = handler;
    this.realm = realm;
    this.preferences = preferences;
    this.inRunState = inRunState;
    this.stopwatch = stopwatch;
  }

  @Override
  public WorkoutInitManager get() {
    // Arguments are evaluated left to right, so the providers are resolved in constructor order,
    // and one that throws stops the rest. The realm argument is the provider itself rather than
    // its value, unlike every neighbour. Reordering arguments here must match the
    // WorkoutInitManager constructor exactly.
    return new WorkoutInitManager(
        activity.get(),
        homeRouter.get(),
        workouts.get(),
        trainingPlan.get(),
        gpsHelper.get(),
        paywall.get(),
        userSession.get(),
        deviceStatus.get(),
        deviceConnection.get(),
        dialogManager.get(),
        apiClient.get(),
        workoutTimer.get(),
        homeNavigator.get(),
        handler.get(),
        realm,
        preferences.get(),
        inRunState.get(),
        stopwatch.get());
  }

  /**
   * Same as the constructor; the eighteen providers must be given in the same order as the fields.
   */
  public static WorkoutInitManagerProvider create(
      Provider<androidx.appcompat.app.AppCompatActivity> activity,
      Provider<EarphonePermissionHandler> homeRouter,
      Provider<AppPreferences> workouts,
      Provider<LocationWatcher> trainingPlan,
      Provider<GpsHelper> gpsHelper,
      Provider<PaywallUseCase> paywall,
      Provider<SubscriptionManager> userSession,
      Provider<PromptFileUpdater> deviceStatus,
      Provider<SensorStateTracker> deviceConnection,
      Provider<DialogManager> dialogManager,
      Provider<ApiClient> apiClient,
      Provider<UserHelper> workoutTimer,
      Provider<ItemPresenterFactory> homeNavigator,
      Provider<Handler> handler,
      Provider<Realm> realm,
      Provider<AnalyticsManager> preferences,
      Provider<InRunMusicUseCase> inRunState,
      Provider<com.google.common.eventbus.EventBus> stopwatch) {
    return new WorkoutInitManagerProvider(
        activity,
        homeRouter,
        workouts,
        trainingPlan,
        gpsHelper,
        paywall,
        userSession,
        deviceStatus,
        deviceConnection,
        dialogManager,
        apiClient,
        workoutTimer,
        homeNavigator,
        handler,
        realm,
        preferences,
        inRunState,
        stopwatch);
  }
}
