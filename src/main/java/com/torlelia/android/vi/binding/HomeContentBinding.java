/*
 * Declares the home content views: a title and a subtitle TextView, plus two included layouts
 * whose bindings are nested here, the race banner and the workout card. It also holds the
 * HomeViewModel2 that HomeContentBindingImpl reads when binding.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.home.HomeViewModel2;

public abstract class HomeContentBinding extends ViewDataBinding {
    public final SummaryBinding raceBannerBinding;

    public final TextView subtitleText;

    public final TextView titleText;

    public final WorkoutSummaryBinding2 workoutCardBinding;

    protected HomeViewModel2 viewModel;

    protected HomeContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SummaryBinding raceBannerBinding
        , WorkoutSummaryBinding2 workoutCardBinding
        , TextView titleText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.raceBannerBinding = raceBannerBinding;
        // Each included binding is registered as contained right after it is stored, so its rebind
        // requests go through this binding.
        setContainedBinding(this.raceBannerBinding);
        this.workoutCardBinding = workoutCardBinding;
        setContainedBinding(this.workoutCardBinding);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
