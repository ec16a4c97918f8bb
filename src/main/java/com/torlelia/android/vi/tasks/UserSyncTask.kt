/*
 * Keeps the server copy of the local user in step with Realm. The task loads the user and its
 * settings and attaches one shared UserChangeListener to both. It then either refills the stored
 * device info when the recorded app version differs, or asks for a sync straight away. Each change
 * or direct request goes through a throttler, whose runnable opens its own Realm, converts the
 * user and prompt history, and sends them to the API client. stop detaches the listeners, cancels
 * any pending sync and closes the task's Realm.
 */
package com.torlelia.android.vi.tasks

import android.os.Handler
import com.google.common.base.Optional
import com.torlelia.android.vi.client.ApiClient
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.Settings
import com.torlelia.android.vi.models.data.access.User
import com.torlelia.android.vi.models.data.converters.UserConverter
import com.torlelia.android.vi.di2.ServiceTask
import com.torlelia.android.vi.util.DeviceInfo
import com.torlelia.android.vi.util.HandlerTimer
import com.torlelia.android.vi.util.PromptHistoryQueries
import com.torlelia.android.vi.util.UserHelper
import com.torlelia.android.vi.preferences.AppPreferences
import io.realm.ObjectChangeSet
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmObjectChangeListener
import javax.inject.Provider

/**
 * Listen for changes to the local Realm user record and sync these with the VI server.
 */
class UserSyncTask(private val realm: Realm, private val userChangeListener: UserSyncTask.UserChangeListener, userHelper: UserHelper) : ServiceTask() {

    private val settings: Settings
    private val user: User

    init {
        user = userHelper.getUser(realm)
        settings = user.settings
        // One listener instance watches both objects, so a change to either leads to the same
        // throttled sync.
        settings.addChangeListener(userChangeListener)
        user.addChangeListener(userChangeListener)
        // appVersion is compared as an Optional; when it differs from this build's string, device
        // info is refilled in a write transaction and no direct sync call is made on that branch.
        if (Optional.of("2.15.1.2") != user.getMobileDevice().appVersion) {
            // Update MobileDevice#appVersion
            realm.executeTransaction(object : Realm.Transaction {
                override fun execute(realm: Realm) {
                    DeviceInfo.fillDeviceInfo(user.getMobileDevice())
                }
            })
        } else {
            // With the version already current nothing is written, so a sync is requested
            // explicitly.
            userChangeListener.syncUser()
        }
    }

    /**
     * Listeners are removed and the pending sync is cancelled before the Realm that owns the
     * watched objects is closed.
     */
    override fun stop() {
        user.removeChangeListener(userChangeListener)
        settings.removeChangeListener(userChangeListener)
        userChangeListener.cancelSync()
        realm.close()
    }

    /**
     * Listen for user changes. When that happens, throttle attempts to sync the user to the VI
     * server.
     */
    class UserChangeListener(private val viClient: ApiClient,
                             private val analyticsManager: AnalyticsManager,
                             private val sharedPreferencesManager: AppPreferences,
                             private val userHelper: UserHelper,
                             handler: Handler,
                             private val realmProvider: Provider<Realm>
    ) : RealmObjectChangeListener<RealmObject> {

        private val throttler: HandlerTimer.Throttler

        init {
            // Sync attempts are throttled on the given handler with an interval of 10000 ms.
            this.throttler = HandlerTimer.Throttler(handler, 10000L)
        }

        override fun onChange(realmObject: RealmObject, fieldNames: ObjectChangeSet?) {
            // A deleted or closed object is invalid and its fields cannot be read, so such
            // notifications are ignored.
            if (!realmObject.isValid) {
                return
            }
            // Analytics get the changed user or settings first; any other object type only
            // triggers the sync.
            if (realmObject is User) {
                analyticsManager.updateRealmUser(realmObject)
            } else if (realmObject is Settings) {
                analyticsManager.updateRealmUserSettings(realmObject)
            }
            syncUser()
        }

        fun syncUser() {
            throttler.throttle(Runnable {
                AppLogger.debug(TAG, "User change detected. Maybe updating...")
                // The runnable opens its own Realm from the provider, and use closes it when the
                // block ends, whether or not an update is sent.
                realmProvider.get().use { realm ->
                    val userOptional = userHelper.findUser(realm)
                    /*
                      Skip updates if we do not have a user configured or we have not received
                      userTokens yet.
                     */
                    if (userOptional.isPresent && sharedPreferencesManager.hasUserToken()) {
                        // Prompt history is read from the same Realm and sent with the user DTO;
                        // the shared callbacks only log the outcome.
                        val promptHistories = PromptHistoryQueries.findPromptHistory(realm)
                        viClient.updateUser(
                                UserConverter.toDto(userOptional.get(), promptHistories),
                                UserSuccessCallback.instance,
                                UserErrorCallback.instance)
                    } else {
                        AppLogger.debug(TAG, "No user, or user token available; skipping update.")
                    }
                }
            })
        }

        fun cancelSync() {
            throttler.cancel()
        }
    }

    companion object {
        private const val TAG = "UserSyncTask"
    }
}
