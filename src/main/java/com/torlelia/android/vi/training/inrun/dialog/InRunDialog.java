/*
 * Shows the in-run test screen as a dialog whose data-binding layout uses the supplied
 * InRunPresenter as its view model. The presenter is attached to the dialog's window after the
 * base onStart runs and detached before the base onStop runs. Its listeners and event-bus
 * registration therefore exist only between start and stop.
 */
package com.torlelia.android.vi.training.inrun.dialog;

import android.app.Dialog;
import android.content.Context;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.google.common.base.Preconditions;
import com.torlelia.android.vi.binding.InRunTestDialogBinding;

/**
 * Custom dialog for the in run test.
 */
@AutoFactory
public class InRunDialog extends Dialog {
    private final InRunPresenter presenter;

    public InRunDialog(@Provided InRunTestDialogBinding binding, @Provided InRunPresenter presenter,
                       Context context) {
        super(context);
        this.presenter = presenter;
        binding.setViewModel(presenter);
        setContentView(binding.getRoot());
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.attachWindow(Preconditions.checkNotNull(getWindow()));
    }

    @Override
    protected void onStop() {
        presenter.detach();
        super.onStop();
    }
}
