// Stand-in for com.android.billingclient.api.SkuDetails (Play Billing 1.x API): the store's
// description of a product. The stand-in store describes any sku: a subscription renews yearly
// when its id names a year ("year", "annual"), monthly otherwise; prices are plain fixed texts.
package com.android.billingclient.api;

import java.util.Locale;

public class SkuDetails {
    private final String sku;
    private final String type;
    private final String subscriptionPeriod;
    private final String price;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
        String id = sku.toLowerCase(Locale.US);
        if (!BillingClient.SkuType.SUBS.equals(type)) {
            subscriptionPeriod = "";
            price = "$4.99";
        } else if (id.contains("year") || id.contains("annual")) {
            subscriptionPeriod = "P1Y";
            price = "$59.99";
        } else {
            subscriptionPeriod = "P1M";
            price = "$9.99";
        }
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    /** ISO 8601 period of a subscription ("P1M", "P1Y"); empty for other products. */
    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    @Override
    public String toString() {
        return "SkuDetails{" + sku + ", " + type + ", " + price + ", " + subscriptionPeriod + "}";
    }
}
