/*
 * Observable state for the paywall layout: it fetches products on construction, turns them into
 * selectable cards and starts a purchase for the chosen card. A successful fetch stores the data,
 * rebuilds the cards, selects the first one and logs the screen. A failure sets the error flag,
 * which shows an indefinite snackbar whose retry fetches again. Subscribing or closing dismisses
 * the dialog that created this model, and a completed purchase also disconnects the subscription
 * manager and logs analytics and Branch events.
 */
package com.torlelia.android.vi.paywall

import android.app.Activity
import android.text.Spanned
import android.view.View
import androidx.databinding.BaseObservable
import com.google.android.material.snackbar.Snackbar
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.torlelia.android.component.R
import com.torlelia.android.vi.billing.SubscriptionManager
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.transfer.platform.ProductsData
import com.torlelia.android.vi.models.data.transfer.platform.response.PaywallTriggers
import com.torlelia.android.vi.util.UiUtils
import com.torlelia.android.vi.preferences.AppPreferences
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent
import me.tatarka.bindingcollectionadapter2.ItemBinding

@AutoFactory
class PaywallViewModel(@Provided private val sharedPreferencesManager: AppPreferences,
                       @Provided val viSubscriptionManager: SubscriptionManager,
                       @Provided val analyticsManager: AnalyticsManager,
                       private val activity: Activity,
                       private val triggers: PaywallTriggers?,
                       private val paywallDialog: PaywallDialog,
) : BaseObservable() {

    /**
     * notifyChange refreshes every bound property, so the getters derived from productsData
     * recompute.
     */
    var productsData: ProductsData? = null
        set(value) {
            field = value
            notifyChange()
        }

    /**
     * True only while no products have arrived and no error is set; an error turns loading off
     * even with no data.
     */
    val isLoading: Boolean
        get() = !hasError && productsData == null;

    val description: String?
        get() = productsData?.description

    val header: String?
        get() = productsData?.header

    val buttonText: String?
        get() = productsData?.buttonText

    val legalText: Spanned
        get() = UiUtils.fromHtml(activity.getString(R.string.paywall_legal,
                sharedPreferencesManager.termsOfUseUrl,
                sharedPreferencesManager.privacyPolicyUrl))

    var items: List<ProductCard> = ArrayList()
        private set

    /**
     * One card gives one column; two or more give two.
     */
    val spanCount: Int
        get() = if (items.size > 1) 2 else 1

    // Binding variable ids from BR; 101 is viewModel
    val itemBinding: ItemBinding<Any> =
            ItemBinding.of<Any>(20,
                    R.layout.subscription_card).bindExtra(101, this)

    /**
     * Set by selectItem; onSubscribeClicked reads it with !!, so subscribing needs a selected
     * card.
     */
    private var selectedSubscriptionId: String? = null

    private var errorSnackbar: Snackbar? = null

    /**
     * The JvmName keeps the Java getter named hasError; only setError changes the value.
     */
    @get:JvmName("hasError") var hasError: Boolean = false
        private set

    /**
     * Fetching starts at construction, so each factory create call issues a product request.
     */
    init {
        loadProducts()
    }

    fun hasSelectedItem(): Boolean = items.any { it.state === SelectionState.SELECTED }

    fun onItemClicked(v: View, subscriptionId: String) {
        AppLogger.debug(TAG, "onItemClicked: $subscriptionId")
        selectItem(subscriptionId)
    }

    /**
     * The id is recorded before the early return, and first throws if no card has that id.
     * Example: with cards A and B, selecting B marks A DESELECTED and B SELECTED, and selecting B
     * again returns at once.
     */
    private fun selectItem(productId: String) {
        selectedSubscriptionId = productId

        val item = items.first { it.id == productId }
        if (item.state === SelectionState.SELECTED) return

        items.filter { it.id != productId }.forEach { product ->
            product.state = SelectionState.DESELECTED
            notifyPropertyChanged(45)
        }
        item.state = SelectionState.SELECTED
        notifyPropertyChanged(45)
    }

    fun onSubscribeClicked(v: View) {
        analyticsManager.logEvent("Subscribe Button", mapOf("product" to selectedSubscriptionId))

        // Uses the stored subscription flag; when it is set, no purchase is started.
        if (sharedPreferencesManager.isSubscriptionStatus) {
            AppLogger.warn(TAG, "Attempted to purchase, but user is already subscribed. Dismissing paywall.")
            paywallDialog.dismiss()
            return
        }

        // The callback runs once purchase2 reports a registered receipt, and it closes the paywall
        // before logging.
        viSubscriptionManager.purchase2(activity, selectedSubscriptionId!!) { it ->
            AppLogger.debug(TAG, "Registered Receipt: ${it.details?.subscriptionId}")

            paywallDialog.dismiss()

            viSubscriptionManager.disconnect()

            analyticsManager.logEvent("Subscribed", mapOf("product" to selectedSubscriptionId))

            val properties = BranchUniversalObject()
            properties.setCanonicalIdentifier(selectedSubscriptionId!!)

            // A standard PURCHASE event and a custom STARTED_TRIAL event both carry the selected
            // product as their content item.
            BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE).addContentItems(properties).logEvent(activity)
            BranchEvent("STARTED_TRIAL").addContentItems(properties).logEvent(activity)
        }
    }

    fun onCloseClicked(v: View) {
        sharedPreferencesManager.setOverrideSubscription(true)
        paywallDialog.dismiss()
    }

    /**
     * Anchored to the dialog's root layout; its retry action reloads products, which clears the
     * error first.
     */
    private fun createErrorSnackbar(): Snackbar {
        return Snackbar.make(paywallDialog.binding.rootLayout,
                activity.getString(R.string.paywall_error_text),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(activity.getString(R.string.paywall_retry)) { v -> loadProducts() }
    }

    private fun updateItems() {
        // Null data or a null product list yields no cards, and then nothing is selected.
        items = productsData?.products?.map { product ->
            ProductCard(product.title, product.badge,
                    product.ribbon, product.message, product.additionalInfo, product.id)
        } ?: emptyList()

        if (items.isNotEmpty()) {
            selectItem(items[0].id ?: "")
        }
    }

    private fun loadProducts() {
        // Clearing the error first dismisses any showing snackbar, and the loading state shows
        // while the request runs.
        setError(false)
        viSubscriptionManager.fetchProducts(object : SubscriptionManager.SubscriptionListener {
            override fun onProductsLoaded(products: ProductsData) {
                productsData = products
                AppLogger.debug(TAG, "Got ${(products.products ?: emptyList()).size} products from subscription manager")
                updateItems()

                trackPaywallScreen()
                setError(false)
            }

            // productsData keeps its previous value, so with no earlier data isLoading becomes
            // false only through the error flag.
            override fun requestFailed(e: Throwable?) {
                AppLogger.warnThrowable("Failed to retrieve products", e)
                setError(true)
            }
        })
    }

    private fun trackPaywallScreen() {
        // The trigger name comes from triggerNames: null gives preRun, HOME gives postOnboarding,
        // and any other trigger gives null.
        val properties = mapOf("campaignId" to productsData?.campaignId,
                "trigger" to triggerNames[triggers])
        analyticsManager.logEvent("Paywall Screen", properties)
    }

    fun setError(error: Boolean) {
        AppLogger.debug(TAG, "hasError: $error, snackbar: $errorSnackbar")
        hasError = error;
        // A snackbar is created only when none is held, and it is released only if it is showing
        // when the error clears.
        if (error && errorSnackbar == null) {
            errorSnackbar = createErrorSnackbar()
            errorSnackbar?.show()
        } else if (!error) {
            errorSnackbar?.takeIf { it.isShown }?.apply {
                dismiss()
                errorSnackbar = null
            }
        }
        notifyPropertyChanged(67)
    }

    companion object {
        private const val TAG = "PaywallViewModel"
        private val triggerNames = mapOf<PaywallTriggers?, String>(null to "preRun",
                PaywallTriggers.HOME to "postOnboarding")
    }
}
