/*
 * Coordinates subscriptions between Play Billing, through BillingLibraryWrapper, and the backend
 * ApiClient, and caches the subscription flag in AppPreferences. Construction starts the billing
 * connection, and billingReady turns true only on an OK setup result; fetchProducts refuses to run
 * until then. fetchProducts loads products from the backend, asks Play for their SKU details,
 * keeps those in skuPriceMap and reports only products that have a price. purchase2 launches the
 * Play flow and registers a matching purchase with the backend, reading the subscription period
 * from skuPriceMap, so products must be fetched before purchasing.
 */
package com.torlelia.android.vi.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient.BillingResponse.OK
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.torlelia.android.vi.client.ApiClient
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.transfer.platform.ProductsData
import com.torlelia.android.vi.models.data.transfer.platform.request.RegisterReceiptRequest
import com.torlelia.android.vi.models.data.transfer.platform.response.RegisterSubscriptionResponse
import com.torlelia.android.vi.util.DeviceInfo
import com.torlelia.android.vi.util.ReferralHelper
import com.torlelia.android.vi.y.compat.ConfigStore
import com.torlelia.android.vi.preferences.AppPreferences
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.realm.Realm
import javax.inject.Provider

/**
 * The SubscriptionManager is responsible for all transactions
 * with the Vi backend.
 */
