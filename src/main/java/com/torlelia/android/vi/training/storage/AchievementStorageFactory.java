/*
 * Creates a RealmAchievementStorage bound to the given realm, checking the argument before the
 * constructor receives it.
 */
package com.torlelia.android.vi.training.storage;

import io.realm.Realm;

/**
 * A null realm throws NullPointerException naming argument index 1.
 */
public final class AchievementStorageFactory {
  public RealmAchievementStorage create(Realm realm) {
    return new RealmAchievementStorage(checkNotNull(realm, 1));
  }

  /**
   * Returns the reference unchanged so the check can wrap the argument inline. The index is used
   * only in the message.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
          + argumentIndex);
    }
    return reference;
  }
}
