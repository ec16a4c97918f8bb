/*
 * Wraps a Play Billing client so callers can connect, look up SKU details and existing purchases,
 * and launch a purchase flow. The client is built with this wrapper as its purchases-updated
 * listener. Every purchase result therefore arrives in onPurchasesUpdated and is passed on to
 * whichever listener the latest launchBillingFlow call stored, until clearListener drops it. SKU
 * detail results are posted to the main-thread handler, while purchase queries return
 * synchronously.
 */
package com.torlelia.android.vi.billing

import android.app.Activity
import android.os.Handler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponse.OK
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.torlelia.android.vi.log.AppLogger

/**
 * handles all purchase interactions with Play Store
 */
class BillingLibraryWrapper(billingClientBuild: BillingClient.Builder,
                            private val mainThreadHandler: Handler) : PurchasesUpdatedListener {

    /**
     * Holds one listener at a time: a later launchBillingFlow replaces it, and updates that arrive
     * while it is null are dropped.
     */
    private var purchaseListener: PurchasesUpdatedListener? = null

    /**
     * Registering this wrapper as the listener at build time is what sends every purchase update
     * through onPurchasesUpdated.
     */
    private val billingClient: BillingClient =
            billingClientBuild.setListener(this).build()

    fun startConnection(onReady: BillingClientStateListener) {
        billingClient.startConnection(onReady)
    }

    fun querySkuDetailsAsync(@SkuType skuType: String = BillingClient.SkuType.SUBS,
                             subscriptions: List<String>,
                             onSuccess: (List<SkuDetails>) -> Unit) {
        val params = SkuDetailsParams.newBuilder()
                .setType(skuType)
                .setSkusList(subscriptions)
                .build()
        // On a non-OK code the failure is only logged and onSuccess is not invoked.
        billingClient.querySkuDetailsAsync(params) { responseCode, skuDetailsList ->
            if (responseCode != OK) {
                AppLogger.error(TAG, "Error querying store for sku ${responseCode}")
            } else {
                // Posting hands the list to onSuccess on the handler's thread rather than on the
                // thread that ran the billing callback.
                mainThreadHandler.post {
                    onSuccess(skuDetailsList)
                }
            }
        }
    }

    /**
     * Returns null for any non-OK response code, otherwise the client's purchase list.
     */
    fun queryPurchases(@SkuType skuType: String = BillingClient.SkuType.SUBS): List<Purchase>? {
        val postPurchaseResult = billingClient.queryPurchases(skuType)
        return if (postPurchaseResult.responseCode != OK) {
            AppLogger.error(TAG, "Error querying store for purchases ${postPurchaseResult.responseCode}")
            return null
        } else {
            postPurchaseResult.purchasesList
        }
    }

    fun launchBillingFlow(activity: Activity,
                          listener: PurchasesUpdatedListener,
                          @SkuType
                          skuType: String = BillingClient.SkuType.SUBS,
                          sku: String): Int {
        // Stored before launching so that the result, which comes later through
        // onPurchasesUpdated, reaches this caller; the method returns the client's launch response
        // code.
        purchaseListener = listener
        val flowParams = BillingFlowParams.newBuilder()
                .setType(skuType)
                .setSku(sku)
                .build()
        return billingClient.launchBillingFlow(activity, flowParams)
    }

    override fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>?) {
        purchaseListener?.onPurchasesUpdated(responseCode, purchases)
    }

    fun clearListener() {
        purchaseListener = null
    }

    companion object {
        private const val TAG = "BillingLibraryWrapper"
    }
}
