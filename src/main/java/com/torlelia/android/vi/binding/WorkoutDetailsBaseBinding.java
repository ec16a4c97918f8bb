/*
 * Abstract base that keeps the bound DistanceEntryViewModel.UnitOption in mWorkoutDetails for
 * subclasses and passes the root view and local field count on to ViewDataBinding.
 */
package com.torlelia.android.vi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.training.workoutdetails.DistanceEntryViewModel;

public abstract class WorkoutDetailsBaseBinding extends ViewDataBinding {
    protected DistanceEntryViewModel.UnitOption mWorkoutDetails;

    protected WorkoutDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
