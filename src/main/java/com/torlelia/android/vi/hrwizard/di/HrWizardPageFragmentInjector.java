/*
 * Static setters that write the wizard page fragment's package-private binding and viewModel
 * fields directly, which works because both classes share this package.
 */
package com.torlelia.android.vi.hrwizard.di;

import com.torlelia.android.vi.binding.HrResizeFragmentBinding;

public final class HrWizardPageFragmentInjector {
    public static void setBinding(HrWizardPageFragment instance, HrResizeFragmentBinding binding) {
        instance.binding = binding;
    }

    public static void setViewModel(HrWizardPageFragment instance, ResizeViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
