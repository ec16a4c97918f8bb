/*
 * Casts a BaseActivity to FitnessGoalActivity and passes it to the component's typed inject; any
 * other activity type throws ClassCastException.
 */
package com.torlelia.android.vi.setup.goal;

import com.torlelia.android.vi.base.BaseActivity;

public final /* synthetic */ class FitnessGoalActivity$FitnessGoalComponent$_CC {
    public static void $default$inject(FitnessGoalActivity.FitnessGoalComponent component, BaseActivity instance) {
        component.inject((FitnessGoalActivity) instance);
    }
}
