/*
 * Carries workout cards under the JSON key cards; the list is empty when no value is passed.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response

import com.fasterxml.jackson.annotation.JsonProperty
import com.torlelia.android.vi.models.data.transfer.platform.cards.WorkoutCardDto

data class WorkoutCardsResponse(
    @JsonProperty("cards")
    val cards: List<WorkoutCardDto> = emptyList()
)
