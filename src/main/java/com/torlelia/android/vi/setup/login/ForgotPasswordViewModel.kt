/*
 * Sends a password-reset request for the entered user name and exposes loading, sent and error
 * state to data binding through numeric property ids. requestPasswordReset sets loading, and its
 * callbacks settle sent and error and then clear loading. The submit button sends the request on
 * the first press and, once sent is true, advances onboarding to the FORGOT_PASSWORD_COMPLETE
 * step.
 */
package com.torlelia.android.vi.setup.login

import android.app.Activity
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.torlelia.android.component.R
import com.torlelia.android.vi.client.ApiClient
import com.torlelia.android.vi.client.ViClientException
import com.torlelia.android.vi.format.changeNotifying
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.setup.OnboardingManager
import com.torlelia.android.vi.setup.SetupBaseActivity
import com.torlelia.android.vi.setup.SetupStep
import com.torlelia.android.vi.util.InputValidator

class ForgotPasswordViewModel(private val activity: Activity,
                              private val viClient: ApiClient,
                              private val onboardingManager: OnboardingManager,
                              private val inputMethodManager: InputMethodManager,
                              private val validationHelper: InputValidator,
                              userName: String?) : SetupBaseActivity() {

    // The numeric arguments below are data-binding property ids
    var loading: Boolean by changeNotifying(false, 30)
    /**
     * Several bound values depend on sent, so each change notifies four property ids at once.
     */
    var sent = false
        set(value) {
            field = value
            notifyPropertyChanged(113)
            notifyPropertyChanged(57)
            notifyPropertyChanged(52)
            notifyPropertyChanged(70)
        }
    var error: Boolean by changeNotifying(false, 114)
    /**
     * Editing the name clears any earlier error and notifies id 57, letting the submit state be
     * re-evaluated.
     */
    var userName: String? = userName
        set(value) {
            field = value
            error = false
            notifyPropertyChanged(57)
        }

    /**
     * The name is formatted into the resource string and the result is parsed as HTML; getString
     * formats a null name as the text "null".
     */
    fun getSentMessage(): Spanned = Html.fromHtml(activity.getString(R.string .forgot_password_sent, userName))

    fun requestPasswordReset() {
        loading = true

        // Both callbacks clear loading after updating sent and error, so the button re-enables
        // with the final state in place.
        viClient.forgotPassword(userName, ApiClient.SuccessCallback<Void> { _ ->
            AppLogger.info(TAG, "Requested a forgot password email for: $userName")
            sent = true
            error = false
            loading = false
        }, ApiClient.ErrorCallback { e: ViClientException ->
            AppLogger.errorWithThrowable(TAG, "Failed to reset password.", e)
            sent = false
            error = true
            loading = false
        })
    }

    fun canSubmit() = !loading && (validationHelper.isValidEmail(userName) || sent)

    fun onSubmitClicked(view: View) {
        // The keyboard is hidden only when sending; the second press just moves onboarding
        // forward.
        if (!sent) {
            requestPasswordReset()
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        } else {
            onboardingManager.progress(SetupStep.FORGOT_PASSWORD_COMPLETE, activity)
        }
    }

    companion object {
        private const val TAG = "ForgotPasswordViewModel"
    }
}
