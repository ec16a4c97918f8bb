/*
 * Background task that writes a header buffer and then a data buffer, in that order, into one
 * file. FileOutputStream replaces any existing file at the path. An IOException is logged, not
 * rethrown, and the task always returns null, so callers learn nothing about success.
 */
package com.torlelia.android.vi.audio2;

import android.os.AsyncTask;

import com.google.auto.factory.AutoFactory;
import com.torlelia.android.vi.log.AppLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes audio data to a WAV file in background
 * Use {@link WavFileWriteTaskFactory} to obtain instances.
 */
@AutoFactory
public class WavFileWriteTask extends AsyncTask<Void, Void, Void> {
  private final File file;
  private final ByteArrayOutputStream headerStream;
  private final ByteArrayOutputStream dataStream;

  public WavFileWriteTask(File file,
                          ByteArrayOutputStream headerStream,
                          ByteArrayOutputStream dataStream) {
    this.file = file;
    this.headerStream = headerStream;
    this.dataStream = dataStream;
  }

  @Override
  protected Void doInBackground(Void... voids) {
    // try-with-resources closes the file even when a write fails, and the header must come first
    // for the result to be a WAV file.
    try (OutputStream out = new FileOutputStream(this.file)) {
      this.headerStream.writeTo(out);
      this.dataStream.writeTo(out);
    } catch (IOException e) {
      AppLogger.errorWithThrowable("ASR", "Failed to save ASR recording " + this.file, e);
    }
    return null;
  }
}
