/*
 * Supplies GoogleFitWriter objects for dependency injection, each built from the Context the
 * provider returns at the moment get is called.
 */
package com.torlelia.android.vi.fit;

import android.content.Context;

import javax.inject.Provider;

public final class SessionRequestBuilderProvider implements dagger.internal.Factory<GoogleFitWriter> {
  private final Provider<Context> context;

  public SessionRequestBuilderProvider(Provider<Context> context) {
    this.context = context;
  }

  @Override
  public GoogleFitWriter get() {
    return new GoogleFitWriter(context.get());
  }

  public static SessionRequestBuilderProvider create(
      Provider<Context> context) {
    return new SessionRequestBuilderProvider(context);
  }
}
