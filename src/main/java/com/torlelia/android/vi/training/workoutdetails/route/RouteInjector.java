/*
 * Writes the injected presenter and binding straight into RouteActivity's package-private fields;
 * DaggerRouteComponent calls injectPresenter first, then injectBinding.
 */
package com.torlelia.android.vi.training.workoutdetails.route;

import com.torlelia.android.vi.binding.WorkoutRouteActivityBinding;

public final class RouteInjector {
  public static void injectPresenter(RouteActivity instance, RouteMapController presenter) {
    instance.presenter = presenter;
  }

  public static void injectBinding(RouteActivity instance, WorkoutRouteActivityBinding binding) {
    instance.binding = binding;
  }
}
