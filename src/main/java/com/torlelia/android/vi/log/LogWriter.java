/*
 * Base class for line-oriented log files in the app's logs directory, written on one background
 * thread. Subclasses supply the columns, file name and separator. open creates the file, and
 * writeLine queues rows on a single-thread executor so they keep call order, with a header of the
 * columns written before the first row. finish queues the close and encryption behind any pending
 * rows and shuts the executor, after which writes are dropped. release requires that shutdown.
 */
package com.torlelia.android.vi.log;

import android.content.Context;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.util.ExecutorSetup;
import com.torlelia.android.vi.encryption.EncryptionUtils;
import com.torlelia.vi.training.util.DateFormats;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public abstract class LogWriter implements LogFormat {

    private static final String tag = "b";

    /**
     * A single thread, so queued rows and the final close run strictly in submission order and all
     * file writes happen on that thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private Writer writer;
    private String filePath;

    /**
     * Set after the first successful line write; while it is false, the header is written before
     * each row.
     */
    private boolean flushed;

    public static String getLogDirectory(Context context) {
        return context.getFilesDir() + "/logs";
    }

    /**
     * If the directory or the stream cannot be created, writer stays null, every later write
     * does nothing and finish() only stops the executor. An existing file at the same path is overwritten.
     */
    protected void open(final Context context) {

        final File logDirectoryFile = new File(getLogDirectory(context));
        if (!logDirectoryFile.exists() && !logDirectoryFile.mkdir()) {
            AppLogger.error(tag, "Failed to create log directory.");
            return;
        }

        filePath = logDirectoryFile + "/" + getFileName();
        try {
            writer = new OutputStreamWriter(new FileOutputStream(filePath), StandardCharsets.UTF_8);
        }
        catch (IOException e) {
            AppLogger.errorWithThrowable(tag, "Failed to open log output stream for path: " + filePath, e);
        }
    }

    public void writeLine(ImmutableList<String> fields) {
        Preconditions.checkNotNull(fields.size() == getColumns().size(), "Line params count are different than columns size.");

        // After finish, rows are dropped silently; the catch below covers a shutdown that happens
        // between this check and submit.
        if (executor.isShutdown()) {
            return;
        }

        try {
            executor.submit(() -> writeRow(fields));
        }
        catch (RejectedExecutionException e) {
            Log.e(tag, "Attempted to write logs after executor was shut down. On Thread: " + Thread.currentThread().getName());
        }
    }

    private void writeRow(final ImmutableList<String> fields) {
        // With the default separator, columns [a, b] followed by fields [1, 2] produce the lines
        // a,b, and 1,2, each with a trailing separator.
        if (!flushed) {
            writeColumns();
        }

        writeValues(fields);
    }

    private void writeColumns() {
        writeValues(getColumns());
    }

    private void writeValues(Iterable<String> values) {
        if (writer == null) {
            return;
        }

        try {
            for (String value : values) {
                writer.append(value);
                writer.append(getSeparator());
            }
            writer.append('\n');
            writer.flush();
            flushed = true;
        }
        catch (IOException e) {
            AppLogger.errorWithThrowable(tag, "Failed to write fields.", e);
            // Runs on the executor thread, so the close and encryption are queued behind rows
            // already waiting, and later rows are dropped.
            finish();
        }
    }

    public final String formatDate(Date date) {
        return DateFormats.formatFileDateTime(date);
    }

    public void finish() {
        // If never opened or already finished, only stops the executor, so repeated calls do nothing more.
        if (writer == null) {
            executor.shutdown();
            return;
        }

        // Already finished, so nothing is submitted to the shut-down executor.
        if (executor.isShutdown()) {
            return;
        }

        final File out = new File(filePath);
        // The encrypted copy sits beside the log, so logs/FullLog_x.log becomes
        // logs/ViEnc_FullLog_x.log.
        final File encryptedFile = new File(out.getParent(), "ViEnc_" + out.getName());

        // close and encrypt on the executor thread, after all pending writes
        executor.submit(() -> encryptLog(out, encryptedFile));
        executor.shutdown();
    }

    private void encryptLog(final File out, final File encryptedFile) {
        try {
            // Closing flushes all output before encryption reads the file, and nulling writer
            // makes any later finish call only stop the executor.
            writer.close();
            writer = null;
        }
        catch (IOException e) {
            AppLogger.errorWithThrowable(tag, "Failed to close log file: " + filePath, e);
        }

        // The plain file is deleted only after a successful encryption; if encryption fails, it
        // stays in place.
        if (EncryptionUtils.encryptFile(out, encryptedFile)) {
            if (!out.delete()) {
                AppLogger.warn(tag, "Failed to delete unencrypted log file: " + filePath);
            }
        }
    }

    public boolean isShutdown() {
        return executor.isShutdown();
    }

    public void release() {
        if (!executor.isShutdown()) {
            throw new IllegalStateException("Log not yet finished.");
        }
        ExecutorSetup.configureExecutor(executor);
    }

    public String getSeparator() {
        return ",";
    }
}
