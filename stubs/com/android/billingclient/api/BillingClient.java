// Stand-in for com.android.billingclient.api.BillingClient (Play Billing Library 1.x API; only 4.x and
// later are served). The client built here (BillingClientImpl) talks to no store: it connects at
// once, lists the products it is asked for, and answers unpaid. No purchase exists unless a test
// sets one with setPurchaseForTests.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public abstract class BillingClient {

    /** Product types. */
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** Response codes of the billing calls. */
    public @interface BillingResponse {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Test hook, for tests only: the next billing flow for this sku ends paid, as if the user bought
     * it in the store, and the purchase is owned from then on. Each call starts from a store with
     * no purchases; null leaves it so.
     */
    public static void setPurchaseForTests(String sku) {
        BillingClientImpl.setTestPurchase(sku);
    }

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    public abstract int launchBillingFlow(Activity activity, BillingFlowParams params);

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** @throws IllegalArgumentException without a purchases listener */
        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClientImpl(context, listener);
        }
    }
}
