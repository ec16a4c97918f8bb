/*
 * Builds RouteMapController instances from two providers, one for the activity and one for the
 * workout; each get call fetches both values afresh and constructs a new controller, so nothing is
 * cached here.
 */
package com.torlelia.android.vi.training.workoutdetails.route;

import androidx.appcompat.app.AppCompatActivity;

import com.torlelia.android.vi.models.data.access.Workout;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RouteMapController_Factory implements Factory<RouteMapController> {
    private final Provider<AppCompatActivity> activityProvider;
    private final Provider<Workout> workoutProvider;

    @Override
    public RouteMapController get() {
        return newInstance();
    }

    public RouteMapController_Factory(Provider<AppCompatActivity> activityProvider, Provider<Workout> workoutProvider) {
        this.activityProvider = activityProvider;
        this.workoutProvider = workoutProvider;
    }

    public RouteMapController newInstance() {
        // Provider order matches the constructor: activity first, then workout.
        return new RouteMapController(activityProvider.get(), workoutProvider.get());
    }

    /**
     * Static entry point that wraps the given providers in a new factory without calling them yet.
     */
    public static RouteMapController_Factory create(Provider<AppCompatActivity> activityProvider, Provider<Workout> workoutProvider) {
        return new RouteMapController_Factory(activityProvider, workoutProvider);
    }

}
