/*
 * Builds RealmKitFitStorage instances and refuses null arguments before constructing them.
 */
package com.torlelia.android.vi.training.storage;

import android.content.Context;

import com.torlelia.android.vi.fit.GoogleFitHelperFactory;

import io.realm.Realm;

public final class KitFitStorageFactory {
  public RealmKitFitStorage create(Context context, GoogleFitHelperFactory fitClient,
      Realm realm) {
    return new RealmKitFitStorage(
    checkNotNull(context, 1), checkNotNull(fitClient, 2), checkNotNull(realm, 3));
  }

  /**
   * Returns the reference unchanged, or throws NullPointerException naming the argument's 1-based
   * position; for example, a null realm reports index 3.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
          + argumentIndex);
    }
    return reference;
  }
}
