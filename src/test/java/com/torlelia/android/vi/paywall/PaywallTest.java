/*
 * Drives the subscription offers an unpaid runner gets on pressing Start on a workout card. Before
 * each test a runner signs up and the easy_run_20 detail screen is built and settled. The start
 * helper presses Start, checks that no screen was launched and returns the dialog shown, which
 * both tests work through. One test picks and buys the yearly offer through the billing test hook
 * and the test backend; the other closes the offers and checks that the gate stays in place.
 */
package com.torlelia.android.vi.paywall;

import static com.torlelia.android.vi.preworkout.SignedInRunner.component;
import static com.torlelia.android.vi.preworkout.SignedInRunner.settle;
import static com.torlelia.android.vi.preworkout.SignedInRunner.shownPaywall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.torlelia.android.vi.preworkout.SignedInRunner;
import com.torlelia.android.vi.preworkout.carddetail.WorkoutCardDetailActivity;
import com.torlelia.android.vi.setup.OnScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The offers an unpaid runner gets on Start, bought through the store stand-in and the backend. */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {
    /**
     * The card screen built before each test, shared with the start helper.
     */
    private WorkoutCardDetailActivity card;

    @Before
    public void unpaidRunnerOnACard() throws Exception {
        SignedInRunner.signUp();
        // The card id extra selects which workout card the detail screen shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkoutCardDetailActivity.class)
                .putExtra("EXTRA_CARD_ID", "easy_run_20");
        card = Robolectric.buildActivity(WorkoutCardDetailActivity.class, intent).setup().get();
        settle();
    }

    private PaywallDialog start() throws InterruptedException {
        card.binding.startButton.startButton.performClick();
        settle();
        // No started activity means the start was held back by the gate rather than going on to
        // the run.
        assertNull("an unpaid start went on", shadowOf(card).getNextStartedActivity());
        return shownPaywall();
    }

    @Test
    public void listsTheOffersAndATestPurchaseSubscribes() throws Exception {
        PaywallDialog paywall = start();
        assertNotNull("no paywall on Start", paywall);
        PaywallViewModel offers = paywall.getBinding().getViewModel();
        List<String> ids = new ArrayList<>();
        offers.getItems().forEach(item -> ids.add(item.getId()));
        // The offers are listed monthly first, then yearly, which is why the yearly message is
        // read at index 1.
        assertEquals(Arrays.asList("vi_monthly", "vi_yearly"), ids);
        assertEquals("$59.99 per year", offers.getItems().get(1).getMessage());

        // The yearly item is selected first and the store's test purchase is set before the button
        // is pressed, so the purchase flow yields that product.
        offers.onItemClicked(paywall.getBinding().purchaseButton, "vi_yearly");
        BillingClient.setPurchaseForTests("vi_yearly");
        paywall.getBinding().purchaseButton.performClick();
        // The stand-in store owns the purchase at once; the backend learns of it from the store.
        Purchase bought = component().getUserState().queryPurchases().get(0);
        SignedInRunner.server.addStorePurchaseForTest(bought.getPurchaseToken(), "vi_yearly");
        // Settling after the token reaches the server lets the app's check against the backend
        // finish before the dialog and subscription state are read.
        settle();

        assertFalse(paywall.isShowing());
        assertTrue(component().getUserState().isSubscriptionActive());
    }

    @Test
    public void closingTheOffersLeavesAReleaseBuildGated() throws Exception {
        PaywallDialog paywall = start();
        // The only close control is the button that says so.
        View close = closeButton(paywall.getBinding().getRoot());
        assertTrue("no Close button shown", close != null && close.isShown());
        assertTrue("Close is out of reach", OnScreen.reachable(close));
        // The note shown beside the offers names the subscription among what a start needs.
        assertTrue(((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString().contains("subscription"));
        close.performClick();
        settle();

        // Closing sets the override flag in settings, yet the subscription stays inactive and the
        // next Start still shows the offers.
        assertTrue(component().getSettingsProvider().isOverrideSubscription());
        assertFalse(component().getUserState().isSubscriptionActive());
        assertNotNull("no paywall on the next Start", start());
    }

    /**
     * Depth-first search for the first Button whose text is exactly "Close" (case-sensitive);
     * children are searched in index order, and null comes back if none matches.
     */
    private static View closeButton(View view) {
        if (view instanceof Button && "Close".contentEquals(((Button) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = closeButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
