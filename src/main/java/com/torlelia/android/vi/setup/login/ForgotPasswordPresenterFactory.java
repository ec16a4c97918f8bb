/*
 * Builds a ForgotPasswordViewModel from six providers, taking one value from each provider in
 * constructor order every time get runs. The factory keeps no instance of its own, so each get
 * yields a new view model unless the caller wraps the factory in a caching provider. Any reuse of
 * the individual dependencies depends on how each provider is scoped.
 */
package com.torlelia.android.vi.setup.login;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.util.InputValidator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordPresenterFactory implements Factory<ForgotPasswordViewModel> {
  private final Provider<Activity> activityProvider;

  private final Provider<ApiClient> viClientProvider;

  private final Provider<OnboardingManager> onboardingManagerProvider;

  private final Provider<InputMethodManager> inputMethodManagerProvider;

  private final Provider<InputValidator> inputValidatorProvider;

  /**
   * Source of the user-name string, which the view model receives as its last constructor
   * argument.
   */
  private final Provider<String> userNameProvider;

  public ForgotPasswordPresenterFactory(Provider<Activity> activityProvider,
      Provider<ApiClient> viClientProvider, Provider<OnboardingManager> onboardingManagerProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<InputValidator> inputValidatorProvider, Provider<String> userNameProvider) {
    this.activityProvider = activityProvider;
    this.viClientProvider = viClientProvider;
    this.onboardingManagerProvider = onboardingManagerProvider;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
    this.inputValidatorProvider = inputValidatorProvider;
    this.userNameProvider = userNameProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // Java evaluates the provider calls left to right, so a provider that throws stops
    // construction before the later providers are called.
    return new ForgotPasswordViewModel(activityProvider.get(), viClientProvider.get(), onboardingManagerProvider.get(), inputMethodManagerProvider.get(), inputValidatorProvider.get(), userNameProvider.get());
  }

  /**
   * Same as calling the constructor: it only stores the providers and calls none of them, so
   * nothing is resolved until get.
   */
  public static ForgotPasswordPresenterFactory create(Provider<Activity> activityProvider,
      Provider<ApiClient> viClientProvider, Provider<OnboardingManager> onboardingManagerProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<InputValidator> inputValidatorProvider, Provider<String> userNameProvider) {
    return new ForgotPasswordPresenterFactory(activityProvider, viClientProvider, onboardingManagerProvider, inputMethodManagerProvider, inputValidatorProvider, userNameProvider);
  }
}
