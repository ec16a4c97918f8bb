/*
 * Decides which onboarding screen a user sees next and stores the answers those screens collect.
 * progress reads the stored user from a Realm taken from the provider on each call, checks which
 * profile fields are still missing, and starts the matching activity or the home screen. The save
 * methods write goal, fitness IQ and personal details in Realm transactions, and later progress
 * calls read them back. Unless the onboarding mode is CLASSIC, every step screen is replaced by
 * the chat bot activity. fireEvent posts each named event on the bus at most once per manager
 * instance.
 */
package com.torlelia.android.vi.setup

import android.app.Activity
import android.content.Intent
import com.google.common.eventbus.EventBus
import com.google.common.base.Strings
import com.torlelia.android.vi.asr2.PromptQueue
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.home.HomeActivity
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.User
import com.torlelia.android.vi.models.data.transfer.abtest.OnboardingMode
import com.torlelia.android.vi.preferences.AppPreferences
import com.torlelia.android.vi.setup.details.PersonalDetailsActivity
import com.torlelia.android.vi.setup.firstrun.CuratedFirstRunFitnessLevelActivity
import com.torlelia.android.vi.setup.goal.FitnessGoalActivity
import com.torlelia.android.vi.setup.googlefit.GoogleFitConnectActivity
import com.torlelia.android.vi.setup.name.NicknameActivity
import com.torlelia.android.vi.util.IntentUtils
import com.torlelia.android.vi.util.UserHelper
import com.torlelia.vi.training.events.core.NamedTrainingEvent
import com.torlelia.vi.training.models.data.access.user.TrainerSettings
import com.torlelia.vi.training.models.data.access.user.TrainerUser
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent
import io.realm.Realm
import javax.inject.Provider

/**
 * A class to manage the state of the onBoarding funnel, encapsulating the state of different User
 * Model properties, and determining what is the next functionally (e.g. starting some Activity)
 * required onBoarding step for a user.
 */
