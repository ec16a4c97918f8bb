/*
 * Base binding for the splits section: a toggle button and a RecyclerView of split rows, both fed
 * from a SplitsViewModel kept in mSplits.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSplitsBinding extends ViewDataBinding {
    // views
    public final Button button;
    public final RecyclerView splitsList;
    // variables
    protected com.torlelia.android.vi.training.workoutdetails.splits.SplitsViewModel mSplits;


    protected BaseSplitsBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount
        , Button button
        , RecyclerView splitsList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.splitsList = splitsList;
    }
    /**
     * In SplitsBinding this also registers the model for change notifications, so its later
     * updates trigger rebinds.
     */
    public abstract void setSplits(com.torlelia.android.vi.training.workoutdetails.splits.SplitsViewModel Splits);
}
