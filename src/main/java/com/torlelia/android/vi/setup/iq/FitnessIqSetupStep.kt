/*
 * Drives the fitness IQ setup screen, wrapping a view model built from the injected factory with
 * the onboarding manager's fitness IQ value and a callback that notifies data-binding property 57.
 * It takes its binding from the host activity in onCreate, so the activity passed in has to be a
 * FitnessIqActivity that has already set its binding. Continuing fires the analytics event of the
 * first selected item and advances onboarding past the FITNESS_IQ step, and a confirmation dialog
 * offers sign-out.
 */
package com.torlelia.android.vi.setup.iq

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.torlelia.android.component.R
import com.torlelia.android.vi.binding.IqActivityBinding
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.fitness.factory.FitnessSessionFactory
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.settings.device.SignOutManager
import com.torlelia.android.vi.setup.OnboardingManager
import com.torlelia.android.vi.setup.SetupBaseActivity
import com.torlelia.android.vi.setup.SetupStep

class FitnessIqSetupStep(private val activity: Activity,
                         private val onboardingManager: OnboardingManager,
                         private val analyticsManager: AnalyticsManager,
                         private val signOutManager: SignOutManager,
                         fitnessIqViewModelFactory: FitnessSessionFactory) : SetupBaseActivity() {

    lateinit var binding: IqActivityBinding
    // 57 is a data-binding property id
    val viewModel = fitnessIqViewModelFactory.create({ notifyPropertyChanged(57) },
            onboardingManager.fitnessIq)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the activity is any other type, and the binding
        // read here must already be initialised.
        binding = (activity as FitnessIqActivity).binding
        binding.nextButton.requestFocus()
        onboardingManager.fireEvent("setupRunningIQ_LB")
    }

    fun onContinueClicked(view: View) {
        // first throws NoSuchElementException when no item is selected, so this relies on
        // hasActiveItem being true before the button can be used.
        onboardingManager.fireEvent(viewModel.items.first { it.isSelected }.eventName)
        onboardingManager.progress(SetupStep.FITNESS_IQ, activity)
    }

    fun hasActiveItem() = viewModel.items.any { it.isSelected }

    fun showSignOutDialog(v: View) {
        AppLogger.debug(TAG, "onDebugOptionClicked")

        AlertDialog.Builder(activity)
                .setTitle(R.string.account_sign_out)
                .setMessage(R.string.account_sign_out_confirmation)
                .setPositiveButton(R.string.account_sign_out) { _, _-> signOutManager.signOut() }
                .setNegativeButton(android.R.string.cancel, null)
                .setCancelable(true)
                .show()

    }

    override fun onResume() {
        super.onResume()
        analyticsManager.trackScreen("Setup Fitness IQ Screen")
    }

    companion object {
        private const val TAG = "SignUpViewModel"
    }

}
