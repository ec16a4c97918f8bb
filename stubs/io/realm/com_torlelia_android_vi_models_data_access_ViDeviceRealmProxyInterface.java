// In-memory stand-in for the proxy interface Realm Java generates for the model ViDevice: the
// realmGet$/realmSet$ accessors the model overrides.
package io.realm;

public interface com_torlelia_android_vi_models_data_access_ViDeviceRealmProxyInterface {
    String realmGet$firmwareVersion();
    String realmGet$macAddress();
    void realmSet$firmwareVersion(String firmwareVersion);
    void realmSet$macAddress(String macAddress);
}
