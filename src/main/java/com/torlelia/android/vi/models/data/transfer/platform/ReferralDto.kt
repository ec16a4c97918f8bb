/*
 * Jackson DTO of five referral strings; bare @JsonProperty keys each by its property name, and
 * each defaults to empty.
 */
package com.torlelia.android.vi.models.data.transfer.platform

import com.fasterxml.jackson.annotation.JsonProperty

data class ReferralDto(
    @JsonProperty
    val source: String = "",

    @JsonProperty
    val campaign: String = "",

    @JsonProperty
    val medium: String = "",

    @JsonProperty
    val content: String = "",

    @JsonProperty
    val term: String = ""
)
