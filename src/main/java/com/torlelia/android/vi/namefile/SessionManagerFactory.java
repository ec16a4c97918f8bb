/*
 * Dagger-style factory that produces NameFileHelper instances from a Context provider and an
 * ApiClient provider. Every get or createInstance call reads both providers and constructs a new
 * NameFileHelper, with nothing cached between calls.
 */
package com.torlelia.android.vi.namefile;

import android.content.Context;

import dagger.internal.Factory;
import com.torlelia.android.vi.client.ApiClient;

import javax.inject.Provider;

public final class SessionManagerFactory implements Factory<NameFileHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiClient> clientProvider;

  public SessionManagerFactory(Provider<Context> contextProvider,
      Provider<ApiClient> clientProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public NameFileHelper get() {
    return createInstance();
  }

  public NameFileHelper createInstance() {
    return new NameFileHelper(contextProvider.get(), clientProvider.get());
  }

  public static SessionManagerFactory create(Provider<Context> contextProvider,
      Provider<ApiClient> clientProvider) {
    return new SessionManagerFactory(contextProvider, clientProvider);
  }
}
