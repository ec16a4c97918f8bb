/*
 * Runs an active workout as a foreground service that holds a partial wake lock, shows an ongoing
 * notification with pause, resume and stop buttons, and drives in-run music. onCreate injects the
 * fields, acquires the wake lock and builds broadcast PendingIntents for the buttons. A receiver
 * limited to this package turns those broadcasts into WorkoutController calls or an end-workout
 * bus event. The service then posts the notification and registers on the EventBus. Stage, pause,
 * music-station and data events refresh the notification, feed the music use case and stop the
 * service once the stage has ended, after which onDestroy undoes every step of onCreate.
 */
package com.torlelia.android.vi.training.inrun

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Handler
import android.os.IBinder
import android.os.PowerManager
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.google.common.eventbus.EventBus
import com.google.common.eventbus.Subscribe
import com.torlelia.android.component.AppComponent
import com.torlelia.android.component.AppComponentProvider
import com.torlelia.android.component.R
import com.torlelia.android.vi.device.ContextVisibilityTracker
import com.torlelia.android.vi.format.formatFriendlyVolume
import com.torlelia.android.vi.format.unitsRes
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.music.events.ChangeMusicStationEvent
import com.torlelia.android.vi.notification.StatusChannel
import com.torlelia.android.vi.training.WorkoutController
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase
import com.torlelia.android.vi.units.UnitFormatter
import com.torlelia.android.vi.util.HandlerTimer
import com.torlelia.android.vi.util.ServiceStarter
import com.torlelia.android.vi.util.UserHelper
import com.torlelia.android.vi.util.WorkoutHelper
import com.torlelia.vi.training.events.core.SimpleTrainingEvent
import com.torlelia.vi.training.models.WorkoutPauseState
import com.torlelia.vi.training.models.WorkoutStage
import com.torlelia.vi.training.models.data.access.workouts.VolumeType
import com.torlelia.vi.training.models.stats.DataSnapshot

import dagger.Component

