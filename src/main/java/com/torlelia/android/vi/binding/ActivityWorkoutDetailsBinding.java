/*
 * Abstract data-binding holder for the workout details screen. It exposes ten views and nested
 * bindings as public final fields and keeps a WorkoutDetailsViewModel for subclasses to bind. The
 * constructor stores each field and marks the six nested bindings (pager, includeBar, headerView,
 * ratingBottomsheet, includeTop, includeBottom) as contained in this one, while bottomSheet,
 * actionButton, scrollView and container stay plain views. inflate builds
 * R.layout.workout_details_activity with no parent.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.torlelia.android.component.R;

public abstract class ActivityWorkoutDetailsBinding extends ViewDataBinding {

    public final WorkoutDetailsPagerBaseBinding pager;
    public final BottomSheetLayout bottomSheet;
    public final PagerBinding includeBar;
    public final Button actionButton;
    public final HeaderBinding headerView;
    public final ScrollView scrollView;
    public final RatingDetailsBinding ratingBottomsheet;
    public final FrameLayout container;
    public final ShareBinding includeTop;
    public final BaseSplitsBinding includeBottom;

    protected com.torlelia.android.vi.training.workoutdetails.WorkoutDetailsViewModel viewModel;

    protected ActivityWorkoutDetailsBinding(Object bindingComponent, View root, int localFieldCount
        , WorkoutDetailsPagerBaseBinding pager, BottomSheetLayout bottomSheet
        , PagerBinding includeBar, Button actionButton, HeaderBinding headerView, ScrollView scrollView
        , RatingDetailsBinding ratingBottomsheet, FrameLayout container, ShareBinding includeTop
        , BaseSplitsBinding includeBottom) {
        super(bindingComponent, root, localFieldCount);
        this.pager = pager;
        setContainedBinding(this.pager);
        this.bottomSheet = bottomSheet;
        this.includeBar = includeBar;
        setContainedBinding(this.includeBar);
        this.actionButton = actionButton;
        this.headerView = headerView;
        setContainedBinding(this.headerView);
        this.scrollView = scrollView;
        this.ratingBottomsheet = ratingBottomsheet;
        setContainedBinding(this.ratingBottomsheet);
        this.container = container;
        this.includeTop = includeTop;
        setContainedBinding(this.includeTop);
        this.includeBottom = includeBottom;
        setContainedBinding(this.includeBottom);
    }
    public static ActivityWorkoutDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWorkoutDetailsBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The null parent and false attachToParent return an unattached root, and the one-argument
        // overload supplies DataBindingUtil's default component. The cast assumes the inflated
        // binding is of this type.
        return (ActivityWorkoutDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.workout_details_activity, null, false, bindingComponent);
    }

}
