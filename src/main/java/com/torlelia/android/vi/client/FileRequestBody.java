package com.torlelia.android.vi.client;

import c.k;
import c.n;
import c.v;

import java.io.File;
import java.io.IOException;

import okhttp3.ab;

public class FileRequestBody extends ab {

  private File file;

  public FileRequestBody(File file) {
    this.file = file;
  }

  @Override
  public okhttp3.v contentType() {
    // No content type is declared for file bodies.
    return null;
  }

  // Writes the file's content gzip-compressed.
  @Override
  public void writeTo(c.d sink) throws IOException {
    // All three are closed when writing ends or fails. The whole file is copied in one call.
    try (v source = n.a(file); k gzipSink = new k(sink); c.d bufferedSink = n.a(gzipSink)) {
      bufferedSink.a(source);
    }
  }
}
