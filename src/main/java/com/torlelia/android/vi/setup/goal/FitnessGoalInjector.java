/*
 * Writes the presenter and binding straight into the activity's package-private fields with no
 * checks, so a null argument is stored as given.
 */
package com.torlelia.android.vi.setup.goal;

import com.torlelia.android.vi.binding.FitnessGoalActivityBinding;

public final class FitnessGoalInjector {
  public static void injectPresenter(FitnessGoalActivity instance, FitnessGoalSetup presenter) {
    instance.presenter = presenter;
  }

  public static void injectBinding(FitnessGoalActivity instance, FitnessGoalActivityBinding binding) {
    instance.binding = binding;
  }
}
