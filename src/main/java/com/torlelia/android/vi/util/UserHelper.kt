/*
 * Looks up, creates and updates the first User row in Realm. getUser insists the row exists, while
 * getOrCreateUser creates one with fresh settings, event history and device info when none is
 * found. updateUser and applySignupSettings build on getOrCreateUser and write inside transactions
 * on the realm passed in, which the caller owns.
 */
package com.torlelia.android.vi.util

import com.google.common.base.Optional
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.EventHistory
import com.torlelia.android.vi.models.data.access.Settings
import com.torlelia.android.vi.models.data.access.User
import com.torlelia.android.vi.models.data.converters.UserConverter
import com.torlelia.android.vi.models.data.transfer.platform.SettingsData
import com.torlelia.android.vi.models.data.transfer.platform.UserData
import com.torlelia.android.vi.models.data.transfer.platform.response.SignupResponse
import com.torlelia.vi.training.models.data.access.user.TrainerSettings.VerbosityLevel
import io.realm.Realm
import java.util.concurrent.Callable
import javax.inject.Inject

/**
 * Helper class that deals with untangling the [User] to be used in the [RealmHelper].
 */
class UserHelper @Inject constructor() {
    /**
     * Throws IllegalStateException when no User row exists, so callers that cannot tolerate
     * absence fail fast.
     */
    fun getUser(realm: Realm): User {
        return findUser(realm).let {
            if (!it.isPresent) {
                throw IllegalStateException("Required user is missing.")
            }
            it.get() as User
        }
    }

    fun findUser(realm: Realm): Optional<User> {
        return RealmHelper.findFirstOptional(realm, User::class.java)
    }

    fun getOrCreateUser(realm: Realm): User {
        val user = findUser(realm)
        if (user.isPresent) {
            return user.get() as User
        }
        // The nested objects are filled before copyToRealm so that the managed copy includes them.
        val newUser = User().also {
            it.settings = Settings()
            it.eventHistory = EventHistory()
            DeviceInfo.fillDeviceInfo(it.mobileDevice)
        }
        // Only the copy runs inside the transaction; the unmanaged object is built outside it.
        return RealmHelper.runInTransaction(realm, object : Callable<User> {
            override fun call(): User {
                return realm.copyToRealm(newUser)
            }
        })
    }

    fun updateUser(realm: Realm, userId: String, userData: UserData): User {
        val user = getOrCreateUser(realm)
        realm.executeTransaction(object : Realm.Transaction {
            override fun execute(transactionRealm: Realm?) {
                // The userId is set first, and then the converter applies the remaining fields
                // from userData in the same transaction.
                user.userId = userId
                UserConverter.updateDao(realm, user, userData)
            }
        })
        return user
    }

    fun applySignupSettings(realm: Realm, signupResponse: SignupResponse) {
        val user = getOrCreateUser(realm)
        realm.executeTransaction(object : Realm.Transaction {
            // Only the verbosity level is taken from the signup response; no other settings are
            // changed here.
            override fun execute(realm: Realm?) {
                val settings = user.settings
                settings.verbosityLevel = parseVerbosity(signupResponse.userData?.settings)
            }
        })
    }

    /**
     * Falls back to defaultVerbosity whenever VerbosityLevel.valueOfOrNull gives null. For
     * example, an unrecognised server value yields TWO and logs it as bad. A null settingsData
     * passes a null level on unchanged.
     */
    private fun parseVerbosity(settingsData: SettingsData?): VerbosityLevel {
        val level = settingsData?.verbosityLevel
        val verbosity = VerbosityLevel.valueOfOrNull(level)
        val defaultRet: VerbosityLevel
        defaultRet = verbosity ?: run {
            defaultVerbosity
        }
        if (verbosity != null) {
            AppLogger.debug("AB_Test", "[Defaults] Default Verbosity from Server: ${verbosity.value}")
        } else {
            AppLogger.debug("AB_Test", "[Defaults] Bad Default Verbosity from Server: $level , Using Default: ${defaultRet}")
        }
        return defaultRet
    }

    companion object {
        /**
         * Fallback used when the server's verbosity cannot be parsed.
         */
        private val defaultVerbosity: VerbosityLevel = VerbosityLevel.TWO
    }
}
