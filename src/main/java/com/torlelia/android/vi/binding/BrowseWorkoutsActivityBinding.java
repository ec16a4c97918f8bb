/*
 * Declares the binding type for the browse-workouts screen: it exposes the layout's RecyclerView,
 * holds the view model that a concrete subclass pushes into the views, and inflates
 * R.layout.browse_workouts_activity into a ready binding. The one-argument inflate passes the
 * default binding component to the two-argument one.
 */
package com.torlelia.android.vi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.home.browse.BrowseWorkoutsViewModel;

public abstract class BrowseWorkoutsActivityBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected BrowseWorkoutsViewModel viewModel;

    protected BrowseWorkoutsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static BrowseWorkoutsActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BrowseWorkoutsActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds getRoot() to its own
        // hierarchy.
        return androidx.databinding.ViewDataBinding.<BrowseWorkoutsActivityBinding>inflateInternal(inflater, R.layout.browse_workouts_activity, null, false, bindingComponent);
    }
}
