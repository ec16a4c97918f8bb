/*
 * Builds a HomeViewModel for Dagger from twenty-three providers, which create and the constructor
 * store unchanged. Each get call resolves most providers at that moment and passes the instances,
 * giving a fresh view model per call. The providers for the app review dialog and the referral
 * dialog are passed through as Provider objects, so no instance of either is made during
 * construction. The positional argument list in get must stay aligned with HomeViewModel's
 * constructor.
 */
package com.torlelia.android.vi.home;

import android.os.Handler;

import dagger.internal.Factory;

import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.home.cache.AppReviewDialog;
import com.torlelia.android.vi.home.factory.LegalRightsUseCase;
import com.torlelia.android.vi.home.referrals.ReferralDialog;
import com.torlelia.android.vi.home.workout.WorkoutSession;
import com.torlelia.android.vi.home.workout.store.stats.WorkoutStatsStore;
import com.torlelia.android.vi.home.workout.plan.TrainingPlanRefresher;
import com.torlelia.android.vi.home.workout.plan.WorkoutPlanFactory;
import com.torlelia.android.vi.paywall.PaywallUseCase;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.setup.SetupStep;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.segment.analytics.Analytics;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeViewModelFactory implements Factory<HomeViewModel> {
  // Provider for the hosting AppCompatActivity; it is read once per get call.
  private final Provider<androidx.appcompat.app.AppCompatActivity> activityProvider;

  // Analytics manager provider, kept apart from the Segment Analytics provider stored further
  // down; the view model receives both.
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Handler> handlerProvider;

  // The Realm instance this provider returns goes straight into the view model on each get call.
  private final Provider<io.realm.Realm> realmProvider;

  private final Provider<UserHelper> userHelperProvider;

  private final Provider<WorkoutHelper> workoutHelperProvider;

  // Provider of a HomeNavigator, the type that FilterSectionFactory in this package builds.
  private final Provider<HomeNavigator> homeNavigatorProvider;

  private final Provider<PaywallUseCase> paywallUseCaseProvider;

  private final Provider<SetupStep> setupStepProvider;

  private final Provider<LegalRightsUseCase> legalRightsUseCaseProvider;

  // Unlike most fields, this provider is handed over as is rather than resolved in get.
  private final Provider<AppReviewDialog> appReviewDialogProvider;

  // DialogManager provider, resolved in get, unlike the two dialog providers on either side of it.
  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<TrainingPlanRefresher> trainingPlanRefresherProvider;

  private final Provider<WorkoutSession> workoutSessionProvider;

  private final Provider<WorkoutPlanFactory> workoutPlanFactoryProvider;

  private final Provider<CuratedFirstRunHelper> curatedFirstRunHelperProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  // Also forwarded as a Provider rather than resolved, so the view model receives the means to
  // obtain a ReferralDialog instead of one.
  private final Provider<ReferralDialog> referralDialogProvider;

  // Segment Analytics client provider, separate from analyticsManagerProvider above.
  private final Provider<Analytics> analyticsProvider;

  private final Provider<SignOutManager> signOutManagerProvider;

  // Guava EventBus provider, stored under the name cacheProvider.
  private final Provider<com.google.common.eventbus.EventBus> cacheProvider;

  // Last constructor parameter. Adding a dependency means extending the constructor, create, this
  // field list and the get call together.
  private final Provider<WorkoutStatsStore> workoutStatsStoreProvider;

  public HomeViewModelFactory(Provider<androidx.appcompat.app.AppCompatActivity> activityProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Handler> handlerProvider,
      Provider<io.realm.Realm> realmProvider, Provider<UserHelper> userHelperProvider,
      Provider<WorkoutHelper> workoutHelperProvider, Provider<HomeNavigator> homeNavigatorProvider,
      Provider<PaywallUseCase> paywallUseCaseProvider, Provider<SetupStep> setupStepProvider,
      Provider<LegalRightsUseCase> legalRightsUseCaseProvider,
      Provider<AppReviewDialog> appReviewDialogProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<TrainingPlanRefresher> trainingPlanRefresherProvider,
      Provider<WorkoutSession> workoutSessionProvider,
      Provider<WorkoutPlanFactory> workoutPlanFactoryProvider,
      Provider<CuratedFirstRunHelper> curatedFirstRunHelperProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<ReferralDialog> referralDialogProvider, Provider<Analytics> analyticsProvider,
      Provider<SignOutManager> signOutManagerProvider, Provider<com.google.common.eventbus.EventBus> cacheProvider,
      Provider<WorkoutStatsStore> workoutStatsStoreProvider) {
    // Assignments only; no provider is called here, so constructing the factory creates no
    // dependencies.
    this.activityProvider = activityProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.handlerProvider = handlerProvider;
    this.realmProvider = realmProvider;
    this.userHelperProvider = userHelperProvider;
    this.workoutHelperProvider = workoutHelperProvider;
    this.homeNavigatorProvider = homeNavigatorProvider;
    this.paywallUseCaseProvider = paywallUseCaseProvider;
    this.setupStepProvider = setupStepProvider;
    this.legalRightsUseCaseProvider = legalRightsUseCaseProvider;
    this.appReviewDialogProvider = appReviewDialogProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.trainingPlanRefresherProvider = trainingPlanRefresherProvider;
    this.workoutSessionProvider = workoutSessionProvider;
    this.workoutPlanFactoryProvider = workoutPlanFactoryProvider;
    this.curatedFirstRunHelperProvider = curatedFirstRunHelperProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.referralDialogProvider = referralDialogProvider;
    this.analyticsProvider = analyticsProvider;
    this.signOutManagerProvider = signOutManagerProvider;
    this.cacheProvider = cacheProvider;
    this.workoutStatsStoreProvider = workoutStatsStoreProvider;
  }

  @Override
  public HomeViewModel get() {
    // Arguments are positional and must follow HomeViewModel's parameter order. Distinct types
    // catch most mistakes at compile time, but a swap between parameters of the same type would
    // compile and send values to the wrong place. Providers are resolved left to right, so a
    // failing provider halts creation before later ones run.
    return new HomeViewModel(activityProvider.get(), analyticsManagerProvider.get(), appPreferencesProvider.get(), handlerProvider.get(), realmProvider.get(), userHelperProvider.get(), workoutHelperProvider.get(), homeNavigatorProvider.get(), paywallUseCaseProvider.get(), setupStepProvider.get(), legalRightsUseCaseProvider.get(), appReviewDialogProvider, dialogManagerProvider.get(), handlerProvider.get(), trainingPlanRefresherProvider.get(), workoutSessionProvider.get(), workoutPlanFactoryProvider.get(), curatedFirstRunHelperProvider.get(), subscriptionManagerProvider.get(), referralDialogProvider, analyticsProvider.get(), signOutManagerProvider.get(), cacheProvider.get(), workoutStatsStoreProvider.get());
  }

  public static HomeViewModelFactory create(Provider<androidx.appcompat.app.AppCompatActivity> activityProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Handler> handlerProvider,
      Provider<io.realm.Realm> realmProvider, Provider<UserHelper> userHelperProvider,
      Provider<WorkoutHelper> workoutHelperProvider, Provider<HomeNavigator> homeNavigatorProvider,
      Provider<PaywallUseCase> paywallUseCaseProvider, Provider<SetupStep> setupStepProvider,
      Provider<LegalRightsUseCase> legalRightsUseCaseProvider,
      Provider<AppReviewDialog> appReviewDialogProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<TrainingPlanRefresher> trainingPlanRefresherProvider,
      Provider<WorkoutSession> workoutSessionProvider,
      Provider<WorkoutPlanFactory> workoutPlanFactoryProvider,
      Provider<CuratedFirstRunHelper> curatedFirstRunHelperProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<ReferralDialog> referralDialogProvider, Provider<Analytics> analyticsProvider,
      Provider<SignOutManager> signOutManagerProvider, Provider<com.google.common.eventbus.EventBus> cacheProvider,
      Provider<WorkoutStatsStore> workoutStatsStoreProvider) {
    // Wraps the providers without resolving any, matching the public constructor argument for
    // argument.
    return new HomeViewModelFactory(activityProvider, analyticsManagerProvider, appPreferencesProvider, handlerProvider, realmProvider, userHelperProvider, workoutHelperProvider, homeNavigatorProvider, paywallUseCaseProvider, setupStepProvider, legalRightsUseCaseProvider, appReviewDialogProvider, dialogManagerProvider, trainingPlanRefresherProvider, workoutSessionProvider, workoutPlanFactoryProvider, curatedFirstRunHelperProvider, subscriptionManagerProvider, referralDialogProvider, analyticsProvider, signOutManagerProvider, cacheProvider, workoutStatsStoreProvider);
  }
}
