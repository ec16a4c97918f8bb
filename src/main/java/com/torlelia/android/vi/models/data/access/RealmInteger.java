/*
 * Wraps a single int in a Realm object so it can be stored as an object. The no-argument
 * constructor stores 0. The int constructor runs the no-argument constructor first through this(),
 * then writes the given value.
 */
package com.torlelia.android.vi.models.data.access;

import io.realm.RealmObject;
import io.realm.com_torlelia_android_vi_models_data_access_RealmIntegerRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmInteger extends RealmObject implements com_torlelia_android_vi_models_data_access_RealmIntegerRealmProxyInterface {
    private int value;

    public RealmInteger() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$value(0);
    }

    public RealmInteger(int value) {
        // this() has already stored 0, and realmSet$value below overwrites it, so new
        // RealmInteger(7).getValue() returns 7.
        this();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$value(value);
    }

    public int getValue() {
        return realmGet$value();
    }

    @Override
    public int realmGet$value() {
        return this.value;
    }

    @Override
    public void realmSet$value(int i) {
        this.value = i;
    }
}
