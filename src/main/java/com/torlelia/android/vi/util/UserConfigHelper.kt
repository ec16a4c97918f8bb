/*
 * Fetches the signed-in user's configuration from the server and spreads it across preferences and
 * the local Realm user record, then announces the outcome on the event bus. refreshUserConfig does
 * nothing without a user token. On success it applies consent flags, calibration, raw-data
 * settings, feature and URL preferences and then user data, and posts UpdateResult(true) through
 * the handler; on error it posts UpdateResult(false). Realm instances are taken from the provider
 * per operation and closed by use. The companion's resetConsent clears the signing flags and
 * copies the stored legal versions into the user record.
 */
package com.torlelia.android.vi.util

import android.content.Context
import android.os.Handler
import com.google.common.eventbus.EventBus
import com.torlelia.android.component.R
import com.torlelia.android.vi.client.ApiClient
import com.torlelia.android.vi.client.ViClientException
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.converters.CalibrationConverter
import com.torlelia.android.vi.models.data.converters.UserConverter
import com.torlelia.android.vi.models.data.transfer.platform.UserData
import com.torlelia.android.vi.models.data.transfer.platform.request.ConfirmChangeRequest
import com.torlelia.android.vi.models.data.transfer.platform.response.UserConfigResponse
import com.torlelia.android.vi.preferences.AppPreferences
import io.realm.Realm
import javax.inject.Inject
import javax.inject.Provider

