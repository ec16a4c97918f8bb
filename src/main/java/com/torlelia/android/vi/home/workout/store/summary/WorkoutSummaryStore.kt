/*
 * Compares each card's status string with COMPLETE's name; a null or any other status counts as
 * still to do, and no cards give zero.
 */
package com.torlelia.android.vi.home.workout.store.summary

import com.torlelia.android.vi.home.workout.WorkoutSummary
import com.torlelia.android.vi.models.data.access.plan.PlanWorkoutCard

class WorkoutSummaryStore {
    /**
     * Counts the cards not yet completed.
     */
    fun summarize(cards: List<PlanWorkoutCard>): WorkoutSummary =
        WorkoutSummary(cards.count { it.status != PlanWorkoutCard.Status.COMPLETE.name })
}
