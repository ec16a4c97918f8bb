package com.torlelia.android.vi.fit;

import io.realm.y;

import javax.inject.Provider;

/**
 * Each get() builds a new factory around the same two providers; null checks are left to the
 * factory's constructor.
 */
public final class GoogleFitHelperFactoryProvider implements b.a.c_2<GoogleFitHelperFactory> {
  private final Provider<y> mRealmProvider;

  private final Provider<GoogleFitWriter> helperProvider;

  public GoogleFitHelperFactoryProvider(
      Provider<y> mRealmProvider,
      Provider<GoogleFitWriter> helperProvider) {
    this.mRealmProvider = mRealmProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public GoogleFitHelperFactory get() {
    return new GoogleFitHelperFactory(mRealmProvider, helperProvider);
  }

  public static GoogleFitHelperFactoryProvider create(
      Provider<y> mRealmProvider,
      Provider<GoogleFitWriter> helperProvider) {
    return new GoogleFitHelperFactoryProvider(mRealmProvider, helperProvider);
  }
}
