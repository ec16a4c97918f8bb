/*
 * Request body sending a list of plan workout cards in one update.
 */
package com.torlelia.android.vi.models.data.transfer.platform.request

import com.torlelia.android.vi.models.data.transfer.platform.cards.plan.PlanWorkoutCardDto

data class TrainingPlanUpdateRequest(
    val cards: List<PlanWorkoutCardDto>
)
