/*
 * Shows a dialog whose content is a DistanceEntryBinding bound to a DistanceEntryViewModel. The
 * constructor binds the view model and installs the listener, and onCreate sets the binding's root
 * layout as the content.
 */
package com.torlelia.android.vi.training.workoutdetails;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.binding.DistanceEntryBinding;

public class WorkoutDetailsDialog extends Dialog {

    private final DistanceEntryViewModel presenter;
    private DistanceEntryBinding binding;

    public WorkoutDetailsDialog(Context context, DistanceEntryBinding binding, DistanceEntryViewModel presenter, DistanceEntryViewModel.DistanceEntryListener listener) {
        super(context, R.style.DistanceEntryDialog);
        binding.setWorkoutDetails(presenter);
        this.binding = binding;
        this.presenter = presenter;
        this.presenter.setListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.rootLayout);
        // Back presses and outside touches cannot dismiss it, so it closes only when code
        // dismisses it.
        setCancelable(false);
    }
}
