/*
 * Static setters the component uses to fill the activity's package-visible fields, one per
 * dependency, with no checks.
 */
package com.torlelia.android.vi.setup.googlefit;

import com.torlelia.android.vi.binding.GoogleFitConnectBinding;
import com.torlelia.android.vi.setup.OnboardingManager;

/** Writes injected dependencies into GoogleFitConnectActivity's fields. */
public final class GoogleFitConnectInjector {

    public static void injectPresenter(GoogleFitConnectActivity instance, GoogleFitConnectViewModel presenter) {
        // Plain field write; a repeat injection simply overwrites the earlier view model.
        instance.viewModel = presenter;
    }

    public static void injectView(GoogleFitConnectActivity instance, GoogleFitConnectBinding view) {
        instance.binding = view;
    }

    public static void injectSetupState(GoogleFitConnectActivity instance, OnboardingManager setupState) {
        instance.onboardingManager = setupState;
    }
}
