/*
 * Logs a failed referral upload as a warning; the shared instance is passed to ApiClient by
 * ReferralHelper.
 */
package com.torlelia.android.vi.util

import com.torlelia.android.vi.client.ApiClient
import com.torlelia.android.vi.client.ViClientException
import com.torlelia.android.vi.log.AppLogger

internal class UpdateErrorCallback : ApiClient.ErrorCallback {
    override fun onError(ex: ViClientException) {
        AppLogger.warnWithThrowable("ReferralHelper", "Failed to update Referral data", ex)
    }

    companion object {
        val instance = UpdateErrorCallback()
    }
}
