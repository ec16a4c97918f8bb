/*
 * Two-way binding between a PickerSummary and a pair of number pickers with a units label.
 * setListener stores and observes the model, and executeBindings copies its values, the left
 * picker's maximum and the label resource onto the views. On the first pass, executeBindings also
 * attaches per-picker listeners. When a picker moves, an InverseBindingListener writes the new
 * value back through setFirstValue or setSecondValue, and a ValueChangeListener routes to
 * onValueChanged, which calls onPickerValueChanged on the model.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.NumberPickerBindingAdapter;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.listeners.ValueChangeListener;
import com.torlelia.android.vi.preworkout.customize.widget.CustomizeNumberPicker;
import com.torlelia.android.vi.widget.v2.PickerSummary;

public class DistanceUnitsBinding extends NumberPickerBinding implements ValueChangeListener.ValueChangeHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // big_distance_units has no binding expression and is found by id; it lands at index 4 and
        // is passed to the parent as its TextView.
        sViewsWithIds.put(R.id.big_distance_units, 4);
    }
    // views
    private final TextView unitsLabel;
    // listeners
    private final NumberPicker.OnValueChangeListener mFirstPickerListener;
    /**
     * Both inverse callbacks are created once and read mListener when they fire, so they follow
     * whichever model is bound later.
     */
    private InverseBindingListener mPrimaryValueCallback;
    private final NumberPicker.OnValueChangeListener mSecondPickerListener;
    private InverseBindingListener mSecondaryValueCallback;

    public DistanceUnitsBinding(DataBindingComponent component, View view) {
        // 5 slots: indices 0 to 3 are tagged views, and index 4 comes from sViewsWithIds.
        this(component, view, mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }
    private DistanceUnitsBinding(DataBindingComponent component, View view, Object[] bindings) {
        // One local field slot, which setListener uses for the PickerSummary.
        super(component, view, 1
            , (CustomizeNumberPicker) bindings[1]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[0]
            , (CustomizeNumberPicker) bindings[2]
            );
        this.leftPicker.setTag(null);
        this.container.setTag(null);
        this.unitsLabel = (TextView) bindings[3];
        this.unitsLabel.setTag(null);
        this.rightPicker.setTag(null);
        setRootTag(view);
        // listeners
        // writes the left picker's value back into the listener
        mPrimaryValueCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                int v;
                // A picker can fire before any model is set; the null check below then drops the
                // value.
                PickerSummary listenerGet = mListener;
                int viewModelValueGet = leftPicker.getValue();
                boolean viewModelJavaLangObjectNull = (listenerGet) != (null);
                v = viewModelValueGet;
                if (viewModelJavaLangObjectNull) {
                    listenerGet.setFirstValue(v);
                }
            }
        };
        // writes the right picker's value back into the listener
        mSecondaryValueCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                int v;
                PickerSummary listenerGet = mListener;
                int viewModelValueGet = rightPicker.getValue();
                boolean viewModelJavaLangObjectNull = (listenerGet) != (null);
                v = viewModelValueGet;
                if (viewModelJavaLangObjectNull) {
                    listenerGet.setSecondValue(v);
                }
            }
        };
        // The second constructor argument comes back as the id in onValueChanged: 2 for
        // mFirstPickerListener and 1 for mSecondPickerListener.
        mFirstPickerListener = new ValueChangeListener(this, 2);
        mSecondPickerListener = new ValueChangeListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is part of both masks in executeBindings, so the first pass configures the
                // pickers and also attaches their listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 101 is the only one accepted; any other id returns false.
        if (101 == variableId) {
            setListener((PickerSummary) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(PickerSummary Listener) {
        // Registering slot 0 routes the model's change notifications to onChangeViewModel.
        updateRegistration(0, Listener);
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PickerSummary) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PickerSummary ViewModel, int fieldId) {
        // Only a whole-object change (field id 0) marks the model dirty; notifications for single
        // properties are ignored and do not refresh the pickers.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int viewModelBindFirstValue = 0;
        PickerSummary viewModel = mListener;
        int viewModelBindFirstMaxValue = 0;
        int viewModelBindSecondValue = 0;
        int viewModelBindFirstMinValue = 0;
        int viewModelBindSecondTitleRes = 0;
        int viewModelBindSecondMinValue = 0;

        // 0x3 is hit by the initial flag or by a model change. The two minimum values are never
        // assigned, so both pickers start at 0; with a null model every value stays 0, and the
        // left picker gets a range of 0 to 0.
        if (((dirtyFlags & 0x3L) != 0)) {
                if (viewModel != null) {
                    viewModelBindFirstValue = viewModel.getFirstValue();
                    viewModelBindFirstMaxValue = viewModel.getFirstMaxValue();
                    viewModelBindSecondTitleRes = viewModel.getUnitsLabelRes();
                    viewModelBindSecondValue = viewModel.getSecondValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.torlelia.android.vi.binding.NumberPickerUtils.configure(this.leftPicker, viewModelBindFirstValue, (NumberPicker.Formatter)null, viewModelBindFirstMinValue, viewModelBindFirstMaxValue);
            this.unitsLabel.setText(viewModelBindSecondTitleRes);
            // the second picker always ranges from 0 to 9
            com.torlelia.android.vi.binding.NumberPickerUtils.configure(this.rightPicker, viewModelBindSecondValue, (NumberPicker.Formatter)null, viewModelBindSecondMinValue, 9);
        }
        // The listeners do not depend on the model, so they are attached only on the initial flag
        // 0x2; a model change (0x1) alone does not attach them again.
        if ((dirtyFlags & 0x2L) != 0) {
            // The left picker's events reach onValueChanged with id 1 and the right picker's with
            // id 2; the adapter pairs each with its inverse callback, so both run on every change.
            NumberPickerBindingAdapter.setListeners(this.leftPicker, mSecondPickerListener, mPrimaryValueCallback);
            NumberPickerBindingAdapter.setListeners(this.rightPicker, mFirstPickerListener, mSecondaryValueCallback);
        }
    }

    @Override
    public final void onValueChanged(int id, NumberPicker picker, int oldVal, int newVal) {
        boolean viewModelJavaLangObjectNull = false;
        // Both ids take the same path, so a move of either picker reaches onPickerValueChanged;
        // with a null model it does nothing.
        switch (id) {

            case 1: {
                PickerSummary viewModel = mListener;
                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.onPickerValueChanged();
                }
                break;
            }
            case 2: {
                PickerSummary viewModel = mListener;
                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.onPickerValueChanged();
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 listener, 0x2 initial bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
