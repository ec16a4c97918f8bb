/*
 * Declares a binding base that holds one nullable heart-rate model slot, filled only through the
 * abstract setItemViewModel. It captures no views itself.
 */
package com.torlelia.android.vi.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends ViewDataBinding {
    protected  com.torlelia.android.vi.training.workoutdetails.HeartRateObservable viewModel;
    
    protected ItemBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setItemViewModel(@Nullable com.torlelia.android.vi.training.workoutdetails.HeartRateObservable ViewModel);
}
