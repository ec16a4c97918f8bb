package com.torlelia.android.vi.home.workout.category

import com.torlelia.vi.training.models.data.access.workouts.ActivityType

/**
 * Data class, so categories with the same activity type compare equal.
 */
data class WorkoutCategory(val activityType: ActivityType)
