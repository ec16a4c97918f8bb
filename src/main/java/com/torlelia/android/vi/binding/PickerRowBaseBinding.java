/*
 * Abstract base for a picker row binding. It exposes the row's title, container and two number
 * pickers as public fields, and keeps the bound PickerSection in mViewModel for a subclass to fill
 * through setViewModel.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.preworkout.customize.widget.CustomizeNumberPicker;
import com.torlelia.android.vi.widget.v2.PickerSection;

public abstract class PickerRowBaseBinding extends ViewDataBinding {
    public final TextView title;
    public final LinearLayout container;
    public final CustomizeNumberPicker valuePickerOne;
    public final CustomizeNumberPicker valuePickerTwo;
    /**
     * Set only by subclasses; nothing in this class reads it.
     */
    protected PickerSection mViewModel;

    protected PickerRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , LinearLayout container
        , CustomizeNumberPicker valuePickerOne
        , CustomizeNumberPicker valuePickerTwo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.container = container;
        this.valuePickerOne = valuePickerOne;
        this.valuePickerTwo = valuePickerTwo;
    }
    public abstract void setViewModel(PickerSection viewModel);
}
