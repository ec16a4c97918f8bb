/*
 * Builds the OkHttp client for API calls from three application interceptors: header-level logging
 * through the injected HttpLogger, an Authorization header for platform URLs, and gzip compression
 * of marked request bodies. Application interceptors run in the order they are added, so the
 * logger sees each request before the auth header and compression are applied.
 */
package com.torlelia.android.vi.client;

import com.google.common.base.Optional;
import com.torlelia.android.vi.preferences.AppPreferences;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class ApiClientBuilder {
  private final AppPreferences tokenStore;

  private final HttpLogger apiService;

  public ApiClientBuilder(AppPreferences tokenStore, HttpLogger service) {
    this.tokenStore = tokenStore;
    this.apiService = service;
  }

  public OkHttpClient buildClient() {
    final okhttp3.logging.HttpLoggingInterceptor logger = new okhttp3.logging.HttpLoggingInterceptor(apiService);
    logger.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.HEADERS);
    return new OkHttpClient.Builder()
        .addInterceptor(logger)
        .addInterceptor(chain -> addAuthHeader(chain))
        .addInterceptor(new GzipRequestInterceptor())
        .build();
  }

  private Response addAuthHeader(Interceptor.Chain chain) throws IOException {
    final Request original = chain.request();
    final Request.Builder builder = original.newBuilder();
    // Case-sensitive substring test on the full URL: a path like /VIPlatform/users gets the
    // header, while /viplatform/users does not.
    final boolean isVIApi = original.url().toString().contains("VIPlatform");
    // Read on every request, so a newly stored or cleared token takes effect without rebuilding
    // the client.
    final Optional<String> token = tokenStore.getUserTokenOptional();
    if (isVIApi && token.isPresent()) {
      builder.header("Authorization", token.get());
    }
    final Request request = builder.build();
    return chain.proceed(request);
  }
}
