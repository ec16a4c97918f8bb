/*
 * Declares the abstract data binding for the fitness IQ activity layout. It exposes the ribbon and
 * recycler list views and a nullable iqModel variable for subclasses. Both inflate methods end in
 * ViewDataBinding.inflateInternal, which builds the concrete binding registered for that layout
 * and returns it through this type.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.profile.account.iq.FitnessIqViewModel;
import com.torlelia.android.vi.widget.v3.ViRibbon;

public abstract class FitnessIqActivityBinding extends ViewDataBinding
{
    // views
    @NonNull public final ViRibbon ribbonView;
    @NonNull public final RecyclerView recyclerList;
    // variables
    @Nullable protected FitnessIqViewModel iqModel;

    protected FitnessIqActivityBinding(
            Object bindingComponent, View root, int localFieldCount
            , @NonNull ViRibbon ribbonViewView
            , @NonNull RecyclerView recyclerListView
    )
        {
        super( bindingComponent, root, localFieldCount);
        this.ribbonView = ribbonViewView;
        this.recyclerList = recyclerListView;
        }
    public static FitnessIqActivityBinding inflate( @NonNull LayoutInflater inflater)
        {
        // Uses the library's default binding component, so callers that have no custom component
        // can skip the two-argument overload.
        return inflate( inflater, DataBindingUtil.getDefaultComponent() );
        }

    @Deprecated
    public static FitnessIqActivityBinding inflate( @NonNull LayoutInflater inflater, @Nullable Object component )
        {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root view itself.
        return ( FitnessIqActivityBinding ) ViewDataBinding.inflateInternal(
                inflater, R.layout.account_fitness_iq_activity, null, false, component );
        }
    }
