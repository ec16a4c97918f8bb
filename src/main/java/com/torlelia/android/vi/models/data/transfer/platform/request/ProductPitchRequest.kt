/*
 * Request body carrying a width and a height, both as Double values.
 */
package com.torlelia.android.vi.models.data.transfer.platform.request

data class ProductPitchRequest(
    val width: Double,
    val height: Double
)
