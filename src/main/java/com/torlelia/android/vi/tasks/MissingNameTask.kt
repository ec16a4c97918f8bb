package com.torlelia.android.vi.tasks

import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.setup.NameManager
import com.torlelia.android.vi.di2.ServiceTask
import com.torlelia.android.vi.util.UserHelper
import io.realm.Realm

/**
 * Downloads the name files for the user's effective name, if one is set.
 */
class MissingNameTask(realm: Realm,
                      userHelper: UserHelper,
                      nameManager: NameManager) : ServiceTask() {

    /**
     * All the work happens during construction, so any exception from getUser escapes from the
     * constructor.
     */
    init {
        AppLogger.debug(TAG, "Starting")
        val effectiveName = userHelper.getUser(realm).getEffectiveName()
        // Without an effective name, nothing is downloaded.
        if (effectiveName != null) {
            AppLogger.debug(TAG, "Effective Name is set, downloading name files (if missing)")
            nameManager.downloadNameFiles(effectiveName)
        }
    }

    companion object {
        const val TAG: String = "MissingNameTask"
    }
}
