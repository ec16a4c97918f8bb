package com.torlelia.android.vi.models.data.access;

import io.realm.RealmObject;
import io.realm.bm;
import io.realm.internal.RealmObjectProxy;

public class RealmInteger extends RealmObject implements bm {
    private int value;

    public RealmInteger() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).c();
        }
        realmSet$value(0);
    }

    public RealmInteger(int value) {
        // this() first sets the value to 0, and then the given value overwrites it.
        this();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).c();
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
