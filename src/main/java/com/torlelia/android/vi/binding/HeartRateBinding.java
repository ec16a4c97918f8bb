/*
 * Declares the abstract binding for the heart rate layout. It holds the animated heart rate view
 * that the subclass passes in and a nullable profile variable, and leaves setProfile to
 * HeartRateBindingImpl, which stores the model and schedules a rebind.
 */
package com.torlelia.android.vi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.profile.ProfileViewModel2;
import com.torlelia.android.vi.widget.old.ViAnimatedView;

public abstract class HeartRateBinding extends ViewDataBinding
{
    // views
    @NonNull public final ViAnimatedView animatedHrView2;
    // variables
    @Nullable protected ProfileViewModel2 profile;

    protected HeartRateBinding(Object bindingComponent, View root, int localFieldCount
            , @NonNull ViAnimatedView animatedViewView
    )
        {
        super( bindingComponent, root, localFieldCount);
        this.animatedHrView2 = animatedViewView;
        }
    public abstract void setProfile( @Nullable ProfileViewModel2 profile );
    }
