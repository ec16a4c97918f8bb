package com.torlelia.android.vi.home.workout.model

/**
 * A tile on Home for one kind of workout: its picture and its name.
 */
interface WorkoutModel {
    val imageRes: Int?
    val titleRes: Int
}
