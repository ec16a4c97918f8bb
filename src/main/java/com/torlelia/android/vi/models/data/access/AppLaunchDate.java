/*
 * A Realm object that holds one long timestamp; EventHistory builds these to fill its launch list.
 * The no-argument constructor leaves date at 0, and the other constructor stores the given value.
 */
package com.torlelia.android.vi.models.data.access;

import io.realm.RealmObject;
import io.realm.com_torlelia_android_vi_models_data_access_AppLaunchDateRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class AppLaunchDate extends RealmObject implements com_torlelia_android_vi_models_data_access_AppLaunchDateRealmProxyInterface {
    private long date;

    public AppLaunchDate() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public AppLaunchDate(long value) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // This write comes after the context step, so on a proxy it goes through the injected
        // context instead of only the plain field.
        realmSet$date(value);
    }

    public long getDate() {
        return realmGet$date();
    }

    @Override
    public long realmGet$date() {
        return this.date;
    }

    @Override
    public void realmSet$date(long j) {
        this.date = j;
    }
}
