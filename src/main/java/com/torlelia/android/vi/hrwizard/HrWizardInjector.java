/*
 * Static setters that write into HrWizardActivity's package-private fields. The component calls
 * setBinding, setViewModel and setDevice in that order, and none of them checks for null.
 */
package com.torlelia.android.vi.hrwizard;

import com.torlelia.android.vi.binding.HrWizardActivityBinding;
import com.torlelia.android.vi.device.sensor.ViAppController;

public final class HrWizardInjector {
  public static void setDevice(HrWizardActivity instance, ViAppController device) {
    instance.device = device;
  }

  public static void setBinding(HrWizardActivity instance, HrWizardActivityBinding binding) {
    instance.binding = binding;
  }

  public static void setViewModel(HrWizardActivity instance, HrWizardViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
