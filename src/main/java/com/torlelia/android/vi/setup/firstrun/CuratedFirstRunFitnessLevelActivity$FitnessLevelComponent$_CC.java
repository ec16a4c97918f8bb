/*
 * Passes a generic BaseActivity to the component's typed inject by casting it, so any other
 * activity type throws ClassCastException.
 */
package com.torlelia.android.vi.setup.firstrun;

import com.torlelia.android.vi.base.BaseActivity;

public final class CuratedFirstRunFitnessLevelActivity$FitnessLevelComponent$_CC {
    public static void $default$inject(CuratedFirstRunFitnessLevelActivity.FitnessLevelComponent _this, BaseActivity baseAct) {
        _this.inject((CuratedFirstRunFitnessLevelActivity)baseAct);
    }
}