import io.realm.Realm

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class WorkoutService : Service() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Builds an explicit intent for this service and hands it to ServiceStarter, which
            // decides how it is started.
            val intent = Intent(context, WorkoutService::class.java)
            ServiceStarter.start(context, intent)
        }
    }

    @Component(dependencies = [AppComponent::class])
    interface WorkoutComponent : AppComponent {
        fun inject(service: WorkoutService)
    }

    @Inject
    internal lateinit var eventBus: EventBus
    @Inject
    internal lateinit var mainThreadHandler: Handler
    @Inject
    internal lateinit var notificationManager: NotificationManagerCompat
    @Inject
    internal lateinit var notificationChannelManager: StatusChannel
    @Inject
    internal lateinit var workoutController: WorkoutController
    @Inject
    internal lateinit var workoutHelper: WorkoutHelper
    @Inject
    internal lateinit var powerManager: PowerManager
    @Inject
    internal lateinit var notificationBroadcastReceiver: NotificationBroadcastReceiver
    @Inject
    internal lateinit var unitsEngine: UnitFormatter
    @Inject
    internal lateinit var foregroundDetector: ContextVisibilityTracker
    @Inject
    internal lateinit var workoutAnalytics: UserHelper
    @Inject
    lateinit var realm: Realm
    @Inject
    internal lateinit var inRunMusicUseCase: InRunMusicUseCase

    /**
     * Built on first use by getComponent and then reused.
     */
    private var workoutComponent: WorkoutComponent? = null
    /**
     * Rate-limits notification rebuilds from onDataUpdate; created in onCreate with the
     * main-thread handler and an interval of 1000.
     */
    private lateinit var handlerThrottle: HandlerTimer.Throttler
    /**
     * Acquired without a timeout in onCreate and released in onDestroy only if it is still held.
     */
    private lateinit var wakeLock: PowerManager.WakeLock

    /**
     * These three share request code 6 but carry different actions, so PendingIntent matching
     * treats them as separate intents and none replaces another.
     */
    private lateinit var pauseIntent: PendingIntent
    private lateinit var stopIntent: PendingIntent
    private lateinit var resumeIntent: PendingIntent

    /**
     * Epoch milliseconds of the last battery log; starting at 0 makes the first data update log at
     * once.
     */
    private var lastBatteryLogTime: Long = 0

    /**
     * Injected into the service, then registered in onCreate and unregistered in onDestroy; it
     * maps the button actions to workout commands.
     */
    class NotificationBroadcastReceiver(
            private val workoutController: WorkoutController,
            private val powerManager: PowerManager,
            private val eventBus: EventBus
    ) : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val intentAction = intent.action
            AppLogger.debug("WorkoutService", "Received intent with action $intentAction")

            // A null action has already been logged above and returns here without dispatching.
            when (intentAction ?: return) {
                "com.torlelia.android.vi.workout.play" -> workoutController.startOrResume()
                "com.torlelia.android.vi.workout.pause" -> workoutController.pauseWorkout()
                "com.torlelia.android.vi.workout.stop" -> eventBus.post(SimpleTrainingEvent("endWorkout_User"))
                // This is a system broadcast, which is why the filter in onCreate includes it; it
                // is only logged.
                PowerManager.ACTION_POWER_SAVE_MODE_CHANGED -> AppLogger.warn("WorkoutService", "Power save mode changed: ${powerManager.isPowerSaveMode}")
                else -> AppLogger.warn("WorkoutService", "Unknown intent ignored. Action: $intentAction")
            }
        }
    }

    /**
     * The wake lock below is acquired without a timeout, which this lint suppression covers.
     */
    @SuppressLint("WakelockTimeout")
    override fun onCreate() {
        AppLogger.debug("WorkoutService", "Workout onCreate called")

        // Every injected field is lateinit, so this must run before any of them is touched.
        getComponent().inject(this)
        handlerThrottle = HandlerTimer.Throttler(mainThreadHandler, 1000)
        // A partial wake lock keeps the CPU running while the screen is off, so the workout
        // continues to be tracked.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.torlelia.android.vi:workout")
        wakeLock.acquire()
        val packageName = packageName
        // setPackage limits delivery to this app, and the receiver is registered as not exported.
        pauseIntent = PendingIntent.getBroadcast(this, 6, Intent("com.torlelia.android.vi.workout.pause").setPackage(packageName), PendingIntent.FLAG_CANCEL_CURRENT)
        stopIntent = PendingIntent.getBroadcast(this, 6, Intent("com.torlelia.android.vi.workout.stop").setPackage(packageName), PendingIntent.FLAG_CANCEL_CURRENT)
        resumeIntent = PendingIntent.getBroadcast(this, 6, Intent("com.torlelia.android.vi.workout.play").setPackage(packageName), PendingIntent.FLAG_CANCEL_CURRENT)
        val workoutControlIntentFilter = IntentFilter()
        workoutControlIntentFilter.addAction("com.torlelia.android.vi.workout.pause")
        workoutControlIntentFilter.addAction("com.torlelia.android.vi.workout.stop")
        workoutControlIntentFilter.addAction("com.torlelia.android.vi.workout.play")
        workoutControlIntentFilter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
        ContextCompat.registerReceiver(this, notificationBroadcastReceiver, workoutControlIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        // Clears any of the app's notifications before the workout notification is posted.
        notificationManager.cancelAll()

        // showNotification calls startForeground, so the service enters the foreground here during
        // creation.
        showNotification()
        val preWorkout = workoutController.preWorkout
        // The music flag is null when there is no pre-workout, and it is passed on as it is.
        inRunMusicUseCase.startPlayback(preWorkout?.musicEnabled)
        // Registering last keeps bus events from reaching handlers before the setup above has
        // finished.
        eventBus.register(this)
    }

    private fun getComponent(): WorkoutComponent {
        if (workoutComponent == null) {
            workoutComponent = WorkoutServiceComponent.builder()
                    .setComponent(
                            AppComponentProvider.AppComponentBuilder.getOrCreate(this)
                                    .component
                    )
                    .build()
        }
        return workoutComponent!!
    }

    /**
     * The service is only started and never bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        throw UnsupportedOperationException()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // START_NOT_STICKY means the system will not recreate the service after killing its
        // process.
        return Service.START_NOT_STICKY
    }

    override fun onTrimMemory(level: Int) {
        val msg = "onTrimMemory: level $level"
        // TRIM_MEMORY_COMPLETE is the highest trim level, so only that level is logged as a
        // warning.
        if (level < ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            AppLogger.info("WorkoutService", msg)
        } else {
            AppLogger.warn("WorkoutService", "$msg; process will be killed soon!")
        }
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        AppLogger.warn("WorkoutService", "onTaskRemoved!")
    }

    override fun onDestroy() {
        AppLogger.debug("WorkoutService", "onDestroy() called")
        if (wakeLock.isHeld) {
            wakeLock.release()
        }
        // Drops any pending throttled notification refresh, which would otherwise repost the
        // notification after stopForeground.
        mainThreadHandler.removeCallbacksAndMessages(null)
        eventBus.unregister(this)
        realm.close()
        foregroundDetector.onServiceStopped(this)
        // Passing true also removes the ongoing notification.
        stopForeground(true)
        unregisterReceiver(notificationBroadcastReceiver)
        super.onDestroy()
    }

    @Subscribe
    @Suppress("unused")
    fun onStageChange(stage: WorkoutStage) {
        AppLogger.debug("WorkoutService", "Workout stage changed to: $stage")
        // POST_WORKOUT and every later stage release the music player; a stage that is also ended
        // then stops the service.
        if (stage >= WorkoutStage.POST_WORKOUT) {
            inRunMusicUseCase.release()
        }
        if (stage.isEnded) {
            // stopSelf leads to onDestroy, which undoes the setup done in onCreate.
            stopSelf()
        }
    }

    @Subscribe
    @Suppress("unused")
    fun onMusicStationChange(event: ChangeMusicStationEvent) {
        val preWorkout = workoutController.preWorkout
        inRunMusicUseCase.onStationChange(event, preWorkout?.musicEnabled)
    }

    @Subscribe
    @Suppress("unused")
    fun onPauseResume(event: WorkoutPauseState) {
        // Rebuilding the notification swaps the visible buttons to match the new pause state.
        showNotification()
        val state = workoutController.state
        val preWorkout = workoutController.preWorkout
        inRunMusicUseCase.onWorkoutPauseStateChange(event, state, preWorkout?.musicEnabled)
    }

    @Subscribe
    fun onDataUpdate(@Suppress("UNUSED_PARAMETER") data: DataSnapshot) {
        // Refreshing the notification on every data update is throttled
        handlerThrottle.throttle(Runnable { showNotification() })
        // Example: with lastBatteryLogTime at 0 the first update logs; the next log waits until
        // 600000 ms, which is ten minutes, have passed.
        val now = System.currentTimeMillis()
        if (now - lastBatteryLogTime >= TimeUnit.MINUTES.toMillis(10)) {
            AppLogger.info("WorkoutService", "Battery level: "+getBatteryLevel())
            lastBatteryLogTime = now
        }
    }

    private fun getBatteryLevel(): Int {
        // With a null receiver this registers nothing and returns the sticky battery intent, or
        // null if there is none.
        val batteryIntent = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        if (batteryIntent != null) {
            val scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // Example: level 90 on scale 200 gives 90 / 200 * 100 = 45.
            return (batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / scale.toFloat() * 100).toInt()
        }
        return -1
    }

    /**
     * Both layouts are built afresh on every call. Reposting through startForeground with the
     * fixed id 412 updates the same notification instead of adding a new one.
     */
    private fun showNotification() {
        val packageName = packageName

        val collapsedViews = RemoteViews(packageName, R.layout.workout_notification_compact)
        val expandedViews = RemoteViews(packageName, R.layout.workout_notification_big)

        setPendingIntents(collapsedViews)
        setPendingIntents(expandedViews)
        bindWorkoutState(collapsedViews)
        bindWorkoutState(expandedViews)

        val channelId = notificationChannelManager.channelId

        // Tapping opens contentIntent, and removing the notification sends the stop broadcast.
        val builder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.icon_vi)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(contentIntent)
                .setDeleteIntent(stopIntent)
                .setCustomContentView(collapsedViews)
                .setCustomBigContentView(expandedViews)
                .setOngoing(true)
        startForeground(412, builder.build())
        // Reported on every refresh, not only the first.
        foregroundDetector.onServiceStarted(this)
    }

    /**
     * The same three buttons are wired in both layouts; bindWorkoutState decides which of them are
     * visible.
     */
    private fun setPendingIntents(views: RemoteViews) {
        views.setOnClickPendingIntent(R.id.pause_button, pauseIntent)
        views.setOnClickPendingIntent(R.id.resume_button, resumeIntent)
        views.setOnClickPendingIntent(R.id.stop_button, stopIntent)
    }

    private val contentIntent: PendingIntent
        get() {
            val intent = BringToFrontActivity.newIntent(this)
            return PendingIntent.getActivity(this, 6, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

    private fun bindWorkoutState(views: RemoteViews) {
        // Without an active session the layouts keep their default text and button visibility.
        if (!workoutController.isSessionActive) {
            return
        }
        val state = workoutController.state
        val workout = workoutController.workout
        val snapshot = state.dataSnapshot
        var workoutValue: String? = null
        val workoutTitle = workoutHelper.getSubtitle(this, workout)
        val volumeType = workout.volumeType
        // FREE workouts have no target volume, so workoutValue stays null and the value view is
        // hidden below.
        if (volumeType != VolumeType.FREE) {
            val volume = volumeType.formatFriendlyVolume(unitsEngine, volumeType.volumeOf(snapshot))
            var totalVolume = volumeType.formatFriendlyVolume(unitsEngine, volumeType.totalVolumeOf(workout))
            val unitsResId = volumeType.unitsRes(unitsEngine)
            // The unit label is appended to the total, except for the time unit
            if (unitsResId != R.string.in_run_time) {
                totalVolume = getString(R.string.common_physical_quantity, totalVolume, getString(unitsResId))
            }
            workoutValue = getString(R.string.notification_volume, volume, totalVolume)
        }
        views.setTextViewText(R.id.title, workoutTitle)
        views.setTextViewText(R.id.value, workoutValue)
        views.setViewVisibility(R.id.value, if (workoutValue != null) View.VISIBLE else View.GONE)

        val pauseState = state.pauseState
        // While running, only pause can show, and only before COOLDOWN. While paused, resume and
        // stop are shown, so stop can only be reached from a paused workout.
        if (!pauseState.isPaused) {
            views.setViewVisibility(R.id.pause_button, if (state.stage.isBefore(WorkoutStage.COOLDOWN)) View.VISIBLE else View.GONE)
            views.setViewVisibility(R.id.resume_button, View.GONE)
            views.setViewVisibility(R.id.stop_button, View.GONE)
        } else {
            views.setViewVisibility(R.id.pause_button, View.GONE)
            views.setViewVisibility(R.id.resume_button, View.VISIBLE)
            views.setViewVisibility(R.id.stop_button, View.VISIBLE)
        }
    }
}
