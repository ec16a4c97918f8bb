/*
 * Drives a workout start button that first downloads the workout's prompts, shows animated
 * progress, and then starts the workout. On construction the model registers as a lifecycle
 * observer and an event-bus subscriber, then resets and, when enabled, preloads the prompts. A
 * click either cancels a download in progress or sets loading and requests the prompts. On success
 * while loading, the manager is asked to start the workout, which turns loading into ready. On
 * failure, an error dialog appears if loading was set, and both flags are cleared. ON_STOP clears
 * the state, and ON_DESTROY cancels the download and unregisters from the bus.
 */
package com.torlelia.android.vi.preworkout

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Context
import android.transition.Transition
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.google.common.eventbus.EventBus
import com.torlelia.android.component.R
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.format.changeNotifying
import com.torlelia.android.vi.log.AppLogger
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import org.jetbrains.anko.toast

@AutoFactory
class WorkoutStartButtonViewModel(
    @param:Provided private val context: Context,
    @param:Provided private val lifecycleOwner: LifecycleOwner,
    @param:Provided private val workoutInitManager: WorkoutInitManager,
    @param:Provided private val eventBus: EventBus,
    @param:Provided private val analyticsManager: AnalyticsManager,
    private val getWorkoutInitParams: () -> WorkoutInitParams?,
    private val enabled: Boolean
) :
    BaseObservable(), LifecycleObserver {

    // The second argument is the data binding field id notified on change
    @get:JvmName("isLoading") var loading by changeNotifying(false, 30)
    /**
     * loading and ready together form the button state. Both false means idle, loading means the
     * download is running, and ready means the workout start succeeded. resetState clears both.
     */
    @get:JvmName("isReady") var ready by changeNotifying(false, 121)
    val transition: Transition?
        get() = null
    /**
     * Kept with a public setter because AnimatedProgressProperty animates this property through
     * ObjectAnimator under the name "progress", which reaches setProgress reflectively.
     */
    @get:Keep
    @set:Keep
    var progress by changeNotifying(0f, 64)
    private val shortAnimationDuration =
        context.resources.getInteger(R.integer.short_animation_duration).toLong()

    /**
     * Assigning this does not set progress directly; each new value starts an animation from the
     * current progress toward it.
     */
    private var percentDownloaded by AnimatedProgressProperty(0f, this)

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        eventBus.register(this)
        // reset runs in init, so an enabled card starts fetching prompts as soon as it is built.
        // Because loading is still false, a successful preload does not start the workout.
        reset()

        workoutInitManager.promptsLiveData.observe(lifecycleOwner, Observer {
            // Converts each update into a fraction; for example, start 3 and end 12 give 0.25. An
            // end of 0 yields Infinity or NaN from float division.
            percentDownloaded = it.start.toFloat() / it.end
        })
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        resetState()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        cancelDownload()
        eventBus.unregister(this)
    }

    fun isBusy(): Boolean {
        return loading || ready
    }

    val buttonSize: Int
        get() {
            val dimen =
                when {
                    // Returns 0 at once when ready, instead of resolving a dimension.
                    ready -> return 0
                    loading -> R.dimen.workout_download_button_size
                    else -> R.dimen.workout_start_button_size
                }

            return context.resources.getDimensionPixelSize(dimen)
        }

    @get:JvmName("getButtonTextRes") val buttonText: Int?
        get() = when {
            loading || ready -> null
            else -> R.string.workout_button_start
        }

    fun onButtonClick(v: View) {
        val initParams = getWorkoutInitParams()

        if (initParams == null) {
            context.toast(R.string.workout_start_invalid_volume)
            return
        }

        // A click while loading acts as a stop: it reports the percentage reached, then cancels.
        if (loading) {
            val analyticsParam = mapOf(
                "percentDownloaded" to percentDownloaded,
                "workoutCardId" to initParams.cardId,
                "indoor" to initParams.indoor
            )
            analyticsManager.trackEvent(
                "Stop Download Workout Button",
                analyticsParam
            )
            cancelDownload()

        } else {
            val analyticsParam = mapOf(
                "workoutCardId" to initParams.cardId,
                "indoor" to initParams.indoor,
                "isMusicEnabled" to initParams.musicEnabled
            )
            analyticsManager.trackEvent(
                "Download Workout Button",
                analyticsParam
            )
            analyticsManager.timeEvent(
                "Stop Download Workout Button"
            )

            analyticsManager.timeEvent(
                "Download Finished"
            )

            // Setting loading before loadWorkout is what lets onLoadingSuccess go on to start the
            // workout. A click while ready only sends the analytics calls.
            if (!ready) {
                percentDownloaded = 0f
                loading = true
                loadWorkout(initParams)
            }
        }
    }

    private fun preloadWorkout() {
        val initParams = getWorkoutInitParams()

        if (initParams != null) {
            loadWorkout(initParams)
        }
    }

    private fun loadWorkout(workoutInitParams: WorkoutInitParams) {
        workoutInitManager.updatePromptsForWorkout(workoutInitParams, ::onLoadingSuccess, ::onLoadingFailure)
    }

    private fun onLoadingSuccess() {
        // Results that arrive while not loading, such as a preload or a load after a cancel or
        // stop, leave the workout unstarted.
        if (loading) {
            getWorkoutInitParams()?.let {
                workoutInitManager.startWorkout(it, {
                    loading = false
                    ready = true
                }, ::onLoadingFailure)
            }
        }
    }

    private fun onLoadingFailure() {
        // Only a user-started download shows the dialog; a failed preload resets silently.
        if (loading) {
            AlertDialog.Builder(context)
                .setTitle(R.string.workout_start_error_title)
                .setMessage(R.string.workout_start_error_message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }

        resetState()
    }

    fun reset() {
        AppLogger.debug(TAG, "Resetting.")
        resetState()
        if (enabled)
            preloadWorkout()
        else
            AppLogger.debug(TAG, "Card is currently disabled. Not preloading prompts.")
    }

    private fun cancelDownload() {
        // Clears the flags before stopping the manager, so a late failure callback from the
        // stopped load shows no dialog.
        resetState()
        workoutInitManager.stop()
    }

    private fun resetState() {
        loading = false
        ready = false
    }

    companion object {
        private const val TAG = "WorkoutStartButtonViewModel"
    }

    private class AnimatedProgressProperty(
        initialValue: Float,
        val model: WorkoutStartButtonViewModel
    ) :
        ObservableProperty<Float>(initialValue) {
        /**
         * Each change starts a short linear animation of progress toward newValue. Auto-cancel
         * ends any earlier animator on the same model and property, so rapid updates do not
         * compete.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            val animator = ObjectAnimator.ofFloat(
                model,
                "progress",
                newValue
            )
                .setDuration(model.shortAnimationDuration)
            animator.setAutoCancel(true)
            animator.interpolator = LinearInterpolator()
            animator.start()
        }
    }
}
