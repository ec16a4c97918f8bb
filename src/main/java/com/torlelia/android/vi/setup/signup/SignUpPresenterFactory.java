/*
 * Builds a SignUpViewModel from nine providers captured when the factory is made. The constructor
 * and create only store the providers, so nothing is resolved until get. get calls every provider
 * once and passes the results in constructor order. The component wraps this factory in
 * DoubleCheck, so one view model is built per component.
 */
package com.torlelia.android.vi.setup.signup;

import android.app.Activity;

import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.setup.facebook.FacebookLoginFlow;
import com.torlelia.android.vi.util.InputValidator;
import com.torlelia.android.vi.util.UserHelper;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class SignUpPresenterFactory implements Factory<SignUpViewModel> {
    /**
     * Providers are stored as given and never null-checked here, so a null provider fails only
     * when get runs.
     */
    private final Provider<Activity> activityProvider;

    private final Provider<AnalyticsManager> analyticsProvider;

    private final Provider<AppPreferences> preferencesProvider;

    private final Provider<ApiClient> clientProvider;

    private final Provider<UserHelper> userHelperProvider;

    private final Provider<Realm> realmProvider;

    private final Provider<InputValidator> inputValidatorProvider;

    private final Provider<FacebookLoginFlow> facebookLoginFlowProvider;

    private final Provider<OnboardingManager> onboardingManagerProvider;

    public SignUpPresenterFactory(Provider<Activity> activityProvider,
                                  Provider<AnalyticsManager> analyticsProvider,
                                  Provider<AppPreferences> preferencesProvider,
                                  Provider<ApiClient> clientProvider,
                                  Provider<UserHelper> userHelperProvider,
                                  Provider<Realm> realmProvider,
                                  Provider<InputValidator> inputValidatorProvider,
                                  Provider<FacebookLoginFlow> facebookLoginFlowProvider,
                                  Provider<OnboardingManager> onboardingManagerProvider) {
        this.activityProvider = activityProvider;
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
        this.clientProvider = clientProvider;
        this.userHelperProvider = userHelperProvider;
        this.realmProvider = realmProvider;
        this.inputValidatorProvider = inputValidatorProvider;
        this.facebookLoginFlowProvider = facebookLoginFlowProvider;
        this.onboardingManagerProvider = onboardingManagerProvider;
    }

    @Override
    public SignUpViewModel get() {
        // Each call creates a new SignUpViewModel. Argument order must match its constructor;
        // providers are resolved left to right, so one that throws stops the later ones from being
        // called.
        return new SignUpViewModel(activityProvider.get(), analyticsProvider.get(), preferencesProvider.get(), clientProvider.get(), userHelperProvider.get(), realmProvider.get(), inputValidatorProvider.get(), facebookLoginFlowProvider.get(), onboardingManagerProvider.get());
    }

    public static SignUpPresenterFactory create(Provider<Activity> activityProvider,
                                                Provider<AnalyticsManager> analyticsProvider,
                                                Provider<AppPreferences> preferencesProvider,
                                                Provider<ApiClient> clientProvider,
                                                Provider<UserHelper> userHelperProvider,
                                                Provider<Realm> realmProvider,
                                                Provider<InputValidator> inputValidatorProvider,
                                                Provider<FacebookLoginFlow> facebookLoginFlowProvider,
                                                Provider<OnboardingManager> onboardingManagerProvider) {
        // Equivalent to the constructor; initialize in DaggerSignUpActivityComponent uses this
        // entry point.
        return new SignUpPresenterFactory(activityProvider, analyticsProvider, preferencesProvider, clientProvider, userHelperProvider, realmProvider, inputValidatorProvider, facebookLoginFlowProvider, onboardingManagerProvider);
    }
}
