/*
 * Abstract binding for a volume summary layout with two circular progress views and two labels. A
 * subclass passes in the views, which are exposed as public final fields, and its setWorkoutModel
 * fills the protected workoutModel field.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import at.grabner.circleprogress.CircleProgressView;

public abstract class ProgressBinding extends ViewDataBinding {

// views

    public final CircleProgressView primaryProgress;

    public final CircleProgressView secondaryProgress;

// variables

    protected com.torlelia.android.vi.training.workoutdetails.VolumeSummaryViewModel workoutModel;

    public final TextView primaryLabel;

    public final TextView secondaryLabel;

    protected ProgressBinding(Object bindingComponent, View root, int localFieldCount

            , CircleProgressView primaryProgress, CircleProgressView secondaryProgress, TextView primaryLabel, TextView secondaryLabel

    ) {

        super(bindingComponent, root, localFieldCount

        );

        this.primaryProgress = primaryProgress;

        this.secondaryProgress = secondaryProgress;

        this.primaryLabel = primaryLabel;

        this.secondaryLabel = secondaryLabel;

    }

    /**
     * ProgressBindingImpl stores the model, observes it and requests a rebind.
     */
    public abstract void setWorkoutModel(com.torlelia.android.vi.training.workoutdetails.VolumeSummaryViewModel workoutModel);

}
