/*
 * Writes a binding and a view model straight into LeaderboardActivity's fields, which must be
 * visible from this package. DaggerLeaderboardComponent calls the binding setter first, then the
 * view model setter.
 */
package com.torlelia.android.vi.training.workoutdetails.race;

import com.torlelia.android.vi.binding.LeaderboardActivityBinding;

/**
 * Injects the {@link LeaderboardActivity}
 */
public final class LeaderboardActivityInjector {

    public static void injectBinding(LeaderboardActivity activity, LeaderboardActivityBinding binding) {
        activity.binding = binding;
    }

    public static void injectViewModel(LeaderboardActivity activity, LeaderboardViewModel viewModel) {
        activity.viewModel = viewModel;
    }
}
