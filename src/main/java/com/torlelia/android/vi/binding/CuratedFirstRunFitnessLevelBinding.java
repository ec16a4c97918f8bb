/*
 * Declares the views of the curated_first_run_fitness_level_activity layout: a RecyclerView and an
 * included header with its own nested SetupItemBinding. It also holds the view model variable for
 * the implementing subclass.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.component.R;

public abstract class CuratedFirstRunFitnessLevelBinding extends ViewDataBinding {
    public final SetupItemBinding headerBinding;

    public final RecyclerView recyclerView;

    protected com.torlelia.android.vi.setup.firstrun.CuratedFirstRunFitnessLevelViewModel viewModel;

    protected CuratedFirstRunFitnessLevelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SetupItemBinding headerBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.headerBinding = headerBinding;
        // Registering the header as contained links it to this binding, so the header's rebind
        // requests go through this parent instead of running on their own.
        setContainedBinding(this.headerBinding);
    }

    public static CuratedFirstRunFitnessLevelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CuratedFirstRunFitnessLevelBinding inflate(LayoutInflater inflater,
                                                             Object _bindingComponent) {
        // Inflated without a parent and not attached, so the caller adds the returned root to the
        // screen.
        return (CuratedFirstRunFitnessLevelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.curated_first_run_fitness_level_activity,
            null, false, _bindingComponent);
    }
}
