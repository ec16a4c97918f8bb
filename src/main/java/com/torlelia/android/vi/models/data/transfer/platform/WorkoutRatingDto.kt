/*
 * Carries a score, a tag list and a comment under JSON keys of the same names, all read-only and
 * defaulting to null.
 */
package com.torlelia.android.vi.models.data.transfer.platform

import com.fasterxml.jackson.annotation.JsonProperty

data class WorkoutRatingDto (
    @JsonProperty("userScore")  val userScore: Double? = null,
    @JsonProperty("tags")  val tags: List<String>? = null,
    @JsonProperty("comment")  val comment: String? = null)
