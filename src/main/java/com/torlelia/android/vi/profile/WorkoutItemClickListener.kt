/*
 * Receives taps on workout history rows, with the tapped item as the argument.
 */
package com.torlelia.android.vi.profile

interface WorkoutItemClickListener {
    fun onItemClick(item: WorkoutHistoryItem)
}
