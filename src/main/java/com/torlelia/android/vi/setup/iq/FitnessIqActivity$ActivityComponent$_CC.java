package com.torlelia.android.vi.setup.iq;

import com.torlelia.android.vi.base.BaseActivity;

// Static form of the component's bridge from inject(BaseActivity) to inject(FitnessIqActivity).
public final class FitnessIqActivity$ActivityComponent$_CC {
    /**
     * The cast throws ClassCastException if any BaseActivity other than a FitnessIqActivity is
     * passed.
     */
    public static void $default$inject(FitnessIqActivity.ActivityComponent activityComponent, BaseActivity baseActivity) {
        activityComponent.inject((FitnessIqActivity) baseActivity);
    }
}
