package com.torlelia.android.vi.widget

import com.torlelia.android.vi.home.workout.model.WorkoutModel

/**
 * Receives the workout tile the user picked.
 */
fun interface WidgetModel {
    fun onWorkoutSelected(workoutModel: WorkoutModel)
}
