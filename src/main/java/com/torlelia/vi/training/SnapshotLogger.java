/*
 * Writes one CSV row for each data snapshot posted on the event bus while the workout stage is a
 * training stage. The constructor opens the file, rows are written on one background thread, and
 * the stream is closed when an ended stage arrives. Writing and closing hold the same lock,
 * streamRef. A null stream means logging never started or has finished, and any later write is
 * dropped.
 */
package com.torlelia.vi.training;

import com.google.common.base.Strings;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.stats.DataSnapshot;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Writes each data snapshot taken while training to a CSV log file.
 */
public class SnapshotLogger {
    private static final String LOG_TAG = "com.torlelia.vi.training.e";

    private final WorkoutStore stateHolder;
    private final Executor executor;
    /**
     * Holds the open stream, or null before a successful open and after close; it is also the lock
     * shared by writes and close.
     */
    private final AtomicReference<PrintStream> streamRef;
    private final Logger logger;
    /**
     * No time zone is set, so times print in Joda's default zone.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormat.forPattern("HH:mm:ss").withLocale(Locale.US);
    private final SessionConfig config;
    /**
     * Null if the directory couldn't be created; it is set even when opening the file then fails.
     */
    private String fileName;

    public SnapshotLogger(WorkoutStore stateHolder,
                          SessionConfig config,
                          EventBus eventBus,
                          Logger logger) {
        // The single worker thread keeps rows in posting order and keeps file I/O off the posting
        // thread.
        this.executor = Executors.newSingleThreadExecutor(SnapshotLogger::newLoggerThread);
        this.streamRef = new AtomicReference<>(null);
        this.stateHolder = stateHolder;
        this.config = config;
        this.logger = logger;
        openLogFile();
        eventBus.register(this);
    }

    /**
     * Helper for {@link #executor}.
     */
    private static Thread newLoggerThread(Runnable runnable) {
        return new Thread(runnable, "SnapshotLogger");
    }

    @Subscribe
    public void onStageChange(WorkoutStage stage) {
        if (stage.isEnded()) {
            // Since we want to close the stream, we need to acquire exclusive control of it.
            // It's also important to check against null, since there may be multiple updates
            // sent in which we want to ignore.
            synchronized (streamRef) {
                final PrintStream printer = streamRef.getAndSet(null);
                if (printer != null) {
                    printer.close();
                }
            }
        }
    }

    private void openLogFile() {
        // A null or empty title throws IllegalStateException out of the constructor.
        com.google.common.base.Preconditions.checkState(!Strings.isNullOrEmpty(config.title));
        final File dir = new File(config.title);
        // The directory is named by the title, relative to the working directory, and mkdir
        // creates only one level. On failure the stream stays null, so no rows are written.
        if (!dir.exists() && !dir.mkdir()) {
            logger.error(LOG_TAG, "Failed to create log directory; workout log is disabled.");
            return;
        }
        fileName = String.format("SnapshotLog_%s.csv", config.subtitle);
        final PrintStream sensorWriter;
        try {
            // Opening truncates an existing file with the same name. FileNotFoundException and
            // UnsupportedEncodingException are both IOExceptions, caught below with the stream
            // left null.
            sensorWriter = new PrintStream(new File(dir, fileName), StandardCharsets.UTF_8.name());
            sensorWriter.println("time,altitude,heartrate,cadence,distance,speed,latitude," +
                    "longitude,gpsspeed,gpsdistance,accelerometercadence,power,effortZone," +
                    "detectedActivity");
            streamRef.set(sensorWriter);
        } catch (IOException e) {
            logger.warnWithError(LOG_TAG, "Failed to open log file for writing: " + fileName, e);
        }
    }

    public String getFileName() {
        return fileName;
    }

    @Subscribe
    public void onDataUpdate(DataSnapshot data) {
        // The stage is checked when the snapshot is posted, not when the row is written. A row
        // queued just before an ended stage arrives is dropped if the stream has closed by the
        // time it runs.
        if (!stateHolder.getState().getStage().isTraining()) {
            // Only record sensor data while training.
            return;
        }
        executor.execute(() -> writeSnapshotSynchronized(data));
    }

    private void writeSnapshotSynchronized(DataSnapshot data) {
        // Ensure that the underlying PrintStream isn't being closed.
        synchronized (streamRef) {
            writeSnapshotRow(data);
        }
    }

    private void writeSnapshotRow(DataSnapshot data) {
        PrintStream logger;
        // The stream will be set to null when it is closed. If closing and writing
        // happen at similar times, just let it go.
        logger = streamRef.get();
        if (logger == null) {
            return;
        }
        // The gpsspeed and gpsdistance columns repeat the speed and distance values,
        // accelerometercadence is left empty, and heart rate and cadence are truncated to ints.
        // Decimal fields use Locale.US so their separator is a dot, not a comma that would split
        // the column.
        logger.format("%s,", timeFormatter.print(data.getTimestampSeconds() * 1000L))
                .format(Locale.US, "%.2f,", data.getRelativeAltitude())
                .format("%d,", (int) data.getHeartRate().getCurrentValue())
                .format("%d,", (int) data.getCadence().getCurrentValue())
                .format(Locale.US, "%f,", data.getDistance().getValue())
                .format(Locale.US, "%.2f,", data.getSpeed().getCurrentValue())
                .format(Locale.US, "%.6f,", data.getLocation() != null ? data.getLocation().getLatitude() : 0.0)
                .format(Locale.US, "%.6f,",
                        data.getLocation() != null ? data.getLocation().getLongitude() : 0.0)
                .format(Locale.US, "%.2f,", data.getSpeed().getCurrentValue())
                .format(Locale.US, "%.2f,", data.getDistance().getValue())
                .append(',')
                .format(Locale.US, "%.2f,", data.getPower().getCurrentValue())
                .format("%s,", data.getEffortZone())
                .format("%d,", data.getDetectedActivity().getValue())
                .append('\n');
        // Flushing after each row keeps the file current if the process stops before close.
        logger.flush();
    }
}
