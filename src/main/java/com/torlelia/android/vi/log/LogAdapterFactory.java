/*
 * Dagger factory for LogAdapter. create returns one shared factory instance, while each get call
 * builds a new, stateless adapter.
 */
package com.torlelia.android.vi.log;

public final class LogAdapterFactory implements dagger.internal.Factory<LogAdapter> {
  private static final LogAdapterFactory INSTANCE = new LogAdapterFactory();

  @Override
  public LogAdapter get() {
    return proxyProvideLoggerAdapter();
  }

  public LogAdapter proxyProvideLoggerAdapter() {
    return new LogAdapter();
  }

  public static LogAdapterFactory create() {
    return INSTANCE;
  }
}
