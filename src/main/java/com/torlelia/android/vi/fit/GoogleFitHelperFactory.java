/*
 * Builds GoogleFitHelper instances from a Realm provider and a GoogleFitWriter provider, rejecting
 * a null value for either one with the argument index in the message.
 */
package com.torlelia.android.vi.fit;

import io.realm.Realm;

import javax.inject.Provider;

public final class GoogleFitHelperFactory {

  private final Provider<Realm> mRealmProvider;

  private final Provider<GoogleFitWriter> helperProvider;

  public GoogleFitHelperFactory(
      Provider<Realm> mRealmProvider,
      Provider<GoogleFitWriter> helperProvider) {
    this.mRealmProvider = checkNotNull(mRealmProvider, 1);
    this.helperProvider = checkNotNull(helperProvider, 2);
  }

  public GoogleFitHelper create() {
    // A writer is fetched from helperProvider on each create and is checked again, because the
    // provider itself may return null.
    return new GoogleFitHelper(mRealmProvider, checkNotNull(helperProvider.get(), 2));
  }

  private static <T> T checkNotNull(T instance, int argumentIndex) {
    if (instance == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked "
          + "@Nullable. Argument index: " + argumentIndex);
    }
    return instance;
  }
}
