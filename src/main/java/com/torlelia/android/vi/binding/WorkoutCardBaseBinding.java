/*
 * Abstract base for workout card bindings. It exposes the title TextView and keeps a WidgetModel
 * and a WorkoutModel for subclasses to set and bind; its constructor stores only the title view.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class WorkoutCardBaseBinding extends ViewDataBinding {

    public final TextView titleView;

    protected com.torlelia.android.vi.widget.WidgetModel widgetModel;
    protected com.torlelia.android.vi.home.workout.model.WorkoutModel workoutModel;

    protected WorkoutCardBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }

}
