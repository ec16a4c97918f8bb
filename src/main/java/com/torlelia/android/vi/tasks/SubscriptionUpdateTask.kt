/*
 * Refreshes the subscription status on the main thread at construction and posts each outcome to
 * the event bus as a SubscriptionUpdateEvent. It tries again whenever a SetupState event arrives
 * with enabled set. The task stays registered for those events only while the last attempt has
 * failed: a failure registers it and a success unregisters it. The subscribed flag stops it from
 * registering or unregistering twice.
 */
package com.torlelia.android.vi.tasks

import android.os.Handler
import com.google.common.eventbus.Subscribe
import com.torlelia.android.vi.billing.SubscriptionManager
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.setup.common.step.SetupState
import com.torlelia.android.vi.di2.ServiceTask
import com.torlelia.android.vi.util.SafeEventBus

class SubscriptionUpdateTask(private val mainThreadHandler: Handler,
                             private val eventBus: SafeEventBus,
                             private val subscriptionManager: SubscriptionManager) : ServiceTask() {
    data class SubscriptionUpdateEvent(val success: Boolean)
    /**
     * True only while this task is registered on the bus, so stop unregisters only when needed.
     */
    private var subscribed = false

    init {
        updateSubscriptionStatus()
    }

    private fun updateSubscriptionStatus() {
        AppLogger.debug(TAG, "Attempting to update subscription status")

        //run on the main thread
        mainThreadHandler.post(Runnable {
            subscriptionManager.updateSubscriptionStatus({
                AppLogger.debug(TAG, "Subscription status updated")
                eventBus.post(SubscriptionUpdateEvent(true))

                if (subscribed) {
                    eventBus.unregister(this@SubscriptionUpdateTask)
                    subscribed = false
                }
            }) {
                AppLogger.debug(TAG, "Failed to update subscription status")
                eventBus.post(SubscriptionUpdateEvent(false))

                if (!subscribed) {
                    eventBus.register(this@SubscriptionUpdateTask)
                    subscribed = true
                }
            }
        })
    }

    @Subscribe
    fun onConnectivityChange(event: SetupState) {
        // Events with enabled false are ignored, and each enabled event starts a new attempt even
        // if an earlier one has not finished.
        if (event.enabled) {
            updateSubscriptionStatus()
        }
    }

    override fun stop() {
        if (subscribed) {
            eventBus.unregister(this)
        }
    }

    companion object {
        const val TAG: String = "SubscriptionUpdateTask"
    }
}
