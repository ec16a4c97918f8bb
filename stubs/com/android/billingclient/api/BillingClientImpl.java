// Part of the Play Billing 1.x stand-in: the billing client. It connects without a store, describes
// any requested product with a plain price, and has no purchases: a billing flow ends with
// USER_CANCELED unless a test has set a purchase for that sku (BillingClient.setPurchaseForTests).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

final class BillingClientImpl extends BillingClient {
    /** Purchases owned in the stand-in store; only a test's purchase gets here. */
    private static final List<Purchase> ownedPurchases = new ArrayList<>();
    private static String testPurchaseSku;

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean connected;

    BillingClientImpl(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    static synchronized void setTestPurchase(String sku) {
        ownedPurchases.clear();
        testPurchaseSku = sku;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            connected = true;
            listener.onBillingSetupFinished(BillingResponse.OK);
        });
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!connected) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(BillingResponse.SERVICE_DISCONNECTED, null));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku, params.getSkuType()));
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(BillingResponse.OK, details));
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!connected) {
            return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
        }
        List<Purchase> purchases = new ArrayList<>();
        synchronized (BillingClientImpl.class) {
            for (Purchase purchase : ownedPurchases) {
                if (skuType.equals(purchase.getSkuType())) {
                    purchases.add(purchase);
                }
            }
        }
        return new Purchase.PurchasesResult(BillingResponse.OK, purchases);
    }

    /** Returns the launch result; the purchase outcome reaches the PurchasesUpdatedListener later. */
    @Override
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) {
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        Purchase purchase = null;
        synchronized (BillingClientImpl.class) {
            if (params.getSku().equals(testPurchaseSku)) {
                testPurchaseSku = null;
                purchase = new Purchase(params.getSku(), params.getSkuType(), context.getPackageName(),
                        UUID.randomUUID().toString());
                ownedPurchases.add(purchase);
            }
        }
        // No purchase screen is shown here: without a test purchase the flow at once reports
        // USER_CANCELED, where the library opens the Play Store purchase dialog.
        if (purchase != null) {
            List<Purchase> bought = Collections.singletonList(purchase);
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(BillingResponse.OK, bought));
        } else {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null));
        }
        return BillingResponse.OK;
    }
}
