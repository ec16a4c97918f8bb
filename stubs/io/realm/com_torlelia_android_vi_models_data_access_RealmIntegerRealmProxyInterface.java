// In-memory stand-in for the proxy interface Realm Java generates for the model RealmInteger: the
// realmGet$/realmSet$ accessors the model overrides.
package io.realm;

public interface com_torlelia_android_vi_models_data_access_RealmIntegerRealmProxyInterface {
    int realmGet$value();
    void realmSet$value(int i);
}
