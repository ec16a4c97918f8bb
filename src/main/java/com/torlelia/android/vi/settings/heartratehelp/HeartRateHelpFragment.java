/*
 * Shows the heart rate help settings screen. The settings component injects a
 * HeartRateHelpPresenter and a binding; getBinding sets the presenter as the layout item, and
 * onReady forwards to the presenter.
 */
package com.torlelia.android.vi.settings.heartratehelp;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.binding.SettingsHeartRateBinding;
import com.torlelia.android.vi.settings.BaseSettingsFragment;

public class HeartRateHelpFragment extends BaseSettingsFragment {
    HeartRateHelpPresenter presenter;
    SettingsHeartRateBinding binding;

    public static HeartRateHelpFragment newInstance() {
        return new HeartRateHelpFragment();
    }


    @Override
    protected ViewDataBinding getBinding() {
        getSettingsComponent().inject(this);
        binding.setItem(presenter);
        return binding;
    }

    @Override
    protected void onReady() {
        presenter.onViewReady();
    }
}
