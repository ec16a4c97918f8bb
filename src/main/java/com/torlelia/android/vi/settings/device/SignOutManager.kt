/*
 * Signs the user out by wiping everything stored locally and then returning to the splash screen.
 * signOut first posts TaskSingleton on the event bus. It then runs every clearing step
 * synchronously on the calling thread: it cancels HTTP requests, empties the Realm in one
 * transaction, removes stale preference keys, and deletes the cache, downloads and config
 * directories. The splash activity starts last, once all local data is gone.
 */
package com.torlelia.android.vi.settings.device

import android.content.Context
import com.google.common.eventbus.EventBus
import com.torlelia.android.component.R
import com.torlelia.android.vi.client.ApiClient
import com.torlelia.android.vi.tasks.TaskSingleton
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.setup.SetupStep
import com.torlelia.android.vi.splash.SplashActivity
import com.torlelia.android.vi.util.FileUtils
import com.torlelia.android.vi.preferences.AppPreferences
import io.realm.Realm
import java.io.File
import javax.inject.Provider

class SignOutManager(private val context: Context,
                     private val sharedPreferencesManager: AppPreferences,
                     private val viClient: ApiClient,
                     private val realmProvider: Provider<Realm>,
                     private val eventBus: EventBus) {

    fun signOut() {
        AppLogger.debug(TAG, "signOut called")
        eventBus.post(TaskSingleton)
        clearLocalData()
    }

    private fun clearLocalData() {
        val thread = Thread.currentThread()
        AppLogger.info(TAG, "Proceeding with sign-out. Thread: " + thread.name)
        AppLogger.info(TAG, "Cancelling all HTTP requests")
        viClient.cancelAllRequests()

        // use closes the Realm taken from the provider after the transaction, even if deleteAll
        // throws.
        realmProvider.get().use { localRealm ->
            AppLogger.info(TAG, "Clearing local realm data")
            localRealm.executeTransaction(ClearRealmTransaction)
        }

        AppLogger.info(TAG, "Clearing shared preferences")
        sharedPreferencesManager.removeStaleKeys()

        AppLogger.info(TAG, "Clearing local cache directory")
        FileUtils.clearCache(context)

        val downloadDirectory = FileUtils.getDownloadsDirectory(context)
        AppLogger.info(TAG, "Clearing names directory (if present)")
        // The downloads directory is deleted only when it exists.
        if (downloadDirectory.exists()) {
            FileUtils.deleteRecursively(downloadDirectory)
        }

        AppLogger.info(TAG, "Clearing config file directory")
        val configDirectory = File(context.filesDir, context.getString(R.string.config_downloads_directory))
        FileUtils.deleteRecursively(configDirectory)

        SplashActivity.start(context, SetupStep.SPLASH)
    }

    private object ClearRealmTransaction : Realm.Transaction {
        /**
         * deleteAll removes every object of every model in this Realm, inside the transaction run
         * by executeTransaction.
         */
        override fun execute(realm: Realm) {
            realm.deleteAll()
        }
    }

    companion object {
        private const val TAG = "SignOutManager"
    }
}
