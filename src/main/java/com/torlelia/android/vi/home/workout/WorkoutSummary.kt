package com.torlelia.android.vi.home.workout

/**
 * Header of the training plan on Home; count is the number of plan workouts still to do.
 */
class WorkoutSummary(val count: Int)
