/*
 * Static setters that assign CheckingHrFragment's package-private binding and view model fields
 * for the injection code.
 */
package com.torlelia.android.vi.hrwizard.di;

import com.torlelia.android.vi.binding.HrCheckingFragmentBinding;

public final class CheckingHrMembersInjector {
  public static void setBinding(CheckingHrFragment instance, HrCheckingFragmentBinding binding) {
    instance.binding = binding;
  }

  public static void setViewModel(CheckingHrFragment instance, CheckingHrViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
