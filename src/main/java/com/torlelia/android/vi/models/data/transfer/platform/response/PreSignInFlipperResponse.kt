/*
 * Holds pre-sign-in flags with defaults of phone number not required and OnboardingMode.CLASSIC,
 * which apply when the constructor gets no value.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response

import com.torlelia.android.vi.models.data.transfer.abtest.OnboardingMode

data class PreSignInFlipperResponse (
    val phoneNumberRequiredForSignUp: Boolean = false,
    val onboardingMode: OnboardingMode = OnboardingMode.CLASSIC
): ViSuccessResponse()
