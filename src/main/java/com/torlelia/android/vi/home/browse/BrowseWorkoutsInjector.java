/*
 * Writes already-built objects into a BrowseWorkoutsActivity, with one overload for the binding
 * field and one for the viewModel field. Both fields must be visible from this package.
 */
package com.torlelia.android.vi.home.browse;

import com.torlelia.android.vi.binding.BrowseWorkoutsActivityBinding;

public final class BrowseWorkoutsInjector {
  public static void inject(BrowseWorkoutsActivity instance, BrowseWorkoutsActivityBinding binding) {
    instance.binding = binding;
  }

  public static void inject(BrowseWorkoutsActivity instance, BrowseWorkoutsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
