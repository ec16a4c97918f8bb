/*
 * Builds a stored training plan from its transfer object and turns the plan's cards back into
 * transfer objects.
 */
package com.torlelia.android.vi.models.data.converters

import com.torlelia.android.vi.models.data.access.WorkoutCard
import com.torlelia.android.vi.models.data.access.plan.PlanDay
import com.torlelia.android.vi.models.data.access.plan.PlanWorkoutCard
import com.torlelia.android.vi.models.data.access.plan.TrainingPlan
import com.torlelia.android.vi.models.data.transfer.platform.cards.plan.PlanWorkoutCardDto
import com.torlelia.android.vi.models.data.transfer.platform.cards.plan.TrainingPlanDto
import java.util.Date

class TrainingPlanConverter {

    /**
     * Each workout in the transfer object is resolved through the cards map by its cardId; the !!
     * operators throw if a workout has no card or its cardId is missing from the map.
     */
    fun toDao(dto: TrainingPlanDto, firstDayOfWeek: PlanDay, startOfWeek: Date, cards: Map<String, WorkoutCard>): TrainingPlan {

        return TrainingPlan(
            firstDayOfWeek.name,
            startOfWeek,
            dto.curatedFirstRun,
            dto.cards.workouts.map { PlanWorkoutCard(it.syncId, cards[it.workoutCard!!.cardId]!!, it.status.name, it.volumeAchieved) }
        )
    }

    /**
     * Sends only the syncId, status and volume, with the status string parsed back to the enum;
     * the linked workout card is left out.
     */
    fun cardsToDto(dao: TrainingPlan): List<PlanWorkoutCardDto> =
        dao.getWorkoutCards().map { PlanWorkoutCardDto(it.syncId, PlanWorkoutCard.Status.valueOf(it.status), it.volumeAchieved) }
}
