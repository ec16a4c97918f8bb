/*
 * Hosts the home screen. It builds its Dagger component from the app component and an
 * ActivityModule. It reads the onboarding origin from the launching intent. It inflates a
 * first-run view stub when the view model's curatedFirstRun flag is true.
 */
package com.torlelia.android.vi.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import com.torlelia.android.component.AppComponentProvider
import com.torlelia.android.vi.base.BaseActivity
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.binding.AppReviewDialogBinding
import com.torlelia.android.vi.binding.HomeActivityBinding
import com.torlelia.android.vi.binding.LegalRightsDialogBinding
import com.torlelia.android.vi.binding.PlanActionRequiredDialogBinding
import com.torlelia.android.vi.binding.ReferralDialogBinding
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.setup.SetupStep as OnboardingScreen
import com.torlelia.vi.training.WorkoutSession.Clock
import com.torlelia.vi.training.WorkoutSession.SystemClock2 as SystemClock
import dagger.Module
import dagger.Provides

class HomeActivity : BaseActivity() {
    interface ActivityComponent : com.torlelia.android.vi.base.component.ActivityComponent<HomeActivity>

    /**
     * The module supplies the activity, its view bindings, a Clock and the onboardingScreen
     * captured at construction, which is handed out unchanged and may be null.
     */
    @Module
    class ActivityModule(
        activity: AppCompatActivity,
        private val onboardingScreen: OnboardingScreen?
    ) : com.torlelia.android.vi.common.inject.ActivityModule(activity) {
        @Provides
        fun provideHomeActivity(activity: AppCompatActivity): HomeActivity {
            // Throws ClassCastException if the module was built with any other activity type.
            return activity as HomeActivity
        }

        /**
         * Each call of a provider method like this inflates a new binding from the injected
         * inflater.
         */
        @Provides
        fun provideHomeBinding(inflater: LayoutInflater): HomeActivityBinding {
            return HomeActivityBinding.inflate(inflater)
        }

        @Provides
        fun providePlanActionRequiredBinding(inflater: LayoutInflater): PlanActionRequiredDialogBinding =
            PlanActionRequiredDialogBinding.inflate(inflater)

        @Provides
        fun provideAppReviewBinding(inflater: LayoutInflater): AppReviewDialogBinding =
            AppReviewDialogBinding.inflate(inflater)

        @Provides
        fun provideLegalRightsBinding(inflater: LayoutInflater): LegalRightsDialogBinding =
            LegalRightsDialogBinding.inflate(inflater)

        @Provides fun provideReferralBinding(inflater: LayoutInflater): ReferralDialogBinding =
            ReferralDialogBinding.inflate(inflater)

        @Provides
        fun getOnboardingScreen(): OnboardingScreen? = onboardingScreen

        @Provides
        fun provideFitnessIqSource(): Clock = SystemClock()
    }

    lateinit var binding: HomeActivityBinding
    lateinit var viewModel: HomeViewModel

    /**
     * Null unless the launching intent carried ONBOARDING_ORIGIN_KEY; createComponent copies
     * whatever value it holds when the module is built.
     */
    private var onboardingScreen: OnboardingScreen? = null

    override fun createComponent(): ActivityComponent = HomeComponent.builder()
        .appComponent(AppComponentProvider.getOrCreate(this).component)
        .activityModule(ActivityModule(this, onboardingScreen))
        .build()

    override fun createPresenter(): BaseViewModel = viewModel

    override fun createBinding(): ViewDataBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.hasExtra(ONBOARDING_ORIGIN_KEY)) {
            onboardingScreen = intent.getSerializableExtra(ONBOARDING_ORIGIN_KEY) as OnboardingScreen
        }
        // The origin is read first so that any component created during super.onCreate already
        // sees it; viewModel and binding are read right after, so they must be assigned by the
        // time it returns.
        super.onCreate(savedInstanceState)
        // The callback covers later changes of the flag, while the direct call below covers the
        // value it already holds now.
        viewModel.curatedFirstRunHelper.curatedFirstRun.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                maybeInflateFirstRun()
            }
        })
        maybeInflateFirstRun()
    }

    private fun maybeInflateFirstRun() {
        val firstRunActive = viewModel.curatedFirstRunHelper.curatedFirstRun.get()
        AppLogger.debug(TAG, "maybeInflateCuratedFirstRun called w/ firstRunActive: $firstRunActive")
        // The isInflated check keeps the stub from being inflated a second time when the flag
        // turns true again or both calls see true.
        if (firstRunActive && !binding.firstRunStub.isInflated) {
            binding.firstRunStub.viewStub?.inflate()
        }
    }

    companion object {
        private const val TAG = "HomeActivity"
        // Key used to restore the fact we were in onboarding when we instantiated
        const val ONBOARDING_ORIGIN_KEY = "EXTRA_ONBOARDING_ORIGIN"

        /**
         * Launches home, clearing any activities above an existing instance.
         */
        fun launch(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }

        /**
         * Launches home in a new, cleared task, passing along the onboarding screen we exited, if any.
         */
        fun launchWithOrigin(context: Context, origin: OnboardingScreen?) {
            val intent = Intent(context, HomeActivity::class.java)
            // CLEAR_TASK takes effect only together with NEW_TASK; the existing task is emptied
            // and home becomes its only activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            // With no origin no extra is added, so onCreate leaves onboardingScreen null.
            if (origin != null)
                intent.putExtra(ONBOARDING_ORIGIN_KEY, origin)
            context.startActivity(intent)
        }
    }
}
