/*
 * Holds a start and end pair, both kept as plain strings.
 */
package com.torlelia.android.vi.models.data.transfer.platform.common

import com.fasterxml.jackson.annotation.JsonProperty

data class DateRange(
    @JsonProperty("start") val start: String,
    @JsonProperty("end") val end: String
)
