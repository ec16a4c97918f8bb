/*
 * View model that runs the splash flow. A forced-update check either shows a blocking store dialog
 * or moves on to the storage-permission flow, which ends in finishToOnboarding. When permission is
 * missing, a FIRST and then a SECOND alert come before the system request, and declining both
 * finishes the activity. It also serves as the Branch init listener, storing attribution data and
 * a promo code in preferences, and fetches pre-sign-in flags when no local user exists. It owns a
 * Realm that it closes in onCleared, and it stays registered on the event bus from onStart to
 * onStop.
 */
package com.torlelia.android.vi.splash

import android.Manifest
import android.content.pm.PackageManager
import android.os.Handler
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.common.eventbus.EventBus
import com.karumi.dexter.Dexter
import com.torlelia.android.component.R
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.client.ApiClient
import com.torlelia.android.vi.client.ViClientException
import com.torlelia.android.vi.config.ViConfig
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.transfer.platform.response.ForceUpdateResponse
import com.torlelia.android.vi.models.data.transfer.platform.response.PreSignInFlipperResponse
import com.torlelia.android.vi.prompts.ConfigFilesUpdater
import com.torlelia.android.vi.prompts.PromptUpdateCallback
import com.torlelia.android.vi.setup.OnboardingManager
import com.torlelia.android.vi.setup.SetupStep
import com.torlelia.android.vi.setup.common.alert.AlertFragment
import com.torlelia.android.vi.setup.common.alert.AlertFragment.AlertListener
import com.torlelia.android.vi.setup.common.alert.AlertFragment.AlertStep
import com.torlelia.android.vi.util.DeviceInfo
import com.torlelia.android.vi.util.IntentUtils
import com.torlelia.android.vi.util.ReferralHelper
import com.torlelia.android.vi.util.UserHelper
import com.torlelia.android.vi.preferences.AppPreferences
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.realm.Realm
import java.io.IOException
import org.json.JSONObject

/**
 * View model of the splash screen: checks for a forced update and for storage permission
 * before proceeding to onboarding.
 */
