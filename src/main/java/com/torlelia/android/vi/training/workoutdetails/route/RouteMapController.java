/*
 * Holds the activity and workout for the route map screen; on creation it asks RouteMapHelper to
 * draw the workout's route, and the close handler finishes the activity.
 */
package com.torlelia.android.vi.training.workoutdetails.route;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.models.data.access.Workout;

public class RouteMapController extends BaseViewModel {
    private final AppCompatActivity activity;
    private final Workout workout;

    public RouteMapController(AppCompatActivity activity, Workout workout) {
        this.activity = activity;
        this.workout = workout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called after super.onCreate; the route itself appears later, once the map fragment
        // delivers its map.
        RouteMapHelper.drawRoute(activity, workout);
    }

    public void onCloseClick(View view) {
        activity.finish();
    }
}
