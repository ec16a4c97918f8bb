/*
 * Jackson DTO grouping header texts, a campaign id and the Product list for one display.
 */
package com.torlelia.android.vi.models.data.transfer.platform

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * products defaults to an empty list yet stays nullable, so readers must handle both cases.
 */
data class ProductsData(
    @JsonProperty("header")
    val header: String? = null,

    @JsonProperty("products")
    val products: List<Product>? = emptyList(),

    @JsonProperty("button_text")
    val buttonText: String? = null,

    @JsonProperty("campaign_id")
    val campaignId: String? = null,

    @JsonProperty("description")
    val description: String? = null,

    @JsonProperty("background")
    val background: String? = null,
)
