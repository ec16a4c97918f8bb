/*
 * Pairs a plan's own tracking fields with a workout card that is read from the same flat JSON
 * object.
 */
package com.torlelia.android.vi.models.data.transfer.platform.cards.plan

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonUnwrapped
import com.torlelia.android.vi.models.data.access.plan.PlanWorkoutCard
import com.torlelia.android.vi.models.data.transfer.platform.cards.WorkoutCardDto

data class PlanWorkoutCardDto(
    @JsonProperty("sync_id") @field:JsonProperty("sync_id") val syncId: String,
    @JsonProperty("status") val status: PlanWorkoutCard.Status = PlanWorkoutCard.Status.INCOMPLETE,
    @JsonProperty("volume_achieved") @field:JsonProperty("volume_achieved") val volumeAchieved: Int = 0,
) {
    /**
     * This property is set only when JSON is read. Unwrapping takes the card's keys from this
     * object's own level, and WRITE_ONLY drops the card when writing.
     */
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    @JsonUnwrapped
    var workoutCard: WorkoutCardDto? = null
        private set
}
