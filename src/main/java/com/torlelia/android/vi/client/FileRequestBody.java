/*
 * Request body that streams a file from disk, gzip-compressing it as it writes. It declares no
 * media type and keeps RequestBody's default unknown length.
 */
package com.torlelia.android.vi.client;

import okio.GzipSink;
import okio.Okio;
import okio.Source;

import java.io.File;
import java.io.IOException;

import okhttp3.RequestBody;

public class FileRequestBody extends RequestBody {

  private File file;

  public FileRequestBody(File file) {
    this.file = file;
  }

  @Override
  public okhttp3.MediaType contentType() {
    return null;
  }

  // Writes the file's content gzip-compressed.
  @Override
  public void writeTo(okio.BufferedSink sink) throws IOException {
    // Resources close in reverse order: the buffer flushes, then GzipSink writes its trailer, then
    // the file source is released. The compressed size is only known once this finishes.
    try (Source source = Okio.source(file); GzipSink gzipSink = new GzipSink(sink); okio.BufferedSink bufferedSink = Okio.buffer(gzipSink)) {
      bufferedSink.writeAll(source);
    }
  }
}
