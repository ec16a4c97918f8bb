/*
 * Holds one string as a Realm-persisted object. getValue and setValue do not touch the field
 * directly but go through realmGet$value and realmSet$value, so a Realm proxy that overrides those
 * accessors sees every read and write. The no-argument constructor leaves value null.
 */
package com.torlelia.android.vi.models.data.access;

import io.realm.RealmObject;
import io.realm.com_torlelia_android_vi_models_data_access_RealmStringRealmProxyInterface;

public class RealmString extends RealmObject implements com_torlelia_android_vi_models_data_access_RealmStringRealmProxyInterface {
    private String value;

    public RealmString() {
    }

    public RealmString(String s) {
        this.value = s;
    }

    public String getValue() {
        return realmGet$value();
    }

    public void setValue(final String value) {
        realmSet$value(value);
    }

    public String realmGet$value() {
        return this.value;
    }

    public void realmSet$value(String str) {
        this.value = str;
    }
}
