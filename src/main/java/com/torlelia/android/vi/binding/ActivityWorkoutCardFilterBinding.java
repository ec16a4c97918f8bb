/*
 * Abstract data-binding holder for the workout card filter screen. It exposes the container, three
 * included filter bindings and the title view as public final fields, and keeps a
 * WorkoutCardFilterViewModel for subclasses to bind. The inflate methods build
 * R.layout.workout_card_filter_activity with no parent and cast the result to this type.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.home.filter.WorkoutCardFilterViewModel;

public abstract class ActivityWorkoutCardFilterBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final FilterPanelBinding includeCard;
    public final FilterItemBinding includeSort;
    public final FilterBinding includeDuration;
    public final TextView titleView;

    protected WorkoutCardFilterViewModel viewModel;

    protected ActivityWorkoutCardFilterBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout container, FilterPanelBinding includeCard, FilterItemBinding includeSort
        , FilterBinding includeDuration, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.includeCard = includeCard;
        // Each included binding is marked as contained by this binding right after it is stored,
        // so this binding becomes its containing binding; the container and title view are plain
        // views and skip this step.
        setContainedBinding(this.includeCard);
        this.includeSort = includeSort;
        setContainedBinding(this.includeSort);
        this.includeDuration = includeDuration;
        setContainedBinding(this.includeDuration);
        this.titleView = titleView;
    }
    public static ActivityWorkoutCardFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWorkoutCardFilterBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The parent is null and attachToParent is false, so the returned root is not attached to
        // anything and the caller must add it to a view or window.
        return (ActivityWorkoutCardFilterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.workout_card_filter_activity, null, false, bindingComponent);
    }

}
