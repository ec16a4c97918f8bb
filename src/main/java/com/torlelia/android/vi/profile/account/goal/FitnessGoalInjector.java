/*
 * Static setters that write a view model and binding straight into FitnessGoalActivity's
 * package-private fields; the component's inject calls them in that order.
 */
package com.torlelia.android.vi.profile.account.goal;

import com.torlelia.android.vi.binding.AccountFitnessGoalActivityBinding;

public final class FitnessGoalInjector {
  public static void injectPresenter(FitnessGoalActivity instance, FitnessGoalViewModel presenter) {
    instance.presenter = presenter;
  }

  public static void injectBinding(FitnessGoalActivity instance, AccountFitnessGoalActivityBinding binding) {
    instance.binding = binding;
  }
}
