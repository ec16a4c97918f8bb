/*
 * Splash screen activity that records a workout card id from a deep link and finishes itself when
 * it is not the task root, unless the link carries a query. Otherwise it injects its binding, view
 * model and handler through a component built from the app component and an activity module. After
 * a 200 ms delay it prepares app settings and asks the view model to check for a forced update and
 * fetch pre-sign-in flags. onStart opens a Branch session with the view model as listener, and
 * onDestroy drops pending handler callbacks.
 */
package com.torlelia.android.vi.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.torlelia.android.component.AppComponentProvider
import com.torlelia.android.component.AppSettings
import com.torlelia.android.vi.base.BaseActivity
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.base.component.ActivityComponent
import com.torlelia.android.vi.binding.SplashActivityBinding
import com.torlelia.android.vi.common.inject.ActivityModule
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.setup.SetupStep
import com.torlelia.android.vi.util.UiUtils
import com.torlelia.android.vi.preferences.AppPreferences
import io.branch.referral.Branch
import javax.inject.Inject

/**
 * Splash screen. Pretty much just lets the SplashViewModel manipulate UI because it holds the Branch
 * callback
 */
class SplashActivity : BaseActivity() {
    @set:Inject
    var binding: SplashActivityBinding? = null

    @set:Inject
    var viewModel: SplashViewModel? = null

    @set:Inject
    var handler: Handler? = null

    @set:Inject var preferences: AppPreferences? = null

    companion object Launcher {
        private const val TAG = "SplashActivity"

        /**
         * Clearing the task means the launched splash is the task root, so onCreate does not
         * finish it; the origin step is only added to the intent when it is non-null.
         */
        fun start(context: Context, originStep: SetupStep?) {
            val intent = createIntent(context).apply {
                // Start in a new task, clearing any existing one
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                // If origin step is present, add it to the intent
                originStep?.let { step ->
                    putExtra("EXTRA_ONBOARDING_ORIGIN", step)
                }
            }

            context.startActivity(intent)
        }

        fun createIntent(context: Context) = Intent(context, SplashActivity::class.java)
    }

    override fun createComponent(): ActivityComponent<SplashActivity> = buildComponent()

    override fun createPresenter(): BaseViewModel = viewModel!!

    override fun createBinding(): ViewDataBinding = binding!!

    class SplashBindingFactory(activity: AppCompatActivity) : ActivityModule(activity) {
        fun inflate(layoutInflater: LayoutInflater): SplashActivityBinding = SplashActivityBinding.inflate(layoutInflater)
    }

    interface SplashComponent : ActivityComponent<SplashActivity> {
        fun prepare(): AppSettings
    }

    /**
     * Uses the same AppComponentProvider.getOrCreate(this, false) call that onCreate uses to reach
     * settingsProvider.
     */
    protected fun buildComponent(): SplashComponent {
        return SplashActivityComponent.builder()
            .setAppModule(AppComponentProvider.getOrCreate(this, false).component)
            .setActivityModule(SplashBindingFactory(this))
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val workoutCardId = intent?.data?.getQueryParameter("workoutCardId")
        // Any non-empty query counts: "?workoutCardId=42" also sets this to true. A missing
        // intent, missing data or no query gives false.
        val shouldStopFinishing = intent?.data?.encodedQuery?.isNotEmpty() ?: false

        // Save the workout card ID if it exists
        if (workoutCardId != null) {
            AppLogger.debug(TAG,"Saving workout card requested via deep link: $workoutCardId")
            AppComponentProvider.getOrCreate(this, false).component.settingsProvider
                .setDeepLinkWorkoutCardId(workoutCardId)
        }

        // Finish this activity if it is not the root of the stack,
        // and it is not explicitly overriding that behavior through a query in the intent data
        if (!isTaskRoot && !shouldStopFinishing) {
            AppLogger.debug(TAG,"SplashActivity created but it is not the root; finishing.")
            // Calling finish before super.onCreate makes isFinishing true, so the setup block
            // below is skipped and no injected field is dereferenced.
            finish()
        }
        super.onCreate(savedInstanceState)
        if (!isFinishing) {
            UiUtils.applyFullScreenTheme(this)
            // The injected fields stay null until this call, so it must come before binding!!,
            // viewModel and handler are used.
            component.inject(this)
            setContentView(binding!!.root)
            binding!!.viewModel = viewModel

            // The delayed task is removed in onDestroy, so it does not run for a destroyed
            // activity that was closed within the 200 ms.
            handler!!.postDelayed({
                (component as SplashComponent).prepare()
                if (viewModel != null) {
                    viewModel!!.checkForceUpdate()
                    viewModel!!.fetchPreSignInFlipper()
                } else {
                    AppLogger.wtf(TAG, "viewModel was null")
                }
            }, 200)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets onStart pass the newest deep link's data to Branch when
        // this instance is reused.
        setIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        Branch.getInstance().initSession(viewModel, this.intent.data, this)
    }

    override fun onDestroy() {
        // The safe call matters because handler is only injected when the activity was not
        // finishing in onCreate.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
