/*
 * Drives the review prompt as a three-state machine whose current state is observable for data
 * binding. From INITIAL_QUESTION, a positive answer moves to RATE_APP and a negative one moves to
 * LEAVE_FEEDBACK. In those later states, the positive button opens the store listing or a feedback
 * email and the negative button closes the dialog. The rating preference is set only on the store
 * path.
 */
package com.torlelia.android.vi.home.cache

import android.content.Context
import android.view.View
import androidx.databinding.BaseObservable
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.feedback.FeedbackEmailer
import com.torlelia.android.vi.format.changeNotifying
import com.torlelia.android.vi.preferences.AppPreferences
import com.torlelia.android.vi.util.IntentUtils

@AutoFactory
class AppReviewViewModel(@Provided private val context: Context,
                         @Provided private val sharedPreferencesManager: AppPreferences,
                         @Provided private val emailHelper: FeedbackEmailer,
                         @Provided private val analyticsManager: AnalyticsManager,
                         private val appReviewDialog: AppReviewDialog) : BaseObservable() {

    enum class AppReviewState {
        INITIAL_QUESTION, LEAVE_FEEDBACK, RATE_APP
    }

    /**
     * Each assignment notifies bindings through changeNotifying, so the dialog text follows the
     * state.
     */
    var state : AppReviewState by changeNotifying(AppReviewState.INITIAL_QUESTION, 18)

    /**
     * The first answer only changes state and logs it; only a second positive click opens the
     * store or the feedback email.
     */
    fun onPositiveClick(view: View) {
        when (state) {
            AppReviewState.INITIAL_QUESTION -> {
                analyticsManager.trackEvent("Enjoying Vi App Popup", mapOf("response" to true))
                state = AppReviewState.RATE_APP
            }
            AppReviewState.RATE_APP -> {
                analyticsManager.trackEvent("Android Rate App Popup", mapOf("response" to true))
                rateApp()
            }
            AppReviewState.LEAVE_FEEDBACK -> sendFeedback()
        }
    }

    /**
     * Only INITIAL_QUESTION keeps the dialog open, by moving to LEAVE_FEEDBACK; both later states
     * dismiss without recording a rating.
     */
    fun onNegativeClick(view: View) {
        when (state) {
            AppReviewState.INITIAL_QUESTION -> {
                analyticsManager.trackEvent("Enjoying Vi App Popup", mapOf("response" to false))
                state = AppReviewState.LEAVE_FEEDBACK
            }
            AppReviewState.RATE_APP -> {
                analyticsManager.trackEvent("Android Rate App Popup", mapOf("response" to false))
                appReviewDialog.dismiss()
            }
            AppReviewState.LEAVE_FEEDBACK -> appReviewDialog.dismiss()
        }
    }

    private fun sendFeedback() {
        emailHelper.sendFeedbackEmail(context, FeedbackEmailer.FeedbackType.FEEDBACK)
        appReviewDialog.dismiss()
    }

    private fun rateApp() {
        context.startActivity(IntentUtils.createMarketIntent(context))
        appReviewDialog.dismiss()
        // Recorded only after the store intent is started; feedback and dismissal leave this
        // preference unchanged.
        sharedPreferencesManager.setAppRatingWasPerformed(true)
    }
}
