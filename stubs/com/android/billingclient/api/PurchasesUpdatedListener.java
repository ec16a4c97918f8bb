// Stand-in for com.android.billingclient.api.PurchasesUpdatedListener (Play Billing 1.x API).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** purchases is null when the response code is not OK. */
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
