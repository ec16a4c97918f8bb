/*
 * Declares the binding contract for a header layout with a title text, a close button and a
 * subtitle text. The three views are captured once in the constructor. A header object and a
 * details view model are stored in slots that concrete subclasses fill through the two abstract
 * setters.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {
@NonNull
    public final TextView titleText;
@NonNull
    public final ImageButton closeButton;
@NonNull
    public final TextView subtitleText;
    protected  com.torlelia.android.vi.training.workoutdetails.WorkoutHeader headerViewModel;
    protected  com.torlelia.android.vi.training.workoutdetails.WorkoutDetailsViewModel viewModel;
    
    /**
     * localFieldCount is the number of observable slots the subclass will register. The views are
     * final and set only here, so they stay fixed for the life of the binding.
     */
    protected HeaderBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleText
        , ImageButton closeButton
        , TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.subtitleText = subtitleText;
    }
    public abstract void setHeaderViewModel(@Nullable com.torlelia.android.vi.training.workoutdetails.WorkoutHeader ViewModel);

    public abstract void setViewModel(@Nullable com.torlelia.android.vi.training.workoutdetails.WorkoutDetailsViewModel ViewModel);
}
