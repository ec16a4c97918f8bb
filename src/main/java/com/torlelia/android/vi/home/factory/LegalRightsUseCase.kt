/*
 * Decides whether the user must accept the legal terms and, if so, queues a legal rights dialog
 * with the dialog manager. The workout count and the user record are read from a Realm that closes
 * when the check ends. Accepting resets consent through UserConfigHelper. Backing out calls
 * finishAffinity, which closes this activity and those below it that share its affinity.
 */
package com.torlelia.android.vi.home.factory

import android.app.Activity
import com.torlelia.android.vi.home.DialogManager
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.preferences.AppPreferences
import com.torlelia.android.vi.util.UserConfigHelper
import com.torlelia.android.vi.util.UserHelper
import com.torlelia.android.vi.util.WorkoutHelper
import io.realm.Realm
import javax.inject.Provider

class LegalRightsUseCase(
        private val activity: Activity,
        private val sharedPreferencesManager: AppPreferences,
        private val dialogManager: DialogManager,
        private val legalRightsDialogFactory: LegalRightsDialogFactory,
        private val realmProvider: Provider<Realm>,
        private val workoutHelper: WorkoutHelper,
        private val userHelper: UserHelper
) {

    /**
     * Shows the legal rights dialog when signing is required
     * and the user has at least 2 workouts.
     */
    fun checkLegalRights() = realmProvider.get().use { realm ->
        val workoutCount = workoutHelper.countWorkouts(realm)
        // Example: signing is needed but only 1 workout is counted, so nothing is shown, because
        // at least 2 are required.
        if(!sharedPreferencesManager.needsLegalRightsSigning() || workoutCount < 2) {
            AppLogger.debug(TAG, "Legal rights up to date, doing nothing.")
            return@use
        }
        AppLogger.debug(TAG, "User must accept legal rights")
        // A stored terms version means an earlier version was accepted, so the dialog uses the
        // updated title.
        val isUpdate = userHelper.getUser(realm).termsOfUseVersion != null
        val dialog = legalRightsDialogFactory.create(
                { realmProvider.get().use { saveAcceptance(it) } },
                { activity.finishAffinity() },
                isUpdate
        )
        dialogManager.enqueue(dialog)
    }


    private fun saveAcceptance(realm: Realm) {
        UserConfigHelper.resetConsent(userHelper, realm, sharedPreferencesManager)
    }

    companion object {
        private const val TAG = "LegalRightsUseCase"
    }

}
