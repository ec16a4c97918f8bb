/*
 * Creates a LoginViewModel by taking one value from each of eleven providers, in constructor
 * order, every time get runs. The factory stores only providers and never caches the view model. A
 * caller that wants one shared instance must wrap the factory, as the login component does with
 * DoubleCheck.
 */
package com.torlelia.android.vi.setup.login;

import android.app.Activity;
import android.os.Handler;

import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.setup.facebook.FacebookLoginFlow;
import com.torlelia.android.vi.util.InputValidator;
import com.torlelia.android.vi.util.SafeEventBus;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.util.WorkoutHelper;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class LoginPresenterProvider implements Factory<LoginViewModel> {
  /**
   * Yields the Activity passed to the view model first; in the login component this is the cached
   * activity from the view binder.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<UserHelper> userHelperProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<WorkoutHelper> workoutHelperProvider;

  private final Provider<OnboardingManager> onboardingManagerProvider;

  /**
   * Source of the login flow object; when this provider caches, as the login component's does,
   * every view model built from it gets the same flow.
   */
  private final Provider<FacebookLoginFlow> facebookLoginFlowProvider;

  private final Provider<InputValidator> inputValidatorProvider;

  /**
   * Event bus wrapper passed second to last; the login component supplies a provider that it does
   * not cache.
   */
  private final Provider<SafeEventBus> eventBusProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * Stores the providers without calling any of them, so failures from a provider surface only in
   * get.
   */
  public LoginPresenterProvider(Provider<Activity> activityProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<ApiClient> apiClientProvider,
      Provider<UserHelper> userHelperProvider, Provider<Realm> realmProvider,
      Provider<WorkoutHelper> workoutHelperProvider,
      Provider<OnboardingManager> onboardingManagerProvider,
      Provider<FacebookLoginFlow> facebookLoginFlowProvider,
      Provider<InputValidator> inputValidatorProvider, Provider<SafeEventBus> eventBusProvider,
      Provider<Handler> handlerProvider) {
    this.activityProvider = activityProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiClientProvider = apiClientProvider;
    this.userHelperProvider = userHelperProvider;
    this.realmProvider = realmProvider;
    this.workoutHelperProvider = workoutHelperProvider;
    this.onboardingManagerProvider = onboardingManagerProvider;
    this.facebookLoginFlowProvider = facebookLoginFlowProvider;
    this.inputValidatorProvider = inputValidatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public LoginViewModel get() {
    // Java evaluates the arguments left to right, so if a provider throws, no view model is
    // returned and the providers after it in the list are not called.
    return new LoginViewModel(activityProvider.get(), analyticsManagerProvider.get(), apiClientProvider.get(), userHelperProvider.get(), realmProvider.get(), workoutHelperProvider.get(), onboardingManagerProvider.get(), facebookLoginFlowProvider.get(), inputValidatorProvider.get(), eventBusProvider.get(), handlerProvider.get());
  }

  /**
   * Same as calling the constructor; the login component uses this form.
   */
  public static LoginPresenterProvider create(Provider<Activity> activityProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<ApiClient> apiClientProvider,
      Provider<UserHelper> userHelperProvider, Provider<Realm> realmProvider,
      Provider<WorkoutHelper> workoutHelperProvider,
      Provider<OnboardingManager> onboardingManagerProvider,
      Provider<FacebookLoginFlow> facebookLoginFlowProvider,
      Provider<InputValidator> inputValidatorProvider, Provider<SafeEventBus> eventBusProvider,
      Provider<Handler> handlerProvider) {
    return new LoginPresenterProvider(activityProvider, analyticsManagerProvider, apiClientProvider, userHelperProvider, realmProvider, workoutHelperProvider, onboardingManagerProvider, facebookLoginFlowProvider, inputValidatorProvider, eventBusProvider, handlerProvider);
  }
}
