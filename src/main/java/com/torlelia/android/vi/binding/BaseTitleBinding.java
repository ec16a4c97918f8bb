package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a title layout: exposes the title text view and holds the bound
 * StatisticsProvider.ExerciseItem.
 */
public abstract class BaseTitleBinding extends ViewDataBinding {
    // views
    public final TextView title;
    // variables
    protected com.torlelia.android.vi.training.workoutdetails.statistics.StatisticsProvider.StatisticsItem item;


    protected BaseTitleBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }
}
