/*
 * Static setters that write a Realm provider and a Handler straight into a UserService's
 * non-private fields, outside its constructor.
 */
package com.torlelia.android.vi.di2;

import android.os.Handler;

import io.realm.Realm;

import javax.inject.Provider;

public final class EventModuleInjector {
  public static void setRealmProvider(UserService service, Provider<Realm> realmProvider) {
    service.realmProvider = realmProvider;
  }

  public static void setHandler(UserService service, Handler handler) {
    service.handler = handler;
  }
}