class SubscriptionManager(private val billingLibraryWrapper: BillingLibraryWrapper,
                          private val viClient: ApiClient,
                          private val sharedPreferences: AppPreferences,
                          private val buildConfigHelper: ConfigStore,
                          private val realmProvider: Provider<Realm>,
                          private val referralHelper: ReferralHelper) {

    /**
     * Any flavor other than exactly "Prod" reports DEVELOPMENT; for example, "prod" in lowercase
     * would too.
     */
    private val environment = if (buildConfigHelper.getFlavor() == "Prod") "PRODUCTION" else "DEVELOPMENT"

    /**
     * Filled from the deep-link promotion code the first time fetchProducts finds one, then reused
     * for product fetches and receipt registration; it is not reset here, even after
     * clearDeepLinkPromotionCode.
     */
    private var promotionCode: String? = null

    /**
     * Keyed by SKU id; replaced as a whole on each successful product fetch and read by purchase2
     * for the subscription period.
     */
    private var skuPriceMap: Map<String, SkuDetails> = mapOf()

    /**
     * Set only from the billing setup callback and never reset in this class, not even by
     * disconnect.
     */
    private var billingReady: Boolean = false

    /**
     * @return the current subscription status
     */
    private fun hasStoredSubscription(): Boolean {
        return sharedPreferences.isSubscriptionStatus()
    }

    /**
     * The override counts only in debug builds; otherwise the cached backend status decides.
     */
    fun isSubscriptionActive(): Boolean {
        val subscriptionOverrideActivated =
                buildConfigHelper.isDebug() &&
                        sharedPreferences.isOverrideSubscription()
        return subscriptionOverrideActivated || hasStoredSubscription()
    }

    /**
     * Without a user token the backend is not asked and onSuccess runs at once; on a backend
     * failure the cached flag stays as it was and onFailure runs.
     */
    fun updateSubscriptionStatus(onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {
        if (!sharedPreferences.hasUserToken()) {
            AppLogger.debug(TAG, "No user token. Considering subscription status update a success.")
            onSuccess?.invoke()
            return
        }
        viClient.getSubscriptionStatus().subscribe(
                { statusResponse ->
                    sharedPreferences.setSubscriptionStatus(statusResponse.hasActiveSubscription)
                    AppLogger.debug(TAG, "Subscription status updated successfully. New status: '${sharedPreferences.isSubscriptionStatus()}'")
                    if (onSuccess != null) onSuccess()
                },
                { e ->
                    AppLogger.warnWithThrowable(TAG, "Subscription status update failed. " +
                            "Using last known value: '${sharedPreferences.isSubscriptionStatus()}'", e)
                    if (onFailure != null) onFailure()
                }
        )
    }

    /**
     * Runs after the property initializers above, so billingReady starts false and only turns true
     * asynchronously once setup returns OK; fetchProducts calls before that fail.
     */
    init {
        AppLogger.debug(TAG, "Preparing billingLibraryWrapper")
        billingLibraryWrapper.startConnection(
                object : BillingClientStateListener {
                    override fun onBillingServiceDisconnected() {
                        AppLogger.info(TAG, "onBillingServiceDisconnected")
                    }

                    override fun onBillingSetupFinished(responseCode: Int) {
                        AppLogger.info(TAG, "onBillingSetupFinished: $responseCode")
                        if (responseCode == OK) {
                            billingReady = true
                        }
                    }
                }
        )
    }

    fun fetchProducts(listener: SubscriptionListener) {
        // Preferences are read only while no code is cached, so once a code is set, a newer
        // deep-link code is not picked up by this instance.
        if (promotionCode == null) {
            val code = sharedPreferences.deepLinkPromotionCodeOptional
            if (code.isPresent) {
                promotionCode = sharedPreferences.deepLinkPromotionCodeOptional.get()
            }
        }
        if (billingReady) {
            // Backend errors go to ProductsErrorHandler, which passes the throwable to
            // requestFailed.
            viClient.getProducts(promotionCode).subscribe({ response ->
                billingLibraryWrapper.querySkuDetailsAsync(
                        subscriptions = response.products!!.mapNotNull { product -> product.id }.toList(),
                        onSuccess = { skuDetailsList ->
                            skuPriceMap = skuDetailsList.associateBy({ product -> product.sku })
                            AppLogger.debug(TAG, "skuPriceMap $skuPriceMap")
                            val productsData = response.copy(
                                    products = response.products?.filter {
                                        // Drops products that Play did not return or whose price
                                        // is empty, which is what keeps the price!! lookups below
                                        // from failing.
                                        !skuPriceMap[it.id]?.price.isNullOrEmpty()
                                    }
                            )
                            productsData.products?.forEach { product ->
                                product.additionalInfo = replacePricePlaceholder(
                                        product.additionalInfo, skuPriceMap[product.id]?.price!!)
                                product.message = replacePricePlaceholder(
                                        product.message, skuPriceMap[product.id]?.price!!)
                                AppLogger.debug(TAG, "New info: ${product.id} - ${product.additionalInfo}")
                            }
                            listener.onProductsLoaded(productsData)
                        })
            }, ProductsErrorHandler(listener))
        } else {
            // In this branch requestFailed gets no throwable, unlike backend errors.
            AppLogger.warn(TAG, "Play Billing client was not ready")
            listener.requestFailed()
        }
    }

    /**
     * Uses the wrapper's default subscription type and leaves skuPriceMap untouched, unlike
     * fetchProducts.
     */
    fun querySkuDetails(skuList: List<String>, onSuccess: (List<SkuDetails>) -> Unit) {
        billingLibraryWrapper.querySkuDetailsAsync(
                subscriptions = skuList,
                onSuccess = onSuccess
        )
    }

    /**
     * Synchronous subscription purchases from the wrapper; null on a non-OK response.
     */
    fun queryPurchases(): List<Purchase>? {
        return billingLibraryWrapper.queryPurchases()
    }

    /**
     * Replaces every literal $price$ token and ignores case, e.g. "Only $PRICE$/month" with "4.99"
     * becomes "Only 4.99/month"; a null string stays null.
     */
    private fun replacePricePlaceholder(str: String?, price: String): String? {
        return str?.replace("\$price\$", price, true)
    }

    /**
     * Dispatches purchase request to the store and calls backend service with registered purchased.
     */
    fun purchase2(activity: Activity, sku: String, listener: (RegisterSubscriptionResponse) -> Unit) {
        AppLogger.debug(TAG, "purchase() called for sku: $sku")
        // The anonymous listener replaces any earlier one held by the wrapper, and the launch
        // response code returned here is discarded.
        billingLibraryWrapper.launchBillingFlow(
                activity,
                object: PurchasesUpdatedListener {
                    override fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>?) {
                        AppLogger.debug(TAG, "Got responseCode: '$responseCode' from Play Store " +
                                "with purchases: '$purchases'")
                        AppLogger.debug(TAG, "looking up purchase sku: '$sku' in skuMap: '$skuPriceMap'")
                        // The response code is not checked: the first purchase whose sku matches
                        // is registered whenever one is present, and otherwise nothing happens and
                        // listener is never called.
                        purchases?.firstOrNull { purchase -> purchase.sku == sku }?.let { purchase ->
                            val skuDetail = skuPriceMap[sku]
                            registerReceipt(
                                    purchase.purchaseToken,
                                    purchase.packageName,
                                    purchase.sku,
                                    skuDetail!!.subscriptionPeriod,
                                    listener)
                        }
                    }
                },
                sku = sku)
    }

    /**
     * Posts subscription request to VI service.
     */
    fun registerReceipt(purchaseToken: String,
                        productId: String,
                        sku: String,
                        subscriptionPeriod: String?,
                        listener: (RegisterSubscriptionResponse) -> Unit): Disposable {

        val referralData = referralHelper.getReferralDto(realmProvider, 30)
        // Referral data comes from the Realm provider and is attached to the request as returned.
        AppLogger.debug(TAG, "Attaching referral data to subscription: $referralData")

        // Arguments are positional and must follow RegisterReceiptRequest's constructor order;
        // when called from purchase2, productId receives the purchase's package name.
        val registerReceiptRequest = RegisterReceiptRequest(
                promotionCode,
                purchaseToken,
                "ANDROID",
                environment,
                productId,
                sku,
                mapSubscriptionPeriod(subscriptionPeriod),
                DeviceInfo.getFcmToken(),
                referralData)
        AppLogger.debug(TAG, "sending registerReceipt request to backend: $registerReceiptRequest")
        // Returns the Disposable so callers can cancel; purchase2 ignores it.
        return viClient.registerReceipt(registerReceiptRequest)
                .subscribe({ subscription ->
                    listener(subscription)
                    sharedPreferences.setSubscriptionStatus(subscription.hasActiveSubscription)
                    AppLogger.debug(TAG, "Registered receipt. New subscription status: " +
                            sharedPreferences.isSubscriptionStatus())
                    // The deep-link code is cleared only once the backend reports an active
                    // subscription, so an inactive or failed registration keeps it stored.
                    if (subscription.hasActiveSubscription) {
                        sharedPreferences.clearDeepLinkPromotionCode()
                    }
                }, ReceiptErrorHandler)
    }

    /**
     * Receipt errors are only logged; the listener passed to purchase2 is not told of them.
     */
    object ReceiptErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            logError(t)
        }

        fun logError(e: Throwable) {
            AppLogger.error(TAG, "Error trying to register receipt: ${e.message}")
        }
    }

    /**
     * Unlike ReceiptErrorHandler, this passes the error on to the listener through requestFailed.
     */
    class ProductsErrorHandler(private val listener: SubscriptionListener) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            logError(t)
        }

        private fun logError(e: Throwable) {
            AppLogger.error(TAG, "Error getting products: ${e.message} ")
            listener.requestFailed(e)
        }
    }

    /**
     * Only clears the wrapper's purchase listener; the billing connection and billingReady stay as
     * they are.
     */
    fun disconnect() {
        billingLibraryWrapper.clearListener()
    }

    /**
     * Maps the period strings from SkuDetails, e.g. "P1Y" to "YEAR"; null or any other period such
     * as "P3M" becomes "N/A".
     */
    private fun mapSubscriptionPeriod(subscriptionPeriod: String?): String {
        return when (subscriptionPeriod) {
            SKU.MONTH -> "MONTH"
            SKU.YEAR -> "YEAR"
            else -> "N/A"
        }
    }

    object SKU {
        const val MONTH = "P1M"
        const val YEAR  = "P1Y"
    }

    /**
     * Callback used when getting subscription data.
     */
    interface SubscriptionListener {

        /**
         * Receives only the products Play returned with a price, with $price$ placeholders already
         * replaced.
         */
        fun onProductsLoaded(data: ProductsData)

        /**
         * Called with null when billing is not ready, or with the throwable from a failed product
         * fetch.
         */
        fun requestFailed(e: Throwable? = null)

    }

    companion object {
        private const val TAG = "ViSubscriptionManager"
    }

}
