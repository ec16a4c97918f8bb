/*
 * Runs the login screen for email/password and Facebook sign-in, with the layout binding and the
 * Facebook flow calling back into it. An email login sends the credentials through the API client.
 * On success it saves the returned user and workouts into Realm; on failure it turns the error
 * into field states and a message. The screen moves to the next onboarding step only after three
 * results arrive: the login, a user config event and a subscription status event from the event
 * bus. Each result calls proceedIfReady, and the shared loading flag marks a login that is still
 * in progress.
 */
package com.torlelia.android.vi.setup.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.common.eventbus.Subscribe
import com.torlelia.android.component.R
import com.torlelia.android.vi.binding.LoginActivityBinding
import com.torlelia.android.vi.client.ApiClient
import com.torlelia.android.vi.client.ErrorType
import com.torlelia.android.vi.client.ViClientException
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.preferences2.HttpStatus
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.transfer.platform.response.UserResponse
import com.torlelia.android.vi.models.data.transfer.platform.response.ViResponse
import com.torlelia.android.vi.setup.OnboardingManager
import com.torlelia.android.vi.setup.SetupBaseActivity
import com.torlelia.android.vi.setup.SetupStep
import com.torlelia.android.vi.setup.facebook.FacebookLoginFlow
import com.torlelia.android.vi.tasks.SubscriptionUpdateTask
import com.torlelia.android.vi.util.InputValidator
import com.torlelia.android.vi.util.SafeEventBus
import com.torlelia.android.vi.util.UserConfigHelper
import com.torlelia.android.vi.util.UserHelper
import com.torlelia.android.vi.util.WorkoutHelper
import com.torlelia.android.vi.widget.v2.ViEditTextWithLabel
import io.realm.Realm

