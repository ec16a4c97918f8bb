/*
 * Holds one workout history row's id and display-ready date, name and distance text.
 */
package com.torlelia.android.vi.profile

data class WorkoutHistoryItem(val id: String,
                              val date: String,
                              val workoutName: String,
                              val volume: String)
