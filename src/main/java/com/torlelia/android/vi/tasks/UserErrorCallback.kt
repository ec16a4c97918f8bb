/*
 * Logs a failed user update, with its exception, under the UserSyncTask tag; UserSyncTask passes
 * the shared instance to each updateUser call.
 */
package com.torlelia.android.vi.tasks

import com.torlelia.android.vi.client.ApiClient
import com.torlelia.android.vi.client.ViClientException
import com.torlelia.android.vi.log.AppLogger

private const val TAG = "UserSyncTask"

/**
 * Error callback for user updates.
 */
class UserErrorCallback : ApiClient.ErrorCallback {

    override fun onError(e: ViClientException) {
        AppLogger.errorWithThrowable(TAG, "Failed to update the user.", e)
    }

    companion object {

        val instance = UserErrorCallback()
    }
}
