/*
 * Forwards the generic BaseActivity inject to NameComponent's NameActivity overload by casting;
 * any other activity type throws ClassCastException.
 */
package com.torlelia.android.vi.profile.account.name;

import com.torlelia.android.vi.base.BaseActivity;

public final /* synthetic */ class NameActivity$NameComponent$_CC {
    public static void $default$inject(NameActivity.NameComponent component, final BaseActivity baseActivity) {
        component.inject((NameActivity)baseActivity);
    }
}
