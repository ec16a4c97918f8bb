/*
 * Stateless Dagger factory kept as one shared instance; each get or create returns a new
 * HttpLogger.
 */
package com.torlelia.android.vi.client;

public final class ApiServiceFactory implements dagger.internal.Factory<HttpLogger> {
  private static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

  @Override
  public HttpLogger get() {
    return create();
  }

  public HttpLogger create() {
    return new HttpLogger();
  }

  public static ApiServiceFactory getInstance() {
    return INSTANCE;
  }
}
