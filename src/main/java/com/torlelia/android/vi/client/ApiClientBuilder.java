package com.torlelia.android.vi.client;

import com.google.common.base.j;
import com.torlelia.android.vi.preferences.AppPreferences;

import java.io.IOException;

import okhttp3.aa;
import okhttp3.ac;
import okhttp3.u;
import okhttp3.x;

public class ApiClientBuilder {
  private final AppPreferences tokenStore;

  private final HttpLogger apiService;

  public ApiClientBuilder(AppPreferences tokenStore, HttpLogger service) {
    this.tokenStore = tokenStore;
    this.apiService = service;
  }

  public x buildClient() {
    final okhttp3.a.a_2 logger = new okhttp3.a.a_2(apiService);
    logger.a(okhttp3.a.a_2.a_3.HEADERS);
    // Interceptors run in the order added. The logger sees the request before the Authorization
    // header and compression are applied.
    return new x.a_2()
        .a(logger)
        .a(chain -> addAuthHeader(chain))
        .a(new GzipRequestInterceptor())
        .a();
  }

  private ac addAuthHeader(u.a_2 chain) throws IOException {
    final aa original = chain.a();
    final aa.a_2 builder = original.e();
    // The check is a substring match on the whole URL. Only URLs containing "VIPlatform" get the
    // header, and only when tokenStore yields a token.
    final boolean isVIApi = original.a().toString().contains("VIPlatform");
    final j<String> token = tokenStore.getUserTokenOptional();
    if (isVIApi && token.b()) {
      builder.b("Authorization", token.c());
    }
    final aa request = builder.a();
    return chain.a(request);
  }
}
