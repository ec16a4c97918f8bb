/*
 * Binds the workout-details chart pager once, in the constructor, and keeps no state, so building
 * an instance is the whole job.
 */
package com.torlelia.android.vi.training.workoutdetails.charts;

import com.torlelia.android.vi.binding.ActivityWorkoutDetailsBinding;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint;

import io.realm.RealmResults;

public class ActivePointsBinder {

    public ActivePointsBinder(
            Workout workout,
            ActivityWorkoutDetailsBinding binding,
            ChartPagerAdapterFactory pagerFactory) {
        // Only points whose active field is true reach the charts; if there are none, the adapter
        // still gets an empty result.
        RealmResults<WorkoutTrackPoint> points = workout.getWorkoutTrackPoints().where()
                                              .equalTo("active", true).findAll();

        binding.includeBar.pager.setAdapter(pagerFactory.create(points));
    }
}
