/*
 * Static setters that write the failed page fragment's package-private binding and viewModel
 * fields directly, which works because both classes share this package.
 */
package com.torlelia.android.vi.hrwizard.di;

import com.torlelia.android.vi.binding.HrFailedFragmentBinding;

public final class HrFailedFragmentInjector {
    public static void setBinding(HrFailedFragment instance, HrFailedFragmentBinding binding) {
        instance.binding = binding;
    }

    public static void setViewModel(HrFailedFragment instance, HrFailedViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
