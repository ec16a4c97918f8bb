/*
 * Callback that receives a WorkoutCardViewData through its single onResult method.
 */
package com.torlelia.android.vi.home

interface OnResultListener {
    fun onResult(workoutCard: WorkoutCardViewData)
}
