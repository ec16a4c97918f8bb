package com.torlelia.android.vi.models.data.transfer.abtest

import com.fasterxml.jackson.annotation.JsonProperty

//region Onboarding Mode Enum
enum class OnboardingMode {
    /**
     * Each constant maps to the lowercase JSON string above it, not to its own name.
     */
    @JsonProperty("classic")
    CLASSIC,
    @JsonProperty("onboarding_training_plan")
    ONBOARDING_TRAINING_PLAN,

    @JsonProperty("onboarding_curated_first_run")
    ONBOARDING_CURATED_FIRST_RUN
}
//endregion Onboarding Mode Enum