class UserConfigHelper @Inject constructor(
    private val handler: Handler,
    private val viClient: ApiClient,
    private val sharedPreferencesManager: AppPreferences,
    private val realmProvider: Provider<Realm>,
    private val eventBus: EventBus,
    private val userHelper: UserHelper,
    private val context: Context
) {
    fun refreshUserConfig() {
        AppLogger.debug("UserConfigHelper", "refreshUserConfig: hasUserToken: " + sharedPreferencesManager.hasUserToken())
        if (!sharedPreferencesManager.hasUserToken()) return
        viClient.getUserConfig(object : ApiClient.SuccessCallback<UserConfigResponse> {
            override fun onSuccess(response: UserConfigResponse) {
                AppLogger.info("UserConfigHelper", "getUserConfig: $response")
                // These steps run one after another inside the callback, so an exception in an
                // earlier step stops the later ones and no UpdateResult is posted for that
                // refresh.
                applyConsentState(response)
                persistCalibration(response)
                persistRawDataSettings(response)

                val allFlipper = response.allFlipperResults
                sharedPreferencesManager.setPaywallTriggers(response.features!!.getPaywallTriggers())
                // A missing allFlipperResults block leaves estimated calibration off rather than
                // keeping the previous value.
                sharedPreferencesManager.setEstimatedCalibrationEnabled(allFlipper?.estimatedCalibrationEnabled ?: false)
                sharedPreferencesManager.setFreeRunTextVariation(allFlipper?.freeRunTextVariations)
                sharedPreferencesManager.setChatbotUrl(response.chatBotUrl!!)
                // Default to v1 if server doesn't send paywallUi
                val paywallUi = allFlipper?.paywallUi ?: "v1"
                sharedPreferencesManager.setPaywallUi(paywallUi)
                // Store leaderboard URL from server, or fall back to default
                val leaderboardUrl = response.leaderboardUrl
                    ?: context.getString(R.string.leaderboard_url)
                sharedPreferencesManager.setLeaderboardUrl(leaderboardUrl)
                // Store react reward pending flag
                val rewardPending = response.referrals?.reactRewardPending ?: false
                sharedPreferencesManager.setReactRewardPending(rewardPending)
                // Apply the user data sent by the server to the local user record
                response.userData?.let {
                    persistUserData(viClient, it)
                }
                // Posted last so subscribers reading preferences after the event see every value
                // written above.
                postConfigUpdated()
            }
        }, object : ApiClient.ErrorCallback {
            override fun onError(e: ViClientException) {
                AppLogger.errorWithThrowable("UserConfigHelper", "Failed to update user config.", e)
                // Posted through the handler like the success event, so subscribers receive both
                // outcomes on the handler's thread.
                handler.post { eventBus.post(UpdateResult(false)) }
            }
        }
        )
    }

    private fun postConfigUpdated() {
        AppLogger.debug("UserConfigHelper", "userConfig updated.")
        handler.post {
            eventBus.post(UpdateResult(true))
        }
    }

    /**
     * Only ever sets the major/minor signing flags to true; clearing them is left to resetConsent.
     */
    private fun applyConsentState(response: UserConfigResponse) {
        sharedPreferencesManager.setSafetyInformationUrl(response.safetyInformationUrl)

        val privacyNeed = response.privacyPolicyVersionNeedToSign
        val tosNeed = response.termsOfUseVersionNeedToSign

        var updated = false
        // The || short-circuits, so tosNeed is only checked here when the privacy policy is not
        // major. Example: privacy "MAJOR" and terms "minor" set both flags, because the two checks
        // are independent and case-insensitive.
        if (isMajorVersion(privacyNeed!!) || isMajorVersion(tosNeed!!)) {
            sharedPreferencesManager.setShouldSignLegalRightsMajor(true)
            updated = true
        }
        if (isMinorVersion(privacyNeed) || isMinorVersion(tosNeed!!)) {
            sharedPreferencesManager.setShouldSignLegalRightsMinor(true)
            updated = true
        }

        // Legal URLs and versions are stored only when at least one document needs signing, so
        // resetConsent later copies these versions to the user.
        if (updated) {
            sharedPreferencesManager.setPrivacyPolicyUrl(response.privacyPolicyUrl)
            sharedPreferencesManager.setTermsOfUseUrl(response.termsOfUseUrl)
            sharedPreferencesManager.setPrivacyPolicyVersion(response.privacyPolicyVersion)
            sharedPreferencesManager.setTermsOfUseVersion(response.termsOfUseVersion)
        }
    }

    private fun persistCalibration(response: UserConfigResponse) {
        response.calibration?.let { calibration ->
            realmProvider.get().use { realm ->
                val user = userHelper.getUser(realm)
                // copyToRealm makes a new managed calibration from the converted DTO on every
                // refresh and attaches it to the user; it must run inside the transaction.
                realm.executeTransaction {
                    user.setCalibration(realm.copyToRealm(CalibrationConverter.fromDto(calibration)))
                }
            }
        }
    }

    private fun persistRawDataSettings(response: UserConfigResponse) {
        // When the user has set raw-data options locally, the server's raw-data settings are
        // ignored.
        if (!sharedPreferencesManager.isRawDataUserOverride()) {
            sharedPreferencesManager.setRawDataEnabled(response.rawDataSettings!!.rawDataEnable)
            sharedPreferencesManager.setRawDataIndoorRun(response.rawDataSettings!!.indoorRunRawData)
            sharedPreferencesManager.setRawDataDefault(response.rawDataSettings!!.defaultRawData)
            sharedPreferencesManager.setRawDataOffTraining(response.rawDataSettings!!.offTrainingRawData)
        }
    }

    /**
     * Event payload posted on the event bus after each refresh attempt.
     */
    class UpdateResult(private val success: Boolean) {
        fun isSuccess() = success
    }

    private fun isMajorVersion(needToSign: String?): Boolean {
        // A null argument compares as not equal, so a missing value gives false.
        return "major".equals(needToSign, ignoreCase = true)
    }

    private fun isMinorVersion(needToSign: String?): Boolean {
        return "minor".equals(needToSign, ignoreCase = true)
    }

    /* Persists the server's userData into the local Realm User record and sends
     * confirmChange so the server knows whether the client applied it. */
    private fun persistUserData(client: ApiClient, userData: UserData) {
        val confirmSuccess = object : ApiClient.SuccessCallback<Void> {
            override fun onSuccess(data: Void?) {
                logSuccess(data)
            }

            fun logSuccess(data: Void?) {
                AppLogger.info("UserConfigHelper", "Successfully sent confirmation to server")
            }
        }
        val confirmError = object : ApiClient.ErrorCallback {
            override fun onError(exception: ViClientException?) {
                AppLogger.error("UserConfigHelper", "Failed sending confirm to server")
            }
        }

        // Begins and commits by hand rather than with executeTransaction so a failure can be
        // caught, rolled back and still reported to the server.
        realmProvider.get().use { realm ->
            val user = userHelper.getUser(realm)
            var success = false
            try {
                realm.beginTransaction()
                UserConverter.updateDao(realm, user, userData)
                realm.commitTransaction()
                success = true
                AppLogger.debug("UserConfigHelper", "Overridden user fields successfully.")
            } catch (e: Exception) {
                realm.cancelTransaction()
                AppLogger.debug("UserConfigHelper", "Overridden user fields failed. " + e.message)
            } finally {
                // Runs whether or not the update threw, so the server always gets exactly one
                // "user-profile" confirmation, true only when the commit finished; both callbacks
                // only log.
                if (success) {
                    client.confirmChange(ConfirmChangeRequest("user-profile", true), confirmSuccess, confirmError)
                } else {
                    client.confirmChange(ConfirmChangeRequest("user-profile", false), confirmSuccess, confirmError)
                }
            }
        }
    }

    companion object {
        /**
         * Works on the caller's realm, which the caller keeps open and closes. The flags are
         * cleared first, then the user's privacy and terms versions are set inside one transaction
         * from the versions applyConsentState saved.
         */
        fun resetConsent(userHelper: UserHelper, realm: Realm, sharedPreferencesManager: AppPreferences) {
            sharedPreferencesManager.setShouldSignLegalRightsMajor(false)
            sharedPreferencesManager.setShouldSignLegalRightsMinor(false)
            val user = userHelper.getUser(realm)
            realm.executeTransaction(object : Realm.Transaction {
                override fun execute(transactionRealm: Realm) {
                    user.privacyPolicyVersion = sharedPreferencesManager.getPrivacyPolicyVersionOptional().orNull() as String
                    user.termsOfUseVersion = sharedPreferencesManager.getTermsOfUseVersionOptional().orNull() as String
                }
            })
        }
    }
}
