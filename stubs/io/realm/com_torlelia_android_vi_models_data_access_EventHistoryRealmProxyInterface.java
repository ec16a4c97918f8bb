// In-memory stand-in for the proxy interface Realm Java generates for the model EventHistory: the
// realmGet$/realmSet$ accessors the model overrides.
package io.realm;

public interface com_torlelia_android_vi_models_data_access_EventHistoryRealmProxyInterface {
    RealmList realmGet$appLaunchCounter();
    void realmSet$appLaunchCounter(RealmList acVar);
}
