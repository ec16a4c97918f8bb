/*
 * Checks that Home shows the offers after onboarding only for origins the stored paywall triggers
 * allow. The helper builds Home with the onboarding step it came from and settles it. With only
 * HOME stored, Home is opened after the chatbot step, where no offers may appear, and then after
 * the Google Fit step, where they must.
 */
package com.torlelia.android.vi.paywall;

import static com.torlelia.android.vi.preworkout.SignedInRunner.component;
import static com.torlelia.android.vi.preworkout.SignedInRunner.settle;
import static com.torlelia.android.vi.preworkout.SignedInRunner.shownPaywall;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.torlelia.android.vi.home.HomeActivity;
import com.torlelia.android.vi.models.data.transfer.platform.response.PaywallTriggers;
import com.torlelia.android.vi.preworkout.SignedInRunner;
import com.torlelia.android.vi.setup.SetupStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.EnumSet;

/** Home offers the subscription after onboarding only where the user config triggers it. */
@RunWith(RobolectricTestRunner.class)
public class PaywallTriggerTest {

    /**
     * The origin travels as an intent extra under HomeActivity.ONBOARDING_ORIGIN_KEY, which Home
     * reads on setup.
     */
    private static void openHomeAfter(SetupStep origin) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.ONBOARDING_ORIGIN_KEY, origin);
        Robolectric.buildActivity(HomeActivity.class, intent).setup();
        settle();
    }

    @Test
    public void onlyATriggeredOriginShowsTheOffers() throws Exception {
        SignedInRunner.signUp();
        // As stored from the user config's features.paywallTriggers = 1.
        component().getSettingsProvider().setPaywallTriggers(EnumSet.of(PaywallTriggers.HOME));

        // The negative case is checked first, so a dialog found afterwards can only come from the
        // second Home.
        openHomeAfter(SetupStep.CHATBOT);
        assertNull("offers after the plan chatbot without POST_CHATBOT", shownPaywall());

        openHomeAfter(SetupStep.GOOGLE_FIT);
        assertNotNull("no offers on Home after onboarding", shownPaywall());
    }
}
