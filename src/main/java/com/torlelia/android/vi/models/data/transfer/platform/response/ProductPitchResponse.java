/*
 * Response exposing ProductPitchData as a public, mutable field.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.torlelia.android.vi.models.data.transfer.platform.onboarding.ProductPitchData;

public class ProductPitchResponse extends ViResponse {
    /**
     * Read from the snake_case key "product_pitch_data".
     */
    @JsonProperty("product_pitch_data")
    public ProductPitchData productPitchData;
}
