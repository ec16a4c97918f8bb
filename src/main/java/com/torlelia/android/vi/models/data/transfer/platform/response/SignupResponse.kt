/*
 * Holds a signup result with a non-null userId and a nullable userData; its JSON keys are
 * camelCase, unlike the snake_case keys in the other responses here.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response

import com.fasterxml.jackson.annotation.JsonProperty
import com.torlelia.android.vi.models.data.transfer.platform.UserData

data class SignupResponse(
    @JsonProperty("userId")
    val userId: String,

    @JsonProperty("userData")
    val userData: UserData?
) : ViSuccessResponse()
