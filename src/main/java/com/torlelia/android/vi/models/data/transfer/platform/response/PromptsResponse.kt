/*
 * Pairs the Audio block with prompts keyed by string, where each key holds a list of
 * PromptVariation entries.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response

import com.fasterxml.jackson.annotation.JsonProperty
import com.torlelia.android.vi.models.data.transfer.prompts.PromptVariation

data class PromptsResponse (
    @JsonProperty("audio")
    val audio: Audio,

    @JsonProperty("prompts")
    val prompts: Map<String, List<PromptVariation>>
)