class LoginViewModel(
    private val activity: Activity,
    private val analyticsManager: AnalyticsManager,
    private val viClient: ApiClient,
    private val userHelper: UserHelper,
    private val realm: Realm,
    private val workoutHelper: WorkoutHelper,
    private val onboardingManager: OnboardingManager,
    private val facebookLoginFlow: FacebookLoginFlow,
    private val inputValidationHelper: InputValidator,
    private val eventBus: SafeEventBus,
    private val mainThreadHandler: Handler
) : SetupBaseActivity(),
    TextViewBindingAdapter.OnTextChanged,
    FacebookLoginFlow.LoginFlowCallbacks{

    companion object {
        private val TAG = "LoginViewModel"
    }
    private lateinit var binding: LoginActivityBinding

    /**
     * Set to true when either login starts and cleared on error, cancel or progress. Besides
     * driving the UI, proceedIfReady reads it, so clearing it stops later bus events from
     * advancing the screen.
     */
    var loading: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(30)
        }


    /**
     * Message shown under the fields; clearFields resets it to empty before each email attempt.
     */
    var errorMessage: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(138)
        }

    /**
     * These are only ever set to true in this class, so an event that arrives before the login
     * finishes is remembered until the login completes.
     */
    private var userConfigUpdated = false
    private var subscriptionStatusUpdated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reuses the binding that LoginActivity already inflated; the cast throws if the activity
        // is any other type.
        binding = (activity as LoginActivity).binding
        // Registration must happen before the config and subscription events are posted, or their
        // @Subscribe handlers never run and the screen cannot progress.
        eventBus.register(this)
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.trackEvent("Login Screen")
    }

    override fun onDestroy() {
        // Unregistered before super so no bus event reaches this object after it is torn down.
        eventBus.unregister(this)
        super.onDestroy()
    }

    private fun clearFields() {
        binding.apply {
            username.clearError()
            password.clearError()
            errorMessage = ""
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.debug(TAG, "onActivityResult, forwarding to facebookLoginFlow")
        // The Facebook SDK delivers its result through the activity result, so without this
        // forward the Facebook flow never calls onSuccess, onAuthError or onCancel.
        facebookLoginFlow.onActivityResult(requestCode, resultCode, data)
    }

    fun onForgotPasswordClicked(v: View) {
        // Prefills the reset screen with whatever is typed in the username field, even if it is
        // empty.
        ForgotPasswordActivity.start(activity, binding.username.text.toString())
    }

    fun onFacebookLoginClicked(v: View) {
        loading = true
        facebookLoginFlow.login(activity, this)
    }

    fun isInputValid(): Boolean {
        // Returns false while a request is running, so a valid email with the password "abc"
        // enables login only when loading is false.
        return inputValidationHelper.isValidEmail(binding.username.text)
                && binding.password.text.isNotEmpty()
                && !loading
    }

    fun onLoginClicked(v: View) {
        // Clears the marks and message left by a previous failed attempt before a new request
        // starts.
        clearFields()
        v.requestFocusFromTouch()
        loading = true
        val email = binding.username.text.toString()
        val password = binding.password.text.toString()
        viClient.logIn(email, password, ApiClient.SuccessCallback<UserResponse> { response ->
            handleLoginResponse(response)
        }, ApiClient.ErrorCallback { exception ->
            showLoginError(v, exception)
        })
        // Sent as soon as the request is queued, before any response, and it includes the typed
        // email.
        analyticsManager.trackEvent("Login Request", mapOf("source" to "email", "email" to email))
    }

    /**
     * Failure path of the Facebook flow. It clears loading so a late bus event cannot move the
     * screen on, and it reports under the sign-up event name with source facebook.
     */
    override fun onFailure(authError: FacebookLoginFlow.FacebookAuthError) {
        AppLogger.error(TAG, "Failed to sign up with Facebook.")
        loading = false
        val error = authError.exception as? ViClientException
        if(error != null) {
            val status = HttpStatus.valueOf(error.statusCode)
            analyticsManager.trackEvent("Sign Up Response", mapOf(
                "source" to "facebook",
                "result" to ViResponse.Result.FAILURE.code,
                "statusCode" to error.statusCode,
                "statusName" to status.statusName,
                "statusDescription" to error.message)
            )
        }
    }

    override fun onAuthError(authError: FacebookLoginFlow.FacebookAuthError) {
        AppLogger.error(TAG, "Failed to log in from Facebook.")
        loading = false
        val error = authError.exception as? ViClientException
        if(error != null) {
            // A 401 resets the client session and shows a toast; other statuses are only logged
            // and tracked.
            if (error.statusCode == HttpStatus.UNAUTHORIZED.code) {
                viClient.resetSessionIfNeeded()
                Toast.makeText(activity, R.string.error_facebook_unauthorized, Toast.LENGTH_LONG).show()
            }

            val status = HttpStatus.valueOf(error.statusCode)
            analyticsManager.trackEvent("Login Response", mapOf(
                "source" to "facebook",
                "result" to ViResponse.Result.FAILURE.code,
                "statusCode" to error.statusCode,
                "statusName" to status.statusName,
                "statusDescription" to error.message)
            )
        }
    }

    override fun onCancel() {
        loading = false
    }
    
    /**
     * The Facebook flow does not save user data here; it only checks readiness, relying on loading
     * having been set in onFacebookLoginClicked.
     */
    override fun onSuccess() {
        AppLogger.debug(TAG, "onFbLoginSuccess()")
        proceedIfReady()
    }

    private fun showLoginError(v: View, error: ViClientException) {
        loading = false
        AppLogger.error(TAG, "Login failed: ${error.message}")
        // A null ErrorType falls through to the generic unknown-error message.
        ErrorType.fromException(error)?.let {
            when(it) {
                ErrorType.USER_DOES_NOT_EXIST -> {
                    errorMessage = activity.getString(R.string.error_email_not_valid)
                    binding.username.setError()
                }

                ErrorType.PASSWORD_INCORRECT -> {
                    errorMessage = activity.getString(R.string.error_password_invalid)
                    binding.password.setError()
                    // A wrong password means the account exists, so the username field is marked
                    // as correct while only the password is flagged.
                    binding.username.setInputState(ViEditTextWithLabel.InputState.SUCCESS)
                }

                ErrorType.EMAIL_NOT_ALLOWED -> {
                    errorMessage = activity.getString(R.string.error_email_not_valid)
                    binding.username.setError()
                }

                ErrorType.NO_CONNECTION -> {
                    // The no-connection case takes its text from the error type's own resource
                    // instead of a fixed string.
                    errorMessage = activity.getString(it.messageRes)
                }

                else -> errorMessage = activity.getString(R.string.error_unknown)
            }
        } ?: let {
            errorMessage = activity.getString(R.string.error_unknown)
        }

        analyticsManager.trackEvent("loginResponse",
                mapOf("source" to "email",
                        "result" to ViResponse.Result.FAILURE.code,
                        "statusCode" to error.statusCode,
                        "statusName" to HttpStatus.valueOf(error.statusCode).statusName,
                        "statusDescription" to error.message))

    }

    private fun handleLoginResponse(response: UserResponse) {
        AppLogger.info(TAG, "Logged in successfully.")
        // User and workout data are written to Realm before proceedIfReady, so the next step can
        // read them.
        userHelper.updateUser(realm, response.userId, response.userData)
        workoutHelper.saveWorkouts(realm, response.workoutSummary)

        analyticsManager.trackEvent("Login Response", mapOf(
            "source" to "email",
            "result" to response.result.code,
            "statusCode" to HttpStatus.OK.code,
            "statusName" to HttpStatus.OK.statusName)
        )

        proceedIfReady()
    }

    // Moves on only once the login, the user config and the subscription status have all completed.
    private fun proceedIfReady() {
        // Posting to the handler makes the check and the step change run on its looper, whichever
        // thread the login or bus callback came from. For example, if the config event comes
        // first, it logs and waits. When the subscription event arrives while loading is still
        // true after a successful login, the screen progresses.
        mainThreadHandler.post {
            if(!loading || !userConfigUpdated || subscriptionStatusUpdated.not()) {
                AppLogger.debug(TAG, "Unable to progress. userConfigUpdated: $userConfigUpdated, subscriptionStatusUpdated: $subscriptionStatusUpdated")
            } else {
                // Clearing loading here also makes any later call of this method a no-op, so the
                // step advances at most once.
                loading = false
                onboardingManager.progress(SetupStep.LOG_IN, activity)
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Fires on every keystroke so bound expressions such as input validity are re-read.
        notifyPropertyChanged(57)
    }

    @Subscribe
    fun onUserConfigEvent(event: UserConfigHelper.UpdateResult) {
        if(event.isSuccess().not()) {
            AppLogger.warn(TAG, "User config request failed. What do?")
        }
        // The flag is set even when the request failed, so a failed config fetch does not stop
        // login from completing.
        userConfigUpdated = true
        proceedIfReady()
    }

    @Subscribe
    fun onSubscriptionStatusEvent(event: SubscriptionUpdateTask.SubscriptionUpdateEvent) {
        if(event.success.not()) {
            AppLogger.warn(TAG, "Subscription status update failed. What do?")
        }
        // As with the config event, a failed subscription update still counts as done.
        subscriptionStatusUpdated = true
        proceedIfReady()
    }

}
