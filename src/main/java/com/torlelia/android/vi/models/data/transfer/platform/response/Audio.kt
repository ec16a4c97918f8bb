/*
 * Carries a base URI and a list of audio file strings from JSON.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response

import com.fasterxml.jackson.annotation.JsonProperty

data class Audio (
    @JsonProperty("base_uri")
    val baseUri : String,

    @JsonProperty("files")
    val files : List<String>
)
