/*
 * Sets up process-wide services when the application starts: analytics, crash reporting, an
 * uncaught-exception wrapper, a global RxJava error handler, time zones, permissions, logging and
 * the music player SDK. attachBaseContext loads extra dex files first, so classes in them are
 * available to onCreate.
 */
package com.torlelia.android.component;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.karumi.dexter.Dexter;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.log.WorkoutConfigLogger;
import com.polidea.rxandroidble2.exceptions.BleException;
import com.segment.analytics.Analytics;
import com.segment.analytics.android.integrations.mixpanel.MixpanelIntegration;

import fm.feed.android.playersdk.FeedPlayerService;

import io.branch.referral.BranchApp;
import io.fabric.sdk.android.Fabric;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.net.SocketTimeoutException;

import net.danlew.android.joda.JodaTimeAndroid;

public class ViApplication extends BranchApp {
    private static final String TAG = "ViApplication";

    @Override
    protected void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes in secondary dex files load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Segment allows only one singleton instance, so this must run exactly once per process.
        Analytics.setSingletonInstance(new Analytics.Builder(this, getString(R.string.segment_write_key))
            .trackApplicationLifecycleEvents()
            .use(MixpanelIntegration.FACTORY)
            .build());

        final CrashlyticsCore core = new CrashlyticsCore.Builder()
            .disabled(BuildConfig.CRASHLYTICS_DISABLED)
            .build();
        final Crashlytics crashlytics = new Crashlytics.Builder().core(core).build();

        Fabric.with(this, crashlytics);

        // Read after Fabric.with, so it is whatever default handler is installed at that point;
        // CrashHandler receives it.
        Thread.UncaughtExceptionHandler defHan = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(defHan));

        // Installed before the other SDKs start, so errors they emit through RxJava reach
        // handleRxError.
        RxJavaPlugins.setErrorHandler(ViApplication::handleRxError);

        JodaTimeAndroid.init(this);

        Dexter.initialize(this);

        AppLogger.startNow(this);
        WorkoutConfigLogger.logLegend();

        FeedPlayerService.initialize(getApplicationContext(), getString(R.string.feed_fm_token), getString(R.string.feed_fm_secret));
    }

    // Global Rx error handler: logs undeliverable errors that can be ignored, rethrows everything else.
    private static void handleRxError(Throwable e) throws Exception {
        if (e instanceof UndeliverableException) {
            Throwable cause = e.getCause();

            // SocketTimeoutException is checked here before the IOException branch, so a wrapped
            // timeout is logged verbose, not as a warning.
            if (cause instanceof InterruptedException
                || cause instanceof BleException
                || cause instanceof SocketTimeoutException
            ) {
                AppLogger.verboseWithError(TAG, "Ignorable exception was undeliverable.", e);
                return;
            } else if (cause instanceof IOException) {
                AppLogger.warnWithThrowable(TAG, "IOException was undeliverable.", e);
                return;
            }
        }

        // An UndeliverableException whose cause is, say, an IllegalStateException reaches this
        // point and is rethrown as it is, since it is itself a RuntimeException.
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }

        // Checked throwables are wrapped so they escape as unchecked exceptions.
        throw new RuntimeException(e);
    }
}
