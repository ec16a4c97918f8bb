/*
 * Static setters that write the profile fragment's package-private binding and viewModel fields
 * directly, which works because both classes share this package.
 */
package com.torlelia.android.vi.hrwizard.di;

import com.torlelia.android.vi.binding.HrSuccessFragmentBinding;

public final class HrProfileFragmentInjector {
    public static void setBinding(HrProfileFragment instance, HrSuccessFragmentBinding binding) {
        instance.binding = binding;
    }

    public static void setViewModel(HrProfileFragment instance, HrSuccessViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
