/*
 * Passes bound numbers of any Number type to a CircleProgressView as floats, for its current and
 * maximum values. A null number throws at floatValue.
 */
package com.torlelia.android.vi.binding;

import at.grabner.circleprogress.CircleProgressView;

public class CircleProgressBindingAdapter {

    public static void setValue(CircleProgressView view, Number value) {
        view.setValue(value.floatValue());
    }

    public static void setMaxValue(CircleProgressView view, Number maxValue) {
        view.setMaxValue(maxValue.floatValue());
    }
}
