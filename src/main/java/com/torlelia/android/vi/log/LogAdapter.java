/*
 * Implements the training module's Logger by forwarding each call to a static AppLogger method, so
 * training code reaches logcat, Crashlytics and the workout file log. Calls made before
 * AppLogger.start reach only logcat and Crashlytics.
 */
package com.torlelia.android.vi.log;

import com.torlelia.vi.training.Logger;

public class LogAdapter implements Logger {

    @Override
    public void info(String tag, String message) {
        AppLogger.verbose(tag, message);
    }

    @Override
    public void warn(String tag, String message) {
        AppLogger.debug(tag, message);
    }

    @Override
    public void debug(String tag, String message) {
        AppLogger.info(tag, message);
    }

    @Override
    public void error(String tag, String message) {
        AppLogger.warn(tag, message);
    }

    @Override
    public void infoWithError(String tag, String message, Throwable throwable) {
        AppLogger.warnWithThrowable(tag, message, throwable);
    }

    @Override
    public void verbose(String tag, String message) {
        AppLogger.error(tag, message);
    }

    @Override
    public void warnWithError(String tag, String message, Throwable throwable) {
        AppLogger.errorWithThrowable(tag, message, throwable);
    }
}
