/*
 * Applies a checked state to a SwitchButton without animation, and only when it differs from the
 * current state.
 */
package com.torlelia.android.vi.binding;

import com.kyleduo.switchbutton.SwitchButton;

public class SwitchButtonBindingAdapter {

    public static void setChecked(SwitchButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setCheckedImmediately(checked);
        }
    }
}
