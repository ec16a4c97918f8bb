/*
 * Carries only the has_active_subscription flag, without the Details that
 * RegisterSubscriptionResponse includes.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response

import com.fasterxml.jackson.annotation.JsonProperty

data class SubscriptionStatusResponse (
    @JsonProperty("has_active_subscription")
    val hasActiveSubscription : Boolean,
)
