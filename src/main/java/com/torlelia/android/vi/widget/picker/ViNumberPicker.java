/*
 * NumberPicker whose minimum value is set to 1 in both constructors used for XML inflation, so a
 * freshly inflated picker starts from 1 until a caller sets another range.
 */
package com.torlelia.android.vi.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class ViNumberPicker extends NumberPicker {

    public ViNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDefaultMinValue();
    }

    public ViNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDefaultMinValue();
    }

    private void setDefaultMinValue() {
        this.setMinValue(1);
    }

}
