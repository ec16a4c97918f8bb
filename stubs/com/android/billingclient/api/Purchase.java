// Stand-in for com.android.billingclient.api.Purchase (Play Billing 1.x API): a bought product and
// its purchase token. In the stand-in only a test's setPurchaseForTests leads to one.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String sku;
    private final String skuType;
    private final String packageName;
    private final String purchaseToken;

    Purchase(String sku, String skuType, String packageName, String purchaseToken) {
        this.sku = sku;
        this.skuType = skuType;
        this.packageName = packageName;
        this.purchaseToken = purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    String getSkuType() {
        return skuType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    @Override
    public String toString() {
        return "Purchase{" + sku + ", " + packageName + "}";
    }

    public static class PurchasesResult {
        private final int responseCode;
        private final List<Purchase> purchasesList;

        PurchasesResult(int responseCode, List<Purchase> purchasesList) {
            this.responseCode = responseCode;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return responseCode;
        }

        /** Null when the response code is not OK. */
        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
