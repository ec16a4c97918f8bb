/*
 * Writes the activity's package-private binding and viewModel fields directly, so it must share
 * the activity's package.
 */
package com.torlelia.android.vi.demo.logs;

import com.torlelia.android.vi.binding.LogsActivityBinding;

public final class ViewLogsInjector {
  public static void setViewModel(ViewLogsActivity instance, ViewLogsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void setBinding(ViewLogsActivity instance, LogsActivityBinding binding) {
    instance.binding = binding;
  }
}
