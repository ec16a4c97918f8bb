/*
 * Wires the Google Fit connect screen into the base activity. It builds the screen's dependency
 * component from the app component plus an activity module, then hands the base class the view
 * model as presenter and the binding. createIntent gives callers the intent that opens this
 * screen.
 */
package com.torlelia.android.vi.setup.googlefit

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.torlelia.android.component.AppComponentProvider
import com.torlelia.android.vi.base.BaseActivity
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.base.component.ActivityComponent
import com.torlelia.android.vi.binding.GoogleFitConnectBinding
import com.torlelia.android.vi.common.inject.ActivityModule
import com.torlelia.android.vi.setup.OnboardingManager

/**
 * Onboarding step after sign-up that offers to connect Google Fit.
 */
class GoogleFitConnectActivity : BaseActivity() {
    /**
     * This field is never assigned in this class, so it must be set before createPresenter reads
     * it. Reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: GoogleFitConnectViewModel

    lateinit var binding: GoogleFitConnectBinding

    lateinit var onboardingManager: OnboardingManager

    override fun createComponent(): GoogleFitComponent = GoogleFitConnectComponent.builder()
            .appComponent(AppComponentProvider.getOrCreate(this).component)
            .activityModule(BindingFactory(this))
            .build()

    override fun createPresenter(): BaseViewModel = viewModel

    override fun createBinding(): ViewDataBinding = binding

    /**
     * An activity module that can also inflate this screen's binding from a LayoutInflater.
     */
    class BindingFactory(activity: AppCompatActivity) : ActivityModule(activity) {
        fun inflate(inflater: LayoutInflater): GoogleFitConnectBinding = GoogleFitConnectBinding.inflate(inflater)
    }

    interface GoogleFitComponent : ActivityComponent<GoogleFitConnectActivity>

    companion object HELPER {
        fun createIntent(context: Context) = Intent(context, GoogleFitConnectActivity::class.java)
    }
}
