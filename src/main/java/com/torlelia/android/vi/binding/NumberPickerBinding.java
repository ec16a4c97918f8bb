/*
 * Base for a two-picker layout binding. It exposes the left and right CustomizeNumberPicker, the
 * label and the container as final fields taken from the constructor, and holds a protected
 * PickerSummary listener. Concrete subclasses implement setListener and decide how that listener
 * reaches the views.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.preworkout.customize.widget.CustomizeNumberPicker;

public abstract class NumberPickerBinding extends ViewDataBinding {
    public final CustomizeNumberPicker leftPicker;
    public final TextView label;
    public final LinearLayout container;
    public final CustomizeNumberPicker rightPicker;
    protected com.torlelia.android.vi.widget.v2.PickerSummary mListener;
    protected NumberPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomizeNumberPicker leftPicker, TextView label, LinearLayout container, CustomizeNumberPicker rightPicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftPicker = leftPicker;
        this.label = label;
        this.container = container;
        this.rightPicker = rightPicker;
    }

    /**
     * Each concrete binding supplies this setter, typically storing the value in mListener before
     * its own rebind.
     */
    public abstract void setListener(com.torlelia.android.vi.widget.v2.PickerSummary Listener);
}
