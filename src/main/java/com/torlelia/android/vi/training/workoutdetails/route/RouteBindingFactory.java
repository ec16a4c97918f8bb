/*
 * Produces the route screen's binding by resolving the Activity and the LayoutInflater from their
 * providers and passing them to RouteModule.provideBinding, throwing if that returns null. Every
 * get() repeats the window changes and the inflation, which is why DaggerRouteComponent wraps this
 * factory in DoubleCheck so that it runs once per component.
 */
package com.torlelia.android.vi.training.workoutdetails.route;

import android.app.Activity;
import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.WorkoutRouteActivityBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RouteBindingFactory implements Factory<WorkoutRouteActivityBinding> {
  private final RouteActivity.RouteModule module;

  private final Provider<Activity> activityProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  public RouteBindingFactory(RouteActivity.RouteModule module, Provider<Activity> activityProvider,
      Provider<LayoutInflater> inflaterProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public WorkoutRouteActivityBinding get() {
    // The Activity is resolved before the inflater, which matches the parameter order of
    // provideBinding.
    return provideBinding(module, activityProvider.get(), inflaterProvider.get());
  }

  public static RouteBindingFactory create(RouteActivity.RouteModule module,
      Provider<Activity> activityProvider, Provider<LayoutInflater> inflaterProvider) {
    return new RouteBindingFactory(module, activityProvider, inflaterProvider);
  }

  public static WorkoutRouteActivityBinding provideBinding(RouteActivity.RouteModule instance,
      Activity activity, LayoutInflater inflater) {
    // A null result throws NullPointerException here rather than reaching RouteActivity's binding
    // field.
    return Preconditions.checkNotNull(instance.provideBinding(activity, inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
