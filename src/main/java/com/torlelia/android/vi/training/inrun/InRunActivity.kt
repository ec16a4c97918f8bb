/*
 * Hosts the screen shown while a workout is running, keeping the display awake and wiring the view
 * model and multi-stat view model into an injected layout binding. On creation it first checks the
 * app-wide training store: if the activity is being restored but no session is active, it sends
 * the user home and stops. Otherwise it lazily builds an activity-scoped component from the app
 * component plus InRunModule, injects itself, and shows the binding's root. Back presses, key
 * events and activity results are forwarded to the view model, and the companion start method
 * launches the screen with workout init params.
 */
package com.torlelia.android.vi.training.inrun

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.torlelia.android.component.AppComponent
import com.torlelia.android.component.AppComponentProvider
import com.torlelia.android.vi.binding.InRunActivityBinding
import com.torlelia.android.vi.binding.InRunTestDialogBinding
import com.torlelia.android.vi.common.Supplier
import com.torlelia.android.vi.common.component.ComponentUtils
import com.torlelia.android.vi.common.inject.ActivityComponent
import com.torlelia.android.vi.common.inject.ActivityModule
import com.torlelia.android.vi.preferences.AppPreferences
import com.torlelia.android.vi.device.sensor.ViAppController
import com.torlelia.android.vi.home.HomeActivity
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.preworkout.WorkoutInitParams
import com.torlelia.android.vi.training.inrun.multistat.MultiStatViewModel
import dagger.Component
import dagger.Module
import dagger.Provides
import javax.inject.Inject

class InRunActivity : AppCompatActivity(), Supplier<InRunActivity.InRunComponent?> {
    @Inject
    @JvmField
    var viewModel: InRunViewModel? = null
    @Inject
    lateinit var binding: InRunActivityBinding
    @Inject
    lateinit var viAppController: ViAppController
    @Inject
    lateinit var appPreferences: AppPreferences
    @Inject
    lateinit var multiStatViewModel: MultiStatViewModel
    /**
     * Cached component; inRunComponent() builds it on the first call and returns the same instance
     * afterwards, including to get().
     */
    private var inRunComponent: InRunComponent? = null
    /**
     * Set in onCreate before injection, so that InRunModule.provideBundle can hand the restored
     * state to injected objects.
     */
    private var savedState: Bundle? = null

    override fun get(): InRunComponent? {
        return inRunComponent()
    }

    /**
     * Initialization
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.debug("InRunActivity", "onCreate")

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        super.onCreate(savedInstanceState)
        savedState = savedInstanceState

        // Check whether a workout is already in progress
        val workoutController =
            ComponentUtils.getComponent(
                AppComponentProvider.getOrCreate(this),
                AppComponent::class.java
            )
                .trainingStore

        // If we had a bundle, then this activity is being restarted after being killed by Android
        // It is possible that Android killed the whole app, and the workout was ended elsewhere
        if (null != savedInstanceState) {
            if (!workoutController.isSessionActive) {
                AppLogger.debug(
                    "InRunActivity",
                    "InRunActivity restarted, but no workout is in progress. Going home."
                )
                HomeActivity.launchWithOrigin(this, null)
                finish()
                // Returning here skips injection and setContentView on an activity that is already
                // finishing.
                return
            }
        }

        // Must run before binding.root is read, because binding is a lateinit field filled only by
        // this injection.
        inRunComponent().inject(this)
        setContentView(binding.root)
        binding.setInRunViewModel(viewModel)
        binding.setMultiStatViewModel(multiStatViewModel)
    }

    fun inRunComponent(): InRunComponent {
        if (null == inRunComponent) {
            inRunComponent = InRunComponentImpl.builder()
                .setAppComponent(AppComponentProvider.getOrCreate(this).component)
                .setInRunModule(InRunModule(this))
                .build()
        }
        return inRunComponent!!
    }

    /**
     * Back does not close the screen; it asks the view model to show the quit dialog, and it is
     * ignored when no view model was injected.
     */
    override fun onBackPressed() {
        viewModel?.showQuitDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        viewModel?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A true result consumes the key; false or a missing view model falls through to default
        // handling.
        if (viewModel?.onKeyEvent(event) == true) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @Module
    class InRunModule(activity: AppCompatActivity) : ActivityModule(activity) {
        @Provides
        fun provideActivity(activity: Activity): InRunActivity {
            // The cast succeeds only when the module was constructed with an InRunActivity.
            return activity as InRunActivity
        }

        @Provides
        fun provideBundle(activity: InRunActivity): Bundle? {
            return activity.savedState
        }

        @Provides
        fun provideBinding(layoutInflater: LayoutInflater): InRunActivityBinding {
            return InRunActivityBinding.inflate(layoutInflater)
        }

        @Provides
        fun provideTestDialogBinding(layoutInflater: LayoutInflater): InRunTestDialogBinding {
            return InRunTestDialogBinding.inflate(layoutInflater)
        }
    }

    /**
     * Depending on AppComponent lets this component reuse app-level bindings alongside the
     * activity-level ones from InRunModule.
     */
    @Component(
        modules = [InRunModule::class],
        dependencies = [AppComponent::class]
    )
    interface InRunComponent : AppComponent, ActivityComponent {
        fun inject(inRunActivity: InRunActivity?)
    }

    companion object {
        fun start(context: Context, workoutInitParams: WorkoutInitParams) {
            val intent = Intent(context, InRunActivity::class.java)
            // Whatever reads the params must use this same extra key.
            intent.putExtra("EXTRA_INIT_PARAMS", workoutInitParams)
            context.startActivity(intent)
        }
    }
}
