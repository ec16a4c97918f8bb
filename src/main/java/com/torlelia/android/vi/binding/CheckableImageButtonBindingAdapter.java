/*
 * Applies a bound boolean to a CheckableImageButton. setChecked is called only when the value
 * differs from the button's current state, so an unchanged value produces no call.
 */
package com.torlelia.android.vi.binding;

import com.torlelia.android.vi.widget.CheckableImageButton;

public class CheckableImageButtonBindingAdapter {

    public static void setChecked(CheckableImageButton imageButton, boolean checked) {
        boolean imageButtonChecked = imageButton.isChecked();
        if (imageButtonChecked != checked) {
            imageButton.setChecked(checked);
        }
    }
}
