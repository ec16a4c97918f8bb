/*
 * Appends raw byte records for one workout to the workout id plus .dat in the logs directory from
 * HexUtils, with no framing between records. The no-argument constructor leaves the writer closed,
 * so writes are ignored until open runs. Write and close errors are printed and swallowed.
 */
package com.torlelia.android.vi.log;

import android.content.Context;

import com.torlelia.android.vi.util.HexUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RawDataWriter {
    private static final String TAG = "com.torlelia.android.vi.n.e";

    private DataOutputStream stream;
    private String fileName;

    public RawDataWriter() {
    }

    public RawDataWriter(Context context, String workoutId) {
        open(context, workoutId);
    }

    public void open(Context context, String workoutId) {
        fileName = workoutId + ".dat";
        File dir = HexUtils.getLogsDir(context);
        if (!dir.exists()) {
            dir.mkdir();
        }
        String filePath = dir + "/" + getFileName();
        try {
            // Opens in append mode, so reopening for the same workout id continues the existing
            // file.
            stream = new DataOutputStream(new FileOutputStream(filePath, true));
        }
        catch (IOException e) {
            AppLogger.error(TAG, "Error writing raw data " + e);
        }
    }

    public String getFileName() {
        return fileName;
    }

    public void write(final byte[] record) {
        if (stream == null) {
            return;
        }
        try {
            stream.write(record);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void close() {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
            // Cleared only on a successful close; after that, further write and close calls do
            // nothing.
            stream = null;
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

}
