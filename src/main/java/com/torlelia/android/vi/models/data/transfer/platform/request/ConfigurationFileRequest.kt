/*
 * Request body carrying two logic strings, sent under the snake_case keys ux_logic and
 * events_logic.
 */
package com.torlelia.android.vi.models.data.transfer.platform.request

import com.fasterxml.jackson.annotation.JsonProperty

data class ConfigurationFileRequest(
    @field:JsonProperty("ux_logic") val uxLogic: String,
    @field:JsonProperty("events_logic") val eventsLogic: String
)
