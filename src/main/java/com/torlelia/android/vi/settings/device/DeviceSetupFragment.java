/*
 * Hosts the device settings screen. The settings component first injects a SettingsMainViewModel
 * and a binding; getBinding then attaches the fragment to the view model and sets it as the layout
 * item. After that, the fragment forwards lifecycle events to the view model: register on start,
 * refresh on resume, unregister on stop, and every activity result.
 */
package com.torlelia.android.vi.settings.device;

import android.content.Intent;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.binding.SettingsMainFragmentBinding;
import com.torlelia.android.vi.settings.BaseSettingsFragment;

/**
 * Device settings screen.
 */
public class DeviceSetupFragment extends BaseSettingsFragment {
    SettingsMainViewModel presenter;
    SettingsMainFragmentBinding binding;

    public static DeviceSetupFragment newInstance() {
        return new DeviceSetupFragment();
    }

    @Override
    protected ViewDataBinding getBinding() {
        // Injection must run first, because presenter and binding stay null until the settings
        // component fills them.
        getSettingsComponent().inject(this);
        presenter.attach(this);
        binding.setItem(presenter);
        return binding;
    }

    @Override
    protected void onReady() {
        presenter.onViewReady();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.register();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
    }

    @Override
    public void onStop() {
        presenter.unregister();
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}
