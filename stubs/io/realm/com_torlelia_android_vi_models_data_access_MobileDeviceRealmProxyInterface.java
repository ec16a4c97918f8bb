// In-memory stand-in for the proxy interface Realm Java generates for the model MobileDevice: the
// realmGet$/realmSet$ accessors the model overrides.
package io.realm;

public interface com_torlelia_android_vi_models_data_access_MobileDeviceRealmProxyInterface {
    String realmGet$appVersion();
    String realmGet$deviceId();
    String realmGet$model();
    String realmGet$os();
    void realmSet$appVersion(String str);
    void realmSet$deviceId(String str);
    void realmSet$model(String str);
    void realmSet$os(String str);
}
