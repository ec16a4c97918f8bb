/*
 * Hands the plan's workout cards to WorkoutSummaryStore, so the summary counts plan workouts not
 * yet completed.
 */
package com.torlelia.android.vi.home.workout.store.stats

import com.torlelia.android.vi.home.workout.WorkoutSummary
import com.torlelia.android.vi.home.workout.store.summary.WorkoutSummaryStore
import com.torlelia.android.vi.models.data.access.plan.TrainingPlan

class WorkoutStatsStore(private val summaryStore: WorkoutSummaryStore) {
    fun planSummary(plan: TrainingPlan): WorkoutSummary = summaryStore.summarize(plan.getWorkoutCards())
}
