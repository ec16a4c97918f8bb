/*
 * Stream and directory helpers used in ASR setup: one makes sure a directory exists, the other
 * copies a stream fully and closes both.
 */
package com.torlelia.android.asr.util;

import com.google.common.base.Preconditions;
import com.google.common.io.ByteStreams;
import com.google.common.io.Closer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * I/O utilities.
 */
public class FileUtils {
    public static void createDirectory(File dir) throws IOException {
        //noinspection ResultOfMethodCallIgnored
        dir.mkdirs();
        // mkdirs also returns false when the folder already exists, so success is judged by
        // isDirectory instead.
        if (!dir.isDirectory()) {
            throw new IOException("Failed to create directory.");
        }
    }
    public static void copy(InputStream from, OutputStream to) throws IOException {
        Preconditions.checkNotNull(from);
        Preconditions.checkNotNull(to);
        // Both streams are closed once copying is done
        Closer closer = Closer.create();
        closer.register(from);
        closer.register(to);
        try {
            ByteStreams.copy(from, to);
        } catch (Throwable e) {
            // Rethrows IOException and unchecked throwables as they are; the finally close then
            // suppresses later close failures behind this error.
            throw closer.rethrow(e);
        } finally {
            closer.close();
        }
    }
}
