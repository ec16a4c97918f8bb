/*
 * Jackson DTO for one product entry, mapping snake_case JSON keys onto nullable, mutable
 * properties.
 */
package com.torlelia.android.vi.models.data.transfer.platform

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every parameter has a default, so Jackson gets a no-argument constructor and missing keys leave
 * fields null.
 */
data class Product(
    @JsonProperty("badge")
    var badge: String? = null,

    @JsonProperty("ribbon")
    var ribbon: String? = null,

    @JsonProperty("additional_information")
    var additionalInfo: String? = null,

    @JsonProperty("id")
    var id: String? = null,

    @JsonProperty("title")
    var title: String? = null,

    @JsonProperty("message")
    var message: String? = null,
)
