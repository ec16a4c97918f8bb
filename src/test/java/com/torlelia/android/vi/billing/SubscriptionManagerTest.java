/*
 * Checks that SubscriptionManager honours the settings' subscription override only when its
 * ConfigStore reports a debug build. The app component's own manager ignores the override. A
 * manager built with an isDebug that returns true reports the subscription active.
 */
package com.torlelia.android.vi.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.component.ViComponent;
import com.torlelia.android.vi.util.ReferralHelper;
import com.torlelia.android.vi.y.compat.ConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The subscription check: the stored status counts, the override only in a debug build. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionManagerTest {

    @Test
    public void theOverrideCountsOnlyInADebugBuild() {
        Application app = RuntimeEnvironment.getApplication();
        ViComponent component = AppComponentProvider.getInstance(app).getComponent();
        // The override is set on the shared settings provider, which the manager built below also
        // reads.
        component.getSettingsProvider().setOverrideSubscription(true);

        // This build is a release build.
        assertFalse(component.getUserState().isSubscriptionActive());

        ConfigStore debugBuild = new ConfigStore() {
            @Override
            public boolean isDebug() {
                return true;
            }
        };
        // Every collaborator except the ConfigStore comes from the same component, so the debug
        // flag is the only difference from the app's own manager.
        SubscriptionManager inDebug = new SubscriptionManager(
                new BillingLibraryWrapper(BillingClient.newBuilder(app), new Handler(Looper.getMainLooper())),
                component.getApiClient(), component.getSettingsProvider(), debugBuild, component::getRealm, new ReferralHelper());
        assertTrue(inDebug.isSubscriptionActive());
    }
}
