/*
 * Root of a training plan: a cards object that holds workout and rest-day lists.
 */
package com.torlelia.android.vi.models.data.transfer.platform.cards.plan

import com.fasterxml.jackson.annotation.JsonProperty

data class TrainingPlanDto(
    @JsonProperty("cards") val cards: CardsDto,
    @JsonProperty("curated_first_run") val curatedFirstRun: Boolean = false
) {
    /**
     * Both lists default to empty, as curated_first_run defaults to false.
     */
    data class CardsDto(
        @JsonProperty("workouts") val workouts: List<PlanWorkoutCardDto> = emptyList(),
        @JsonProperty("rest_days") val restDays: List<PlanRestDayCardDto> = emptyList()
    )
}
