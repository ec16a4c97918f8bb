package com.torlelia.android.vi.client;

import okio.GzipSink;
import okio.Okio;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.MediaType;

/**
 * Gzips the body of every request that has {@code Content-Encoding: gzip} set in its headers,
 * unless the body is a {@link FileRequestBody}, which is already written compressed.
 */
class GzipRequestInterceptor implements Interceptor {
  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request originalRequest = chain.request();
    // Requests without a body, with a FileRequestBody, or without a "gzip" Content-Encoding header
    // pass through unchanged. FileRequestBody is skipped so its content is not compressed twice.
    if (originalRequest.body() == null
        || originalRequest.body() instanceof FileRequestBody
        || !"gzip".equals(originalRequest.header("Content-Encoding"))) {
      return chain.proceed(originalRequest);
    }
    Request compressedRequest = originalRequest.newBuilder()
        .method(originalRequest.method(), gzipBody(originalRequest.body())).build();
    return chain.proceed(compressedRequest);
  }

  private RequestBody gzipBody(RequestBody body) {
    return new RequestBody() {
      @Override
      public MediaType contentType() {
        return body.contentType();
      }

      @Override
      public long contentLength() {
        return -1; // We don't know the compressed length in advance!
      }

      @Override
      public void writeTo(okio.BufferedSink sink) throws IOException {
        okio.BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
        body.writeTo(gzipSink);
        // gzipSink must be closed so that its buffered output reaches sink before writeTo returns.
        gzipSink.close();
      }
    };
  }
}