class OnboardingManager(
        private val userHelper: UserHelper,
        private val realmProvider: Provider<Realm>,
        private val analyticsManager: AnalyticsManager,
        private val eventBus: EventBus,
        private val outputManager: PromptQueue,
        private val sharedPreferencesManager: AppPreferences,
        nameManager: NameManager) {

    /**
     * Names already posted by fireEvent, kept only in memory, so a new manager instance will post
     * them again.
     */
    private val firedEvents : MutableSet<String>

    init {
        firedEvents = LinkedHashSet()
        // nameManager is not kept as a property, so this fetch for all scopes runs once, when the
        // manager is constructed.
        nameManager.fetchNames(NameManager.NameScope.ALL, null)
    }

    /**
     * Based on origin and user state, navigation will either:
     * Start the next activity for onboarding
     * or
     * Start the home screen if user has already made it through the registration funnel
     *
     * @param origin, the step representing the current step of onboarding
     * @param activity, the activity onboarding is progressing from
     */
    fun progress(origin: SetupStep, activity: Activity) {
        val onboardingMode = sharedPreferencesManager.onboardingMode
        AppLogger.debug(TAG, "progress() called from: $origin. Onboarding mode: $onboardingMode")
        // use closes the Realm when the block ends, including on each early return below.
        realmProvider.get().use { realm ->

            val userOptional = userHelper.findUser(realm)
            // From SPLASH with no stored user, only the pitch screen starts. With a user, the
            // analytics event is tracked and the checks below still run.
            if (origin == SetupStep.SPLASH) {
                if (!userOptional.isPresent) {
                    activity.startActivity(IntentUtils.createPitchIntent(activity))
                    return
                }
                trackIntelligenceScreen()
            }
            //  TODO Revisit what the heck the forgot password thing even does?
            if (origin == SetupStep.FORGOT_PASSWORD_COMPLETE) {
                // Finishing the calling activity here happens before prompts are stopped or the
                // user is checked.
                activity.finish()
                return
            }

            // Stops all queued prompts before any navigation. It still runs when no user exists,
            // in which case nothing is started afterwards.
            refreshOutput()
            // With no user and an origin other than SPLASH, the method ends here without starting
            // any activity.
            if (userOptional.isPresent) {
                val user = userOptional.get()


                //
                //  0. Do we need to set the effective name for the user?
                //  1. Does user have a Goal?
                //  2. Does user have an IQ?
                //  3. Does user have User Details?
                //
                //  Get those first,  then let's navigate to the appropriate users

                val hasFitnessGoal: Boolean = hasFitnessGoal(user)
                val hasFitnessIq: Boolean = hasFitnessIq(user)
                val hasDetails: Boolean = hasPersonalDetails(user)
                val hasNotCompletedCuratedFirstRun: Boolean = needsCuratedFirstRun(user)

                // Null and empty both count as missing.
                val needsName : Boolean = Strings.isNullOrEmpty(user.effectiveName)
                AppLogger.debug(TAG, "User has fitness goal?: $hasFitnessGoal, FitnessIQ?: $hasFitnessIq, " +
                        "User Details?: $hasDetails, " +
                        "Needs effective name?: $needsName" +
                        "Needs curated first run?: $hasNotCompletedCuratedFirstRun")


                // The checks run in order and the first that fails picks the screen. For example,
                // a user with details, a name and a goal but no curated first run level goes to
                // the curated first run screen. Right after SIGN_UP without details, Google Fit
                // connect is shown instead of the details screen.
                if (origin == SetupStep.SIGN_UP && !hasDetails) {
                    startOnboardingActivity(activity, origin, GoogleFitConnectActivity.HELPER.createIntent(activity))
                    return
                }
                if (!hasDetails) {
                    val intent = PersonalDetailsActivity.createIntent(activity)
                    startOnboardingActivity(activity, origin, intent)
                    return
                }

                if (needsName) {
                    val intent : Intent = NicknameActivity.createIntent(activity)
                    startOnboardingActivity(activity, origin, intent)
                    return
                }

                // Coming from FITNESS_IQ with details and a name present always reopens the goal
                // screen, even when a goal is already stored.
                if (!hasFitnessGoal || origin == SetupStep.FITNESS_IQ) {
                    val intent = FitnessGoalActivity.createIntent(activity)
                    startOnboardingActivity(activity, origin, intent)
                    return
                }

                // A missing curated level and a missing fitness IQ both send the user to the same
                // screen.
                if (hasNotCompletedCuratedFirstRun || !hasFitnessIq) {
                    val intent = CuratedFirstRunFitnessLevelActivity.createIntent(activity)
                    startOnboardingActivity(activity, origin, intent)
                    return
                }

                // The preference flag limits the COMPLETE_REGISTRATION Branch event to the first
                // time a user passes every check on this preferences store.
                if (!sharedPreferencesManager.isCompletedOnboarding) {
                    sharedPreferencesManager.isCompletedOnboarding = true
                    BranchEvent(BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION).logEvent(activity)
                }

                // Reached only when every check above has passed.
                HomeActivity.launchWithOrigin(activity, origin)
            }
        }
    }

    /**
     * The user is loaded through the outer Realm, which is also the one running the transaction,
     * so the write to that object happens inside its transaction.
     */
    fun saveFitnessIq(fitnessIq: TrainerUser.FitnessIq) {
        AppLogger.debug(TAG, "Saving fitness iq: $fitnessIq")
        realmProvider.get().use { realm ->
            val user = userHelper.getUser(realm)
            realm.executeTransaction(object : Realm.Transaction {
                override fun execute(transactionRealm: Realm) {
                    user.fitnessIq = fitnessIq
                }
            })
        }
    }

    /**
     * Here the user is looked up through the transaction's own Realm rather than the outer one.
     */
    fun saveFitnessGoal(fitnessGoal: User.FitnessGoal) {
        AppLogger.debug(TAG, "Saving fitness goal: $fitnessGoal")
        realmProvider.get().use { realm ->
            realm.executeTransaction(object : Realm.Transaction {
                override fun execute(transactionRealm: Realm) {
                    val user = userHelper.getUser(transactionRealm)
                    user.fitnessGoal = fitnessGoal
                }
            })
        }
    }

    /**
     * Duplicates are matched on the exact string. A repeated name is logged and not posted again.
     */
    fun fireEvent(eventName: String) {
        if (!firedEvents.contains(eventName)) {
            AppLogger.debug(TAG, "Firing event '$eventName'")
            eventBus.post(NamedTrainingEvent(eventName))
            firedEvents.add(eventName)
        } else {
            AppLogger.debug(TAG, "Attempted to fire '$eventName', but event was already fired. Event ignored.")
        }
    }

    /**
     * effectiveName defaults to null and is always written. Saving without it clears any stored
     * name, so the next progress call, once details are complete, routes to the nickname screen.
     */
    fun savePersonalDetails(firstName: String, birthday: Long, gender: TrainerUser.Gender, weight: Double, height: Double,
                            units: TrainerSettings.Units, effectiveName: String? = null) {
        AppLogger.debug(TAG, "Saving personal details. Birthday: $birthday, Gender: $gender, Weight: $weight, " +
                "Height: $height, Units: $units, Effective name: $effectiveName")
        realmProvider.get().use { realm ->
            val user = userHelper.getUser(realm)
            realm.executeTransaction(object : Realm.Transaction {
                override fun execute(transactionRealm: Realm) {
                    user.firstName = firstName
                    user.birthday = birthday
                    user.gender = gender
                    user.weight = weight
                    user.height = height

                    user.effectiveName = effectiveName

                    // Units live on the user's settings object and are updated in the same
                    // transaction as the profile fields.
                    val settings = user.settings
                    settings.units = units
                }
            })
        }
    }

    /**
     * Each read opens and closes its own Realm, and the value is read before the Realm is closed.
     */
    val fitnessGoal: User.FitnessGoal?
        get() {
            realmProvider.get().use { realm -> return userHelper.getUser(realm).fitnessGoal }
        }

    val fitnessIq: TrainerUser.FitnessIq?
        get() {
            realmProvider.get().use { realm -> return userHelper.getUser(realm).fitnessIq }
        }

    /**
     * All three must hold. For example, a non-empty first name with height 170 and weight 0
     * returns false, and progress sends the user to the details screen.
     */
    private fun hasPersonalDetails(user: User): Boolean {
        val hasFirstName = !Strings.isNullOrEmpty(user.firstName)
        val hasHeight = user.height > 0
        val hasWeight = user.weight > 0

        AppLogger.debug(TAG, "Has first name?: $hasFirstName, Height?: $hasHeight, Weight?: $hasWeight ")

        return hasFirstName && hasHeight && hasWeight
    }

    private fun needsCuratedFirstRun(user: User) : Boolean {
        return user.curatedFirstRunFitnessLevel == null
    }

    private fun hasFitnessIq(user: User): Boolean {
        return user.fitnessIq != null
    }

    private fun hasFitnessGoal(user: User): Boolean {
        return user.fitnessGoal != null
    }

    /**
     * In any mode other than CLASSIC, the step-specific intent is dropped entirely in favour of
     * the chat bot activity.
     */
    private fun startOnboardingActivity(activity: Activity, origin: SetupStep, intent: Intent) {
        var finalIntent = intent

        val currentOnboardingMode = sharedPreferencesManager.onboardingMode
        if(currentOnboardingMode != OnboardingMode.CLASSIC) {
            finalIntent = OnboardingChatBotActivity.createIntent(activity)
        }

        AppLogger.debug(TAG, "Starting activity '$finalIntent' from origin '$origin' originActivity '$activity'")
        // After SIGN_UP or LOG_IN, the new screen starts a fresh task and clears the existing one,
        // so back does not return to the sign-up or log-in screens. setFlags replaces any flags
        // the intent already had.
        if (origin == SetupStep.SIGN_UP || origin == SetupStep.LOG_IN) {
            finalIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        activity.startActivity(finalIntent)
    }

    private fun refreshOutput() {
        outputManager.stopAll()
    }

    /**
     * The "state" property is always sent as "other".
     */
    private fun trackIntelligenceScreen() {
        analyticsManager.trackEvent("Updating Intelligence Screen", mapOf<String, Any>(
                "state" to "other"))
    }

    companion object {

        private const val TAG = "OnboardingManager"
    }
}
