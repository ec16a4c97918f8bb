/*
 * Builds the fitness level view model from seven providers: the activity, onboarding manager,
 * analytics manager, app preferences, API client, Realm and user helper. The factory only stores
 * the providers; nothing is resolved until get() runs. Each get() resolves every provider and
 * constructs a new view model, so any sharing of the result comes from the DoubleCheck wrapper the
 * component puts around this factory. The static create method is how the component builds the
 * factory, and it passes the providers through in the same order as the constructor.
 */
package com.torlelia.android.vi.setup.firstrun;

import android.app.Activity;

import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.preferences.AppPreferences;

import dagger.internal.Factory;
import io.realm.Realm;
import javax.inject.Provider;

public final class FitnessLevelPresenterProvider implements Factory<CuratedFirstRunFitnessLevelViewModel> {
  /**
   * Fields mirror the constructor parameters one to one; none is checked for null here, so a null
   * provider fails only when get() is called.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<OnboardingManager> onboardingManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<UserHelper> userHelperProvider;

  public FitnessLevelPresenterProvider(Provider<Activity> activityProvider,
      Provider<OnboardingManager> onboardingManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<ApiClient> apiClientProvider,
      Provider<Realm> realmProvider, Provider<UserHelper> userHelperProvider) {
    this.activityProvider = activityProvider;
    this.onboardingManagerProvider = onboardingManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.apiClientProvider = apiClientProvider;
    this.realmProvider = realmProvider;
    this.userHelperProvider = userHelperProvider;
  }

  @Override
  public CuratedFirstRunFitnessLevelViewModel get() {
    // Delegates to createPresenter, so get() and a direct createPresenter call behave the same.
    return createPresenter();
  }

  /**
   * Resolves all seven providers in argument order on every call and passes them by position, so
   * their order must match the view model constructor's parameters. Each provider decides whether
   * its object is cached or fetched again.
   */
  public CuratedFirstRunFitnessLevelViewModel createPresenter() {
        return new CuratedFirstRunFitnessLevelViewModel(
            activityProvider.get(),
            onboardingManagerProvider.get(),
            analyticsManagerProvider.get(),
            appPreferencesProvider.get(),
            apiClientProvider.get(),
            realmProvider.get(),
            userHelperProvider.get());
  }

  public static FitnessLevelPresenterProvider create(Provider<Activity> activityProvider,
      Provider<OnboardingManager> onboardingManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<ApiClient> apiClientProvider,
      Provider<Realm> realmProvider, Provider<UserHelper> userHelperProvider) {
    // Equivalent to the public constructor; the component calls this form when wiring its
    // presenter provider.
    return new FitnessLevelPresenterProvider(activityProvider, onboardingManagerProvider, analyticsManagerProvider, appPreferencesProvider, apiClientProvider, realmProvider, userHelperProvider);
  }
}
