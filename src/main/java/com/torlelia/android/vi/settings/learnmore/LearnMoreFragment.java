/*
 * Shows one LearnMoreContent list. newInstance stores the constant's name in the fragment
 * arguments. After injection, getBinding reads the name back and binds a view model built from
 * that constant's items.
 */
package com.torlelia.android.vi.settings.learnmore;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.google.common.base.Preconditions;
import com.torlelia.android.vi.binding.SettingsLearnMoreBinding;
import com.torlelia.android.vi.settings.BaseSettingsFragment;

/**
 * A learn more screen.
 */
public class LearnMoreFragment extends BaseSettingsFragment {
    SettingsLearnMoreBinding binding;
    LearnMoreViewModelFactory viewModel;

    public static LearnMoreFragment newInstance(LearnMoreContent contents) {
        LearnMoreFragment fragment = new LearnMoreFragment();

        Bundle args = new Bundle();
        args.putString("ARG_CONTENTS", contents.name());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected ViewDataBinding getBinding() {
        getSettingsComponent().inject(this);

        // valueOf reverses name(). A missing argument fails checkNotNull, and an unknown name
        // makes valueOf throw IllegalArgumentException.
        LearnMoreContent contents = LearnMoreContent.valueOf(Preconditions.checkNotNull(getArguments().getString("ARG_CONTENTS")));
        binding.setItem(viewModel.create(contents.items));

        return binding;
    }
}
