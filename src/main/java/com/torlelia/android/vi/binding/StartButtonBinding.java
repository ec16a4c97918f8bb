/*
 * Abstract binding for a start button with a circular progress view. It exposes both views as
 * public final fields and holds the workout start button view model that subclasses set through
 * setViewModel.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import at.grabner.circleprogress.CircleProgressView;

import com.torlelia.android.vi.preworkout.WorkoutStartButtonViewModel;

public abstract class StartButtonBinding extends ViewDataBinding {

// views

    public final Button startButton;

    public final CircleProgressView progressView;

// variables

    protected WorkoutStartButtonViewModel viewModel;

    protected StartButtonBinding(Object bindingComponent, View root, int localFieldCount

            , Button startButton, CircleProgressView progressView

    ) {

        super(bindingComponent, root, localFieldCount

        );

        this.startButton = startButton;

        this.progressView = progressView;

    }

    public abstract void setViewModel(WorkoutStartButtonViewModel viewModel);

}
