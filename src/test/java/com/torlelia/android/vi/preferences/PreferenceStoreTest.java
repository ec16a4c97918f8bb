/*
 * Checks that AppPreferences.removeStaleKeys clears the user token but keeps the Branch
 * attribution data. Both values are written to a private SharedPreferences file, stale keys are
 * removed, and each value is read back.
 */
package com.torlelia.android.vi.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Removing stale keys (as sign-out does) drops the session but keeps the keys marked to be kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceStoreTest {

    @Test
    public void staleKeysGoButKeptKeysStay() {
        Application context = RuntimeEnvironment.getApplication();
        // A file named for this test, so its keys are apart from any other preferences file in the
        // app.
        AppPreferences preferences = new AppPreferences(context.getSharedPreferences("preference-store-test", Context.MODE_PRIVATE), context);
        preferences.setUserToken("token");
        preferences.setBranchAttributionData("{\"campaign\":\"spring\"}");

        preferences.removeStaleKeys();

        assertFalse(preferences.hasUserToken());
        // get() fails if the value was removed, so this equality also shows the key survived.
        assertEquals("{\"campaign\":\"spring\"}", preferences.getBranchAttributionDataOptional().get());
    }
}
