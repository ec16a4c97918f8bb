/*
 * Static setters that write dependencies straight into fields of an InRunActivity, one field per
 * method; none checks for null and each call overwrites the field's current value, so the caller
 * alone decides which instances the activity ends up holding.
 */
package com.torlelia.android.vi.training.inrun;

import com.torlelia.android.vi.binding.InRunActivityBinding;
import com.torlelia.android.vi.device.sensor.ViAppController;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.training.inrun.multistat.MultiStatViewModel;

public final class InRunActivityInjector {
  public static void injectViewModel(InRunActivity instance, InRunViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectBinding(InRunActivity instance, InRunActivityBinding binding) {
    instance.binding = binding;
  }

  public static void injectDevice(InRunActivity instance, ViAppController device) {
    instance.viAppController = device;
  }

  /**
   * The AppPreferences passed as session ends up in the field appPreferences.
   */
  public static void injectSession(InRunActivity instance, AppPreferences session) {
    instance.appPreferences = session;
  }

  public static void injectMultiStatViewModel(InRunActivity instance,
                                              MultiStatViewModel multiStatViewModel) {
    instance.multiStatViewModel = multiStatViewModel;
  }
}
