/*
 * Field setters used by FitnessIqComponentImpl.injectActivity, assigning FitnessIqActivity's
 * package-private fields directly, which requires sharing its package.
 */
package com.torlelia.android.vi.profile.account.iq;

import com.torlelia.android.vi.binding.FitnessIqActivityBinding;

public final class FitnessIqInjector {
   public static void injectPresenter(FitnessIqActivity instance, FitnessIqViewModel presenter) {
      instance.presenter3 = presenter;
   }

   public static void injectBinding(FitnessIqActivity instance, FitnessIqActivityBinding binding) {
      instance.binding = binding;
   }
}
