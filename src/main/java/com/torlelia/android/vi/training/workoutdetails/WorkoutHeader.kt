/*
 * Supplies a workout's display title and start date, recomputing both on every read from the
 * activity, workout and helper passed in at construction.
 */
package com.torlelia.android.vi.training.workoutdetails

import android.app.Activity
import com.torlelia.android.vi.models.data.access.Workout
import com.torlelia.android.vi.util.WorkoutHelper
import java.text.SimpleDateFormat
import java.util.Locale

class WorkoutHeader(private val activity: Activity, private val workout: Workout,
                    private val workoutHelper: WorkoutHelper) {

    /**
     * Twelve-hour clock with an AM/PM marker, and the locale is fixed when this header is built.
     */
    private val dateFormat = SimpleDateFormat("MMM d, yyyy hh:mm a", Locale.getDefault())

    val title: String
        get() = workoutHelper.getTitle(activity, workout)

    val startDate: String
        get() = dateFormat.format(workout.startTime)
}
