/*
 * Holds subscription details from JSON: both ids are non-null strings, while name and both dates
 * are nullable strings that are not parsed.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response

import com.fasterxml.jackson.annotation.JsonProperty

data class Details (
    @JsonProperty("subscription_id")
    val subscriptionId : String,

    @JsonProperty("name")
    val name : String?,

    @JsonProperty("product_id")
    val productId : String,

    @JsonProperty("trial_expiration_date")
    val trialExpirationDate : String?,

    @JsonProperty("next_renewal_date")
    val nextRenewalDate : String?
)
