/*
 * Checks that Home registers a subscription the store holds but that the app never reported to the
 * backend. A separate billing client is connected and used to buy vi_monthly through the test
 * purchase hook, its token is given to the test server, and the subscription is confirmed
 * inactive. Only then is Home built and settled, after which the subscription must be active.
 */
package com.torlelia.android.vi.paywall;

import static com.torlelia.android.vi.preworkout.SignedInRunner.component;
import static com.torlelia.android.vi.preworkout.SignedInRunner.settle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.torlelia.android.vi.home.HomeActivity;
import com.torlelia.android.vi.preworkout.SignedInRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home registers a subscription the store owns but the backend never got the receipt of. */
@RunWith(RobolectricTestRunner.class)
public class RestorePurchasesTest {

    @Test
    public void homeRestoresAStorePurchase() throws Exception {
        SignedInRunner.signUp();
        // Bought in the store outside this install.
        BillingClient store = BillingClient.newBuilder(RuntimeEnvironment.getApplication())
                .setListener((code, purchases) -> { }).build();
        // The connection listener does nothing; the connection is started and settled before the
        // billing flow is launched.
        store.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        settle();
        // Set before the flow is launched, so the flow yields vi_monthly.
        BillingClient.setPurchaseForTests("vi_monthly");
        // A bare activity only hosts the billing flow, which needs one.
        store.launchBillingFlow(Robolectric.buildActivity(Activity.class).setup().get(),
                BillingFlowParams.newBuilder().setType(BillingClient.SkuType.SUBS).setSku("vi_monthly").build());
        // The purchase is read back through the app's own user state, showing the app sees what
        // this other client bought.
        String token = component().getUserState().queryPurchases().get(0).getPurchaseToken();
        // The backend learns the token only here; the app itself has sent nothing yet.
        SignedInRunner.server.addStorePurchaseForTest(token, "vi_monthly");
        assertFalse(component().getUserState().isSubscriptionActive());

        // Home is built with no extras; its setup alone has to register the purchase.
        Robolectric.buildActivity(HomeActivity.class).setup();
        settle();

        assertTrue(component().getUserState().isSubscriptionActive());
    }
}
