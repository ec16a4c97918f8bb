/*
 * Settings page for the OTA update. Injection fills the view model and binding, the view model is
 * set on the binding, and onStart and onStop are forwarded to it.
 */
package com.torlelia.android.vi.settings.ota;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.binding.SettingsOtaBinding;
import com.torlelia.android.vi.settings.BaseSettingsFragment;

public class OtaFragment extends BaseSettingsFragment {

    OtaViewModel viewModel;
    SettingsOtaBinding binding;

    public static OtaFragment newInstance() {
        return new OtaFragment();
    }

    @Override
    protected ViewDataBinding getBinding() {
        getSettingsComponent().inject(this);
        binding.setViewModel(viewModel);
        return binding;
    }

    @Override
    public void onStart() {
        super.onStart();
        viewModel.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.onStop();
    }
}
