/*
 * Logs a successful user update under the UserSyncTask tag. onSuccess only delegates to
 * logSuccess, which ignores the response, and UserSyncTask passes the shared instance to each
 * update.
 */
package com.torlelia.android.vi.tasks

import com.torlelia.android.vi.client.ApiClient
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.transfer.platform.response.UserResponse

private const val TAG = "UserSyncTask"

/**
 * Success callback for user updates.
 */
class UserSuccessCallback<T> : ApiClient.SuccessCallback<UserResponse> {

    override fun onSuccess(o: UserResponse) {
        logSuccess(o)
    }

    fun logSuccess(o: UserResponse) {
        AppLogger.info(TAG, "User updated successfully.")
    }

    companion object {

        val instance = UserSuccessCallback<Any>()
    }
}
