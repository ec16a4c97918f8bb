/*
 * Settings page for the raw-data options. Injection fills the presenter and binding, and the
 * presenter's bind call attaches its listeners to the views.
 */
package com.torlelia.android.vi.settings.hrtable;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.binding.RawDataTestingBinding;

public class RawDataFragment extends SettingsPageFragment {

    RawDataPresenter presenter;
    RawDataTestingBinding binding;

    public static RawDataFragment newInstance() {
        return new RawDataFragment();
    }

    @Override
    protected ViewDataBinding getBinding() {
        // The presenter and binding are null until this injection fills them, so it must come
        // before bind and setViewModel.
        getSettingsComponent().inject(this);
        binding.setViewModel(presenter);
        presenter.bind(binding);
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

    public int getTitleRes() {
        return R.string.settings_raw_data;
    }
}
