/*
 * Static logging facade for the whole app. start creates a FullLog for one workout, records a
 * session id built from the same date and workout id, enables the log and writes two INIT lines.
 * Each level method sends the message to Android logcat, to Crashlytics as a breadcrumb when
 * Fabric is initialized, and to the file log, which queues the line on the writer's background
 * thread. Until start runs, file writes are skipped, so early messages reach only logcat and
 * Crashlytics. finish must follow start, and release succeeds only after finish has shut the
 * writer down.
 */
package com.torlelia.android.vi.log;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.torlelia.vi.training.util.DateFormats;

import java.util.Date;

/**
 * An abstraction layer for the app's logging system.
 */
public class AppLogger {

    /**
     * Current workout's file log, replaced on each start and read by every level method through
     * writeEntry.
     */
    private static FullLog fileLog;

    /**
     * Matches the FullLog file name without its FullLog_ prefix and .log suffix, because both join
     * the same formatted start date and workout id.
     */
    private static String sessionId;

    public static void startNow(final Context context) {
        startAt(context, new Date());
    }

    public static void startAt(final Context context, final Date workoutStartDate) {
        // Without a workout id, both the file name and the session id end in missing_workout_id.
        start(context, workoutStartDate, "missing_workout_id");
    }

    public static void start(final Context context, final Date workoutStartDate, final String workoutId) {
        fileLog = new FullLog(context, workoutStartDate, workoutId);
        sessionId = DateFormats.formatFileDateTime(workoutStartDate) + "_" + workoutId;
        // Must run before the INIT lines below, since FullLog drops every line until it is
        // enabled.
        fileLog.enable();
        // Goes only to the file, not to logcat or Crashlytics.
        logToFile("INIT", "App version: 2.15.1.2");
        logToFile("INIT", "Environment: prod");
    }

    public static boolean isStarted() {
        // Stays true from start until finish shuts the writer's executor down, and is false before
        // any start.
        return fileLog != null && !fileLog.isShutdown();
    }

    public static void finish() {
        fileLog.finish();
    }

    public static void release() {
        // LogWriter throws IllegalStateException here unless finish has already run.
        fileLog.release();
    }

    public static String getFileName() {
        return fileLog.getFileName();
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, message);
        logToCrashlytics(message);
        logToFile(tag, message);
    }

    public static void verboseWithError(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
        logToCrashlytics(message);
        writeEntry(tag, message, throwable);
    }

    /**
     * Crashlytics receives only the message text, while the tag and throwable stay in logcat and
     * the file.
     */
    private static void logToCrashlytics(String message) {
        if (io.fabric.sdk.android.Fabric.isInitialized()) {
            Crashlytics.log(message);
        }
        else {
            Log.e("ViLog", "Fabric is not initialized. Not logging to Crashlytics.");
        }
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
        logToCrashlytics(message);
        logToFile(tag, message);
    }

    public static void debug(String tag, String message, Throwable tr) {
        Log.d(tag, message, tr);
        logToCrashlytics(message);
        writeEntry(tag, message, tr);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
        logToCrashlytics(message);
        logToFile(tag, message);
    }

    public static void info(String tag, String message, Throwable tr) {
        Log.i(tag, message, tr);
        logToCrashlytics(message);
        writeEntry(tag, message, tr);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
        logToCrashlytics(message);
        logToFile(tag, message);
    }

    /**
     * Writes to logcat only; nothing goes to Crashlytics or the file.
     */
    public static void warnThrowable(String tag, Throwable tr) {
        Log.w(tag, tr);
    }

    public static void warnWithThrowable(String tag, String message, Throwable tr) {
        Log.w(tag, message, tr);
        logToCrashlytics(message);
        writeEntry(tag, message, tr);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
        logToCrashlytics(message);
        logToFile(tag, message);
    }

    public static void errorWithThrowable(String tag, String message, Throwable tr) {
        Log.e(tag, message, tr);
        logToCrashlytics(message);
        writeEntry(tag, message, tr);
    }

    public static void wtf(String tag, String message) {
        Log.wtf(tag, message);
        logToCrashlytics(message);
        logToFile(tag, message);
    }

    public static String getStackTrace(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    private static void logToFile(String tag, String message) {
        writeEntry(tag, message, null);
    }

    /**
     * The timestamp is taken here on the caller's thread, so it reflects when the call was made
     * rather than when the writer thread stores it. If start was never called, nothing is written.
     */
    private static void writeEntry(String tag, String message, Throwable throwable) {

        if (fileLog == null) {
            return;
        }

        final String time = DateFormats.formatFileDateTime(new Date());

        //log message
        fileLog.log(tag, time + " " + message);

        //log throwable if provided
        if (throwable != null) {
            // The stack trace becomes a second file entry with the same tag and time, and it may
            // span several text lines.
            fileLog.log(tag, time + " " + getStackTrace(throwable));
        }
    }

    public static String getSessionId() {
        return sessionId;
    }


}
