/*
 * Binds the file_url and last_updated JSON keys to plain strings, and does not parse the
 * timestamp.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response

import com.fasterxml.jackson.annotation.JsonProperty

data class ConfigurationClass(
    @JsonProperty("file_url")
    val fileUrl : String,
    @JsonProperty("last_updated")
    val lastUpdated : String
)
