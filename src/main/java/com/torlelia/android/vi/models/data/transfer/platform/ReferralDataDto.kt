/*
 * Jackson DTO pairing visitor_id with a ReferralDto, defaulting to an empty string and an empty
 * ReferralDto.
 */
package com.torlelia.android.vi.models.data.transfer.platform

import com.fasterxml.jackson.annotation.JsonProperty

data class ReferralDataDto(
    @JsonProperty("visitor_id")
    val visitor_id: String = "",
    @JsonProperty("referral")
    val referral: ReferralDto = ReferralDto()
)
