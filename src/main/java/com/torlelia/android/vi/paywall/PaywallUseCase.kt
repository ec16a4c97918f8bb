/*
 * Decides whether to show the paywall and queues it through the dialog manager, and restores past
 * purchases by registering their receipts. maybeShowPaywall reads the trigger set from preferences
 * and checks the live subscription state and the shown flag. It then builds a dialog whose back
 * press finishes the task's activities, but only for a triggered paywall. The shown flag and the
 * receipt subscriptions last until the ON_DESTROY event resets the flag and clears the
 * disposables, which happens only if this observer is added to a lifecycle.
 */
package com.torlelia.android.vi.paywall

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.torlelia.android.vi.billing.SubscriptionManager
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.home.DialogManager
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.transfer.platform.response.PaywallTriggers
import com.torlelia.android.vi.preferences.AppPreferences
import io.reactivex.disposables.CompositeDisposable
import java.util.EnumSet

class PaywallUseCase(
        private val activity: AppCompatActivity,
        private val viSubscriptionManager: SubscriptionManager,
        private val sharedPreferencesManager: AppPreferences,
        private val paywallDialogFactory: PaywallDialogFactory,
        private val dialogManager: DialogManager,
        private val analyticsManager: AnalyticsManager) : LifecycleObserver {

    companion object {
        private const val TAG = "PaywallUseCase"
    }

    // Flag to set when the paywall has been shown so a triggered paywall only shows once; cleared on destroy
    private var paywallShown: Boolean = false

    private val disposables = CompositeDisposable()

    /**
     * Check if the paywall needs to be displayed. If [origin] is specified, only display the paywall
     * if the active paywall trigger matches the origin screen.
     */
    fun maybeShowPaywall(origin: PaywallTriggers? = null, onComplete: (() -> Unit)? = null) {
        // Preference-backed set of screens that may trigger the paywall; an empty set blocks every
        // non-null origin.
        val paywallTriggers: EnumSet<PaywallTriggers> = sharedPreferencesManager.paywallTriggers
        AppLogger.debug(TAG,
                "Maybe showing paywall: Origin: $origin Paywall triggers: $paywallTriggers Paywall already shown?: $paywallShown")
        if (shouldShowPaywall(origin, paywallTriggers)) {
            AppLogger.debug(TAG, "Conditions are right for displaying Paywall")
            showDialog(activity, origin, onComplete)
        }
    }

    fun restorePurchases() {
        // Checks the stored flag, not the subscription manager that shouldShowPaywall asks.
        if (sharedPreferencesManager.isSubscriptionStatus) {
            AppLogger.debug(TAG, "User is subscribed, not attempting to restore purchases")
            return
        }

        val purchasedSubscriptions = viSubscriptionManager.queryPurchases()
        if (purchasedSubscriptions.isNullOrEmpty()) {
            AppLogger.debug(TAG, "No purchased subscriptions found.")
            return
        }

        AppLogger.debug(TAG, "Purchased subscriptions found: $purchasedSubscriptions")
        purchasedSubscriptions.forEach { purchase ->
            val skuIds = purchasedSubscriptions.map { purchase -> purchase.sku }
            viSubscriptionManager.querySkuDetails(skuIds) { skuDetailsList ->
                skuDetailsList.forEach { skuDetails ->
                    AppLogger.debug(TAG, "Queried SkuDetails: $skuDetails")
                    // Each registration is kept in disposables so onDestroy can clear it; on
                    // success the stored flag takes the result's hasActiveSubscription.
                    disposables.add(viSubscriptionManager.registerReceipt(purchase.purchaseToken, purchase.packageName,
                            purchase.sku, skuDetails.subscriptionPeriod) {
                        AppLogger.info(TAG, "Restored purchase: $purchase")
                        sharedPreferencesManager.setSubscriptionStatus(it.hasActiveSubscription)
                    })
                }
            }
        }
    }

    /**
     * Resets the flag so that a triggered paywall can be shown again later.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        AppLogger.debug(TAG, "onDestroy called. dismissing dialog (if visible).")
        paywallShown = false
        disposables.clear()
    }

    /**
     * Returns true unless:
     * 1. User is subscribed
     * 2. The paywall is not supposed to display from the `origin` screen
     * 3. The paywall has already been shown
     * When `origin` is null, only 1 applies.
     */
    private fun shouldShowPaywall(origin: PaywallTriggers?, triggers: EnumSet<PaywallTriggers>): Boolean {
        if (viSubscriptionManager.isSubscriptionActive()) {
            AppLogger.debug(TAG, "User is subscribed; ignore paywall")
            return false
        }

        // Example: triggers {HOME}, origin HOME and nothing shown yet gives true, and a second
        // call gives false; a null origin gives true even after a paywall was shown.
        return (origin == null) || (triggers.contains(origin) && !paywallShown)
    }

    private fun showDialog(activity: AppCompatActivity, origin: PaywallTriggers?, onComplete: (() -> Unit)?) {
        AppLogger.debug(TAG, "Showing paywall dialog")

        // The finish action becomes the dialog's back-press override.
        val createPaywallDialog = paywallDialogFactory.create(activity, origin, createFinishAction(origin))

        dialogManager.enqueue(createPaywallDialog, onComplete)

        // Set when the dialog is enqueued, before the dialog manager shows it.
        paywallShown = true
    }

    private fun createFinishAction(origin: PaywallTriggers?): (() -> Unit)? {
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity.
        val onFinish = { activity.finishAffinity() }

        // Only a paywall shown for a trigger closes the app on back press
        return if (origin != null) onFinish else null
    }

}
