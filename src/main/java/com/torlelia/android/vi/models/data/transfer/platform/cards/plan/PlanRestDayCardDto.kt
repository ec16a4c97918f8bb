/*
 * Holds one rest day of a training plan, read from JSON as four non-null strings.
 */
package com.torlelia.android.vi.models.data.transfer.platform.cards.plan

import com.fasterxml.jackson.annotation.JsonProperty

data class PlanRestDayCardDto(
    @JsonProperty("id") val id: String,
    @JsonProperty("day") val day: String,
    @JsonProperty("title") val title: String,
    @JsonProperty("description") val description: String
)
