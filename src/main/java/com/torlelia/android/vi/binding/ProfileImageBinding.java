/*
 * Declares the abstract binding for a layout with a single ImageView and a nullable
 * ProfileViewModel variable. ProfileImageBindingImpl fills the view from its bindings array and
 * supplies setProfileItem.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.profile.ProfileViewModel;

public abstract class ProfileImageBinding extends ViewDataBinding
{
    // views
    @NonNull public final ImageView imageView;
    // variables
    @Nullable protected ProfileViewModel profileItem;

    /**
     * localFieldCount is passed straight to ViewDataBinding, which sizes its observer slots from
     * it.
     */
    protected ProfileImageBinding(Object bindingComponent, View root, int localFieldCount
            , @NonNull ImageView imageView
    )
        {
        super( bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        }
    }
