/*
 * Refreshes user config once as a side effect of construction: init logs and then calls
 * refreshUserConfig, and the class keeps no state.
 */
package com.torlelia.android.vi.tasks

import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.di2.ServiceTask
import com.torlelia.android.vi.util.UserConfigHelper

class UserConfigTask(userConfigHelper: UserConfigHelper) : ServiceTask() {

    init {
        AppLogger.debug(TAG, "Starting UserConfigTask")
        userConfigHelper.refreshUserConfig()
    }

    companion object {
        private const val TAG = "UserConfigTask"
    }
}
