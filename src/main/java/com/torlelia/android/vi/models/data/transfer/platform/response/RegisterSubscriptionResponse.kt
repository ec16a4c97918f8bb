/*
 * Reports whether a subscription is active, with Details that may be null, so callers must check.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response

import com.fasterxml.jackson.annotation.JsonProperty

data class RegisterSubscriptionResponse (
    @JsonProperty("has_active_subscription")
    val hasActiveSubscription : Boolean,

    @JsonProperty("details")
    val details : Details?,
)
