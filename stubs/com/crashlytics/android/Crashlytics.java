// Stand-in for com.crashlytics.android.Crashlytics (Crashlytics SDK, not served): a plain crash
// reporter kit. Once registered through Fabric.with and not disabled, its log and user calls are
// written to logcat under the tag "Crashlytics"; nothing is kept or uploaded.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";

    private final CrashlyticsCore core;

    private Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    public static void log(String msg) {
        report(msg);
    }

    public static void setUserIdentifier(String identifier) {
        report("user identifier: " + identifier);
    }

    public static void setUserEmail(String email) {
        report("user email: " + email);
    }

    public static void setUserName(String name) {
        report("user name: " + name);
    }

    private static void report(String line) {
        Crashlytics kit = Fabric.getKit(Crashlytics.class);
        if (kit == null) {
            Log.w(TAG, "Crashlytics must be initialized with Fabric.with before use.");
        } else if (!kit.core.isDisabled()) {
            Log.d(TAG, line);
        }
    }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core != null ? core : new CrashlyticsCore.Builder().build());
        }
    }
}
