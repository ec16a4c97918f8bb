package com.torlelia.android.vi.namefile;

import android.content.Context;

import b.a.c_2;
import com.torlelia.android.vi.client.ApiClient;

import javax.a.a_2;

/**
 * Produces NameFileHelper, despite the class name.
 */
public final class SessionManagerFactory implements c_2<NameFileHelper> {
  private final a_2<Context> contextProvider;

  private final a_2<ApiClient> clientProvider;

  public SessionManagerFactory(a_2<Context> contextProvider,
      a_2<ApiClient> clientProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public NameFileHelper get() {
    return createInstance();
  }

  /**
   * Each call builds a new NameFileHelper from the context and client fetched at that moment.
   * Nothing is cached.
   */
  public NameFileHelper createInstance() {
    return new NameFileHelper(contextProvider.get(), clientProvider.get());
  }

  public static SessionManagerFactory create(a_2<Context> contextProvider,
      a_2<ApiClient> clientProvider) {
    return new SessionManagerFactory(contextProvider, clientProvider);
  }
}
