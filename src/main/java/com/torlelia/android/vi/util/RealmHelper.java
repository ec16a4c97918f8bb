/*
 * Realm helpers for first-row lookups wrapped in Guava Optional, a reflective read of a field
 * through its realmGet$ accessor, and a transaction wrapper that reuses an already open
 * transaction.
 */
package com.torlelia.android.vi.util;

import com.google.common.base.Optional;

import java.util.concurrent.Callable;

import io.realm.Realm;
import io.realm.RealmResults;

public class RealmHelper {

  private static final String tag = "com.torlelia.android.vi.y.r";

  /**
   * Throws IllegalStateException from Optional.get when the results are empty.
   */
  public static <E extends io.realm.RealmModel> E first(RealmResults<E> realmResults) {
    return firstOptional(realmResults).get();
  }

  public static <E extends io.realm.RealmModel> Optional<E> findFirstOptional(Realm realm, Class<E> clazz) {
    return Optional.fromNullable(realm.where(clazz).findFirst());
  }

  public static <E extends io.realm.RealmModel> Optional<E> firstOptional(RealmResults<E> realmResults) {
    if (!realmResults.isEmpty()) {
      return Optional.of(realmResults.first());
    } else {
      return Optional.absent();
    }
  }

  public static Object getRealmField(io.realm.RealmObject obj, String fieldName) {
    try {
      // Any lookup or invocation failure, such as having no realmGet$ method for that name, is
      // rethrown wrapped in a RuntimeException.
      return obj.getClass().getMethod("realmGet$" + fieldName).invoke(obj, (Object[]) null);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Begins, commits or cancels only a transaction it opened itself. Inside a caller's transaction,
   * a failure is wrapped and rethrown without cancelling, which leaves that to the outer owner.
   */
  public static <V> V runInTransaction(final Realm realm, Callable<V> func) {
    boolean isAlreadyInTransaction = realm.isInTransaction();
    if (!isAlreadyInTransaction) {
      realm.beginTransaction();
    }
    try {
      V result = func.call();
      if (!isAlreadyInTransaction) {
        realm.commitTransaction();
      }
      return result;
    } catch (Exception e) {
      if (!isAlreadyInTransaction) {
        realm.cancelTransaction();
      }
      throw new RuntimeException(e);
    }
  }
}
