package com.torlelia.android.vi.client;

import c.k;
import c.n;

import java.io.IOException;

import okhttp3.aa;
import okhttp3.ab;
import okhttp3.ac;
import okhttp3.u;
import okhttp3.v;

/**
 * Gzips the body of every request that has {@code Content-Encoding: gzip} set in its headers,
 * unless the body is a {@link FileRequestBody}, which is already written compressed.
 */
class GzipRequestInterceptor implements u {
  @Override
  public ac intercept(u.a_2 chain) throws IOException {
    aa originalRequest = chain.a();
    // Requests without a body, with a FileRequestBody, or without a "gzip" Content-Encoding header
    // pass through unchanged. FileRequestBody is skipped so its content is not compressed twice.
    if (originalRequest.d() == null
        || originalRequest.d() instanceof FileRequestBody
        || !"gzip".equals(originalRequest.a("Content-Encoding"))) {
      return chain.a(originalRequest);
    }
    aa compressedRequest = originalRequest.e()
        .a(originalRequest.b(), gzipBody(originalRequest.d())).a();
    return chain.a(compressedRequest);
  }

  private ab gzipBody(ab body) {
    return new ab() {
      @Override
      public v contentType() {
        return body.contentType();
      }

      @Override
      public long contentLength() {
        return -1; // We don't know the compressed length in advance!
      }

      @Override
      public void writeTo(c.d sink) throws IOException {
        c.d gzipSink = n.a(new k(sink));
        body.writeTo(gzipSink);
        // gzipSink must be closed so that its buffered output reaches sink before writeTo returns.
        gzipSink.close();
      }
    };
  }
}
