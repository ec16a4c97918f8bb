/*
 * Shows the verbosity-level settings screen. getBinding fills the injected fields, attaches the
 * view model to the binding and returns the binding. onDestroyView detaches the view model's Realm
 * listeners before the base class tears the view down.
 */
package com.torlelia.android.vi.settings.verbosity;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.binding.SettingsVerbosityLevelBinding;
import com.torlelia.android.vi.settings.BaseSettingsFragment;

import javax.inject.Inject;

public class VerbosityFragment extends BaseSettingsFragment {
    @Inject
    VerbosityViewModel viewModel;

    @Inject
    SettingsVerbosityLevelBinding binding;

    public static VerbosityFragment newInstance() {
        return new VerbosityFragment();
    }


    @Override
    protected ViewDataBinding getBinding() {
        // Injection has to run first, because binding and viewModel are still null until it does
        // and the next line would throw.
        getSettingsComponent().inject(this);
        binding.setViewModel(viewModel);
        return binding;
    }

    @Override
    public void onDestroyView() {
        viewModel.removeListeners();
        super.onDestroyView();
    }
}
