/*
 * Logs a successful referral upload at debug level; ReferralHelper passes the shared instance.
 */
package com.torlelia.android.vi.util

import com.torlelia.android.vi.client.ApiClient
import com.torlelia.android.vi.log.AppLogger

internal class UpdateSuccessCallback : ApiClient.SuccessCallback<Void?> {
    override fun onSuccess(t: Void?) {
        AppLogger.debug("ReferralHelper", "Updated Referral data successfully")
    }

    companion object {
        val instance = UpdateSuccessCallback()
    }
}
