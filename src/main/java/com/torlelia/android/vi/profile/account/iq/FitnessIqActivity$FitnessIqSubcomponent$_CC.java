/*
 * Static helper that casts a BaseActivity down to FitnessIqActivity and forwards it to the typed
 * inject; any other activity type throws ClassCastException.
 */
package com.torlelia.android.vi.profile.account.iq;

import com.torlelia.android.vi.base.BaseActivity;

// Bridge from the generic inject(BaseActivity) to inject(FitnessIqActivity).
public final class FitnessIqActivity$FitnessIqSubcomponent$_CC {
   public static void $default$inject(FitnessIqActivity.FitnessIqSubcomponent component, BaseActivity activity) {
      component.inject((FitnessIqActivity)activity);
   }
}
