/*
 * Drives the Google Fit connect screen. Enable either finishes at once when access already exists
 * or starts the authorization screen and waits for its result; skip finishes without connecting.
 * Every path ends in finish, which records whether the user connected and advances onboarding past
 * the Google Fit step.
 */
package com.torlelia.android.vi.setup.googlefit

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.databinding.Bindable
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.fit.GoogleAuthorizeActivity
import com.torlelia.android.vi.setup.OnboardingManager
import com.torlelia.android.vi.setup.SetupStep

/**
 * Connect asks Google for access unless it was already given; either way, and on skip, onboarding
 * moves on to its next step.
 */
class GoogleFitConnectViewModel(private val onboardingManager: OnboardingManager,
                                private val analyticsManager: AnalyticsManager,
                                private val connectUseCase: GoogleFitConnectUseCase) : BaseViewModel() {

    @get:Bindable
    var loading = false
        set(value) {
            field = value
            notifyPropertyChanged(30)
        }

    /** The screen that asked for access; the result comes back through onActivityResult. */
    private var activity: Activity? = null

    fun onEnableClicked(view: View) {
        val activity = view.context as Activity
        if (connectUseCase.isConnected()) {
            finish(activity, true)
            return
        }
        // Kept because onActivityResult has no view to take the activity from. If this stays null,
        // the authorization result is ignored.
        this.activity = activity
        loading = true
        GoogleAuthorizeActivity.start(activity, GOOGLE_AUTH_REQUEST_CODE)
    }

    fun onSkipClicked(view: View) {
        finish(view.context as Activity, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val activity = activity
        // A result with another request code, or one arriving when enable never started
        // authorization, is ignored and leaves loading unchanged.
        if (requestCode != GOOGLE_AUTH_REQUEST_CODE || activity == null) {
            return
        }
        loading = false
        // Only RESULT_OK counts as connected. A cancelled authorization still moves onboarding on,
        // with connected recorded as false.
        finish(activity, resultCode == Activity.RESULT_OK)
    }

    private fun finish(activity: Activity, connected: Boolean) {
        analyticsManager.track("Google Fit Connect Screen", mapOf("connected" to connected))
        onboardingManager.progress(SetupStep.GOOGLE_FIT, activity)
    }

    companion object {
        private const val GOOGLE_AUTH_REQUEST_CODE = 7
    }
}
