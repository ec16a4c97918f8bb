/*
 * Request body for registering a purchase receipt with its product, period, platform, environment
 * and referral details.
 */
package com.torlelia.android.vi.models.data.transfer.platform.request

import com.fasterxml.jackson.annotation.JsonProperty
import com.torlelia.android.vi.models.data.transfer.platform.ReferralDto

data class RegisterReceiptRequest(
    @field:JsonProperty("promotion_code") val promotionCode: String?,
    val receipt: String,
    val platform: String,
    val environment: String,
    @field:JsonProperty("package_name") val packageName: String,
    @field:JsonProperty("product_id") val productId: String,
    val period: String,
    @field:JsonProperty("visitor_id") val visitorId: String = "",
    val referral: ReferralDto,
)
