package com.torlelia.android.vi.home.workout

import com.torlelia.android.vi.home.BadgeViewData
import com.torlelia.android.vi.home.WorkoutCardViewData
import com.torlelia.android.vi.home.WorkoutCardViewDataMapper
import com.torlelia.android.vi.models.data.access.WorkoutCard
import com.torlelia.android.vi.models.data.access.plan.PlanWorkoutCard
import com.torlelia.android.vi.models.data.access.plan.TrainingPlan

/**
 * Turns the stored plan and workout cards into the cards Home lists.
 */
class WorkoutSession(private val mapper: WorkoutCardViewDataMapper) {

    /**
     * Plan cards in plan order; a completed one carries the COMPLETED badge and every card its sync id.
     */
    fun planCards(plan: TrainingPlan): List<WorkoutCardViewData> =
        plan.getWorkoutCards().mapNotNull { planCard ->
            planCard.workoutCard?.let {
                val done = planCard.status == PlanWorkoutCard.Status.COMPLETE.name
                mapper.toWorkoutCardViewData(it, planCard.syncId,
                    if (done) BadgeViewData.BadgeStatus.COMPLETED else BadgeViewData.BadgeStatus.DEFAULT)
            }
        }

    fun libraryCards(cards: List<WorkoutCard>): List<WorkoutCardViewData> =
        cards.map { mapper.toWorkoutCardViewData(it) }
}
