/*
 * Declares the typed binding for a workout summary view, holding its count text view and a
 * WorkoutSummary field for the summary being shown.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.home.workout.WorkoutSummary;

public abstract class WorkoutSummaryBinding extends ViewDataBinding {

    public final TextView countText;
    protected WorkoutSummary mSummary;

    protected WorkoutSummaryBinding(Object bindingComponent, View root, int localFieldCount
        , TextView countText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.countText = countText;
    }

}
