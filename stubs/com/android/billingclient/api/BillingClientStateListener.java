// Stand-in for com.android.billingclient.api.BillingClientStateListener (Play Billing 1.x API).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
