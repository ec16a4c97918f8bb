/*
 * Writes VerbosityFragment's injected fields directly, which works because those fields are
 * package-visible and this class is in the same package.
 */
package com.torlelia.android.vi.settings.verbosity;

import com.torlelia.android.vi.binding.SettingsVerbosityLevelBinding;

/**
 * Sets the injected fields of {@link VerbosityFragment}.
 */
public final class VerbosityFragmentInjector {
    public static void setViewModel(VerbosityFragment fragment, VerbosityViewModel viewModel) {
        fragment.viewModel = viewModel;
    }

    public static void setBinding(VerbosityFragment fragment, SettingsVerbosityLevelBinding binding) {
        fragment.binding = binding;
    }
}
