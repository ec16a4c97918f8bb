/*
 * Main testing-settings page. Injection supplies a SettingsPresenter and the data binding, the
 * presenter becomes the binding's view model, and the fragment forwards onStart and onStop to it.
 * The raw-data and effort-zone pages extend this fragment.
 */
package com.torlelia.android.vi.settings.hrtable;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.binding.SettingsTestingBinding;
import com.torlelia.android.vi.settings.BaseSettingsFragment;

public class SettingsPageFragment extends BaseSettingsFragment {

    SettingsPresenter presenter;
    SettingsTestingBinding binding;

    public static SettingsPageFragment newInstance() {
        return new SettingsPageFragment();
    }

    @Override
    protected ViewDataBinding getBinding() {
        // The presenter and binding are null until this injection call sets them.
        getSettingsComponent().inject(this);
        binding.setViewModel(presenter);
        return binding;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }
}
