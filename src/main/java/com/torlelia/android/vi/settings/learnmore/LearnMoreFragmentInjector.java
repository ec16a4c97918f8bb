/*
 * Static setters that dependency injection uses to fill LearnMoreFragment's package-private view
 * model factory and binding fields, replacing any earlier value.
 */
package com.torlelia.android.vi.settings.learnmore;

import com.torlelia.android.vi.binding.SettingsLearnMoreBinding;

/*
 * Injects the LearnMoreFragment
 */
public final class LearnMoreFragmentInjector {
    public static void injectViewModel(LearnMoreFragment fragment, LearnMoreViewModelFactory viewModel) {
        fragment.viewModel = viewModel;
    }

    public static void injectBinding(LearnMoreFragment fragment, SettingsLearnMoreBinding binding) {
        fragment.binding = binding;
    }
}
