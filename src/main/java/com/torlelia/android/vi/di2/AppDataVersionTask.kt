package com.torlelia.android.vi.di2

import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.User
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults

/**
 * Keeps the user's app data version, incrementing it from the user results at most once per throttle interval.
 */
class AppDataVersionTask(private val realm: Realm) : ServiceTask() {

    /**
     * Holds a copy seeded from the first user. It stays 0 when no user exists.
     */
    private var appDataVersion: Int = 0
    private val users = realm.where(User::class.java).findAll()
    private var lastUpdateTime: Long = 0
    private val throttleIntervalMillis = 500L

    private val resultsListener = RealmChangeListener<RealmResults<User>>(::tryUpdate)

    init {
        //seed with the first entry version
        users?.firstOrNull()?.let {
            appDataVersion = it.appDataVersion
            AppLogger.debug(TAG, "Current count from user obj: " + users?.firstOrNull()?.appDataVersion)
        }

        users?.addChangeListener(resultsListener)
    }

    private fun tryUpdate(users: RealmResults<User>) {
        val currentTime = System.currentTimeMillis()
        // Strictly greater than: with the last accepted change at 1000 ms, a change at 1500 is
        // skipped and one at 1501 runs.
        if (currentTime - lastUpdateTime > throttleIntervalMillis) {
            lastUpdateTime = currentTime
            // No update runs while a transaction is already open, because executeTransaction
            // cannot be nested. lastUpdateTime has already advanced, so the throttle window
            // restarts anyway.
            realm.takeIf { !it.isInTransaction }?.executeTransaction {
                applyAppDataVersion()
            }
        }
        AppLogger.debug(TAG, "Current count: " + users.firstOrNull()?.appDataVersion)
    }

    /**
     * Increments the app data version and stores it on the first user.
     */
    private fun applyAppDataVersion() {
        val user = users.firstOrNull() ?: return
        appDataVersion = user.appDataVersion + 1
        user.appDataVersion = appDataVersion
    }

    companion object {
        const val TAG: String = "AppDataVersionTask"
    }
}