class SplashViewModel(
    private val activity: AppCompatActivity,
    private val preferences: AppPreferences,
    private val viClient: ApiClient,
    private val userHelper: UserHelper,
    private val realm: Realm,
    private val eventBus: EventBus,
    private val mainThreadHandler: Handler,
    private val configFilesUpdater: ConfigFilesUpdater,
    private val onboardingManager: OnboardingManager,
    private val viConfig: ViConfig,
    private val referralHelper: ReferralHelper,
    storagePermissionListenerFactory: PermissionListenerFactory
) : BaseViewModel(), AlertListener, Branch.BranchReferralInitListener {

    /**
     * finishToOnboarding is handed to the factory as the listener's completion callback. Any
     * rationale result shows the SYSTEM_DIALOG alert with the confirm text, whatever
     * showedRationale is.
     */
    private val storagePermissionListener: PermissionListener =
        storagePermissionListenerFactory.createPermissionListener(
            ::finishToOnboarding,
            object : PermissionListener.RationaleCallback {
                override fun onRationaleResult(showedRationale: Boolean) {
                    showPermissionDialog(AlertStep.SYSTEM_DIALOG, false)
                }
            }
        )

    // Branch session initialization callback; stores the referring params
    override fun onInitFinished(referringParams: JSONObject, error: BranchError?) {
        // Attribution is only stored and the referral only saved on success; a Branch error is
        // just logged.
        if (error == null) {
            val params = referringParams.toString()
            preferences.setBranchAttributionData(params)

            referralHelper.saveReferral(referringParams, realm, viClient)

            // Promotion code from branch
            if (!referringParams.isNull("promoCode")) {
                val promoCode = referringParams.optString("promoCode")
                preferences.setDeepLinkPromotionCode(promoCode)
            }
            
            AppLogger.info(TAG, "Branch referring params: $params")
        } else {
            AppLogger.info(TAG, error.message)
        }
    }

    /**
     * Both a non-forced response and a request error lead to proceedAfterFirstRun, so a failed
     * check does not block the user.
     */
    fun checkForceUpdate() {
        viClient.getForceUpdate(
            { response: ForceUpdateResponse ->
                AppLogger.debug(TAG, "checkForceUpdate: $response")
                if (response.isForceUpdate) {
                    showForceUpdateDialog()
                } else {
                    proceedAfterFirstRun()
                }
            },
            { e ->
                AppLogger.error(TAG, "checkForceUpdate ERR: $e")
                proceedAfterFirstRun()
            }
        )
    }

    fun fetchPreSignInFlipper() {
        // The flags are only fetched when no user is stored in Realm. The success handler writes
        // them to preferences, and a failure leaves the earlier values in place.
        val realmUser = userHelper.findUser(realm)
        if (!realmUser.isPresent) {
            val fcmToken = DeviceInfo.getFcmToken()
            viClient.getPreSignInFlipper(
                fcmToken,
                { response: PreSignInFlipperResponse ->
                    AppLogger.debug(TAG, "preSignInFlipperResults received: $response")
                    preferences.setPhoneNumberRequiredForSignUp(response.phoneNumberRequiredForSignUp)
                    preferences.setOnboardingMode(response.onboardingMode)
                },
                PreSignInErrorHandler
            )
        }
    }

    private fun proceedAfterFirstRun() {
        // The location reset flag is set on every pass toward onboarding, before the permission
        // check.
        preferences.setLocationResetFlag(true)

        checkStoragePermission()
    }

    private fun checkStoragePermission() {
        // if we don't have storage permission, show dialog
        // if they reject it, we do this one more time before finishing activity
        if (activity.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog(AlertStep.FIRST, true)
        } else {
            // Even with permission already granted, the request goes through Dexter so the
            // listener reaches finishToOnboarding by the same path.
            requestStoragePermission()
        }
    }

    private fun requestStoragePermission() {
        // While a Dexter request is ongoing, a second call (for example a repeated Continue) is
        // dropped.
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermission(
                storagePermissionListener,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    private fun showForceUpdateDialog() {
        // The dialog cannot be cancelled, so its only exit is the button, which opens the market
        // intent and finishes the activity.
        AlertDialog.Builder(activity)
            .setCancelable(false)
            .setTitle(R.string.force_update_title)
            .setMessage(R.string.force_update_message)
            .setPositiveButton(R.string.force_update_button, { _, _ ->
                activity.startActivity(IntentUtils.createMarketIntent(activity))
                activity.finish()
            })
            .show()
    }

    private fun finishToOnboarding() {
        // This method does not wait on the update callbacks: onboarding progresses and the
        // activity finishes right after the call.
        configFilesUpdater.updateConfigFiles(object : PromptUpdateCallback {
            @Throws(IOException::class)
            override fun onComplete() {
                viConfig.reload()
            }

            override fun onError(t: Throwable) {
                AppLogger.info(TAG, "Failed to fetch updated configuration files.", t)
            }
        })
        onboardingManager.progress(SetupStep.SPLASH, activity)
        activity.finish()
    }

    /**
     * Every alert step's positive button leads to the permission request, including SYSTEM_DIALOG.
     */
    override fun onPositive(tag: AlertStep) {
        requestStoragePermission()
    }

    override fun onNegative(tag: AlertStep) {
        // if skipped the second time, finish with no permission granted
        when (tag) {
            // A FIRST decline escalates to SECOND; a negative on any other step, such as
            // SYSTEM_DIALOG, does nothing here.
            AlertStep.FIRST -> showPermissionDialog(AlertStep.SECOND, false)
            AlertStep.SECOND -> {
                activity.finish()
            }
            else -> {
            }
        }
    }

    override fun onStart() {
        eventBus.register(this)
    }

    override fun onStop() {
        eventBus.unregister(this)
    }

    override fun onCleared() {
        mainThreadHandler.removeCallbacksAndMessages(null)
        // After this the Realm cannot be used, so findUser and saveReferral must not run once the
        // view model is cleared.
        realm.close()
    }

    private fun showPermissionDialog(step: AlertStep, isFirstStep: Boolean) {
        val successMsg = activity.getString(R.string.alert_storage)
        val alert = AlertFragment.newInstance(
            step,
            if (isFirstStep) successMsg else activity.getString(R.string.alert_storage_confirm),
            activity.getString(R.string.common_not_now),
            activity.getString(R.string.common_continue)
        )
        alert.setListener(this)
        showFragment(alert)
    }

    private fun showFragment(fragment: Fragment) {
        AppLogger.debug(TAG, "startFragment: " + fragment.javaClass.simpleName)
        if (!activity.isDestroyed) {
            val fm = activity.supportFragmentManager
            val tx = fm.beginTransaction()
            // The alert replaces whatever is in the content root. commitAllowingStateLoss lets
            // async callbacks show it even after state was saved, and the isDestroyed check above
            // skips it entirely once the activity is gone.
            tx.replace(android.R.id.content, fragment)
            tx.commitAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "SplashViewModel"
    }

    /**
     * Errors are only logged, so the onboarding preferences keep whatever values they had.
     */
    private object PreSignInErrorHandler : ApiClient.ErrorCallback {
        override fun onError(e: ViClientException) {
            AppLogger.error(TAG, "preSignInFlipperResults error: $e")
        }
    }
}
