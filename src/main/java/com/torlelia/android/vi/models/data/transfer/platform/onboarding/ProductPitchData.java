package com.torlelia.android.vi.models.data.transfer.platform.onboarding;

/**
 * The "product_pitch_data" object of a ProductPitchResponse; nothing reads its fields.
 */
public class ProductPitchData {
}
