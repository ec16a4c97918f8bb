/*
 * Groups the ux_logic and events_logic entries; either one may be null, so callers must check.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response

import com.fasterxml.jackson.annotation.JsonProperty

data class ConfigurationFiles (
    @JsonProperty("ux_logic")
    val uxLogic : ConfigurationClass?,

    @JsonProperty("events_logic")
    val eventsLogic : ConfigurationClass?
)
