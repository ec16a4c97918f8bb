/*
 * File log for one workout, stored through LogWriter as FullLog_ plus the formatted start date, an
 * underscore, the workout id and .log, with each entry written as one line of the form [tag] text.
 * Every line is dropped until enable is called.
 */
package com.torlelia.android.vi.log;

import android.content.Context;

import com.google.common.collect.ImmutableList;

import java.util.Date;

public class FullLog extends LogWriter {

    private final static ImmutableList<String> defaultColumns = ImmutableList.of("");

    private boolean enabled;
    private final String fileName;

    public FullLog(final Context context, final Date workoutStart, final String workoutId) {
        // Assigned before open, because open reads getFileName to build the path.
        this.fileName = "FullLog_" + formatDate(workoutStart) + "_" + workoutId + ".log";
        super.open(context);
    }

    @Override
    public ImmutableList<String> getColumns() {
        // One empty column combined with the empty separator makes the header an empty first line
        // of the file.
        return defaultColumns;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    public void log(final String tag, final String message) {
        if (!enabled) {
            return;
        }
        final String text = "[" + tag + "] " + message;
        writeLine(new ImmutableList.Builder<String>().add(text).build());
    }

    public void enable() {
        enabled = true;
    }

    @Override
    public String getSeparator() {
        return "";
    }

}
