/*
 * Reports a boolean result for a change, whose type defaults to user-profile.
 */
package com.torlelia.android.vi.models.data.transfer.platform.request

data class ConfirmChangeRequest(
    val changeType: String = "user-profile",
    val result: Boolean
)
