/*
 * Fetches workout cards from the API and stores them through WorkoutCardsTransaction on the sync
 * handler. A failed fetch subscribes the task to the event bus so that the next enabled SetupState
 * event retries, and a successful fetch unsubscribes it. The registered flag tracks that
 * subscription, so stop only unregisters when needed before it closes the Realm.
 */
package com.torlelia.android.vi.tasks

import android.os.Handler
import com.google.common.eventbus.Subscribe
import com.torlelia.android.vi.client.ApiClient
import com.torlelia.android.vi.client.ViClientException
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter
import com.torlelia.android.vi.models.data.transfer.platform.response.WorkoutCardsResponse
import com.torlelia.android.vi.di2.ServiceTask
import com.torlelia.android.vi.setup.common.step.SetupState
import com.torlelia.android.vi.util.SafeEventBus
import io.realm.Realm

class WorkoutCardsTask(private val syncHandler: Handler,
                       private val realm: Realm,
                       private val viClient: ApiClient,
                       private val eventBus: SafeEventBus,
                       private val workoutCardConverter: WorkoutCardConverter
) : ServiceTask() {

    /**
     * True only between a failed fetch and the next success or stop.
     */
    private var registered: Boolean = false

    fun refresh() {
        fetchWorkoutCards()
    }

    private fun fetchWorkoutCards() {
        viClient.getWorkoutCards(object : ApiClient.SuccessCallback<WorkoutCardsResponse> {
            override fun onSuccess(response: WorkoutCardsResponse) {
                val tasks = response.component1()
                AppLogger.debug(TAG, "Got " + tasks.size + " workoutCards")
                // Conversion and the Realm write are posted to syncHandler; the isClosed check
                // skips the write if stop closed the Realm before the posted block ran.
                syncHandler.post {
                    val daos = tasks.map {workoutCardConverter.toDao(it)}.toMutableList()
                    AppLogger.debug(TAG, "New daos: ${daos.map { "[CardId: ${it.cardId}, Race: ${it.race}]" }}" )
                    if (!realm.isClosed) realm.executeTransaction(WorkoutCardsTransaction(daos))
                }
                // Runs right after posting, not after the write finishes.
                eventBus.unregister(this@WorkoutCardsTask)
                registered = false
            }
        }, object : ApiClient.ErrorCallback {
            override fun onError(e: ViClientException) {
                AppLogger.verboseWithError(TAG, "Failed to retrieve workoutCards", e)
                // Queue a refresh on connectivity
                eventBus.register(this@WorkoutCardsTask)
                registered = true
            }
        })
    }

    @Subscribe
    fun onConnectivityChange(event: SetupState) {
        if (event.enabled) {
            fetchWorkoutCards()
        }
    }

    override fun stop() {
        if (registered) {
            eventBus.unregister(this)
        }
        realm.close()
    }

    companion object {
        private const val TAG = "WorkoutCardsTask"
    }
}
