/*
 * Starts a delayed background download of workout prompts for a fixed request, and abandons it if
 * a prompt-update event arrives on the event bus first. The constructor registers with the bus,
 * and startPrefetch launches the coroutine and keeps its job in updateJob. Both the subscriber and
 * stop cancel that job. The coroutine unregisters from the bus itself once the update call
 * returns, so later events no longer reach this object. stop also closes the realm that was passed
 * in.
 */
package com.torlelia.android.vi.tasks

import com.google.common.eventbus.Subscribe
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.transfer.platform.request.UserPromptsRequest
import com.torlelia.android.vi.prompts.EmptySingleton
import com.torlelia.android.vi.prompts.PromptFileUpdater
import com.torlelia.android.vi.di2.ServiceTask
import com.torlelia.android.vi.util.SafeEventBus
import com.torlelia.vi.training.models.data.access.workouts.ActivityType
import com.torlelia.vi.training.models.data.access.workouts.VolumeType
import io.realm.Realm
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Pre-fetches workout prompts after a short delay; the download is cancelled when another prompt update starts.
 */
class InitialPromptDownloadTask(private val realm: Realm, private val promptFileUpdater: PromptFileUpdater, private val eventBus: SafeEventBus) : ServiceTask() {

    private var updateJob: Job? = null

    init {
        AppLogger.debug(TAG, "Registering for eventBus notifications")
        eventBus.register(this)
    }

    fun startPrefetch() {
        AppLogger.debug(TAG, "Starting prompt update to pre-fetch prompts")
        // Each call creates a new scope on the Default dispatcher, and a repeat call overwrites
        // updateJob, so only the latest job can still be cancelled.
        updateJob = CoroutineScope(Dispatchers.Default).launch {
            // A cancel during this 10-second wait (10 × 1000 = 10000 ms) ends the coroutine before
            // any request is sent and before the unregister at the end.
            delay(TimeUnit.SECONDS.toMillis(10))

            val request = UserPromptsRequest("119", "79",
                    ActivityType.WALK_TO_RUN,
                    VolumeType.TIME)

            val result = promptFileUpdater.updatePrompts(channel = null, request = request, skipReset = true)
            // The when handles both Success and Error, logging the card id on success and the
            // throwable on error.
            when (result) {
                is PromptFileUpdater.UpdateResult.Success ->
                    AppLogger.debug(TAG, "Finished updating prompts for cardId '${request.cardId}' successfully")
                is PromptFileUpdater.UpdateResult.Error ->
                    AppLogger.errorWithThrowable(TAG, "Failed updating prompts.", result.error)
            }
            AppLogger.debug(TAG, "Unregistering for eventBus notifications")
            eventBus.unregister(this@InitialPromptDownloadTask)
        }
    }

    @Subscribe
    internal fun onWorkoutPromptUpdate(promptUpdate: EmptySingleton) {
        AppLogger.debug(TAG, "New Prompt Update initiated, canceling existing job")
        // If startPrefetch has not run yet, updateJob is null and this call does nothing.
        updateJob?.cancel()
    }

    override fun stop() {
        realm.close()
        updateJob?.cancel()
        eventBus.unregister(this)
    }

    companion object {
        private const val TAG = "InitialPromptDownloadTask"
    }
}
