/*
 * Static setters that write the insert-earbuds fragment's package-private binding and viewModel
 * fields directly, which works because both classes share this package.
 */
package com.torlelia.android.vi.hrwizard.di;

import com.torlelia.android.vi.binding.HrInsertEarbudsFragmentBinding;

public final class InsertEarbudsFragmentInjector {
    public static void setBinding(InsertEarbudsFragment instance, HrInsertEarbudsFragmentBinding binding) {
        instance.binding = binding;
    }

    public static void setViewModel(InsertEarbudsFragment instance, InsertEarbudsViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
