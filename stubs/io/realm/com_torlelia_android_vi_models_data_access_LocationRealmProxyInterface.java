// In-memory stand-in for the proxy interface Realm Java generates for the model Location: the
// realmGet$/realmSet$ accessors the model overrides.
package io.realm;

public interface com_torlelia_android_vi_models_data_access_LocationRealmProxyInterface {
    String realmGet$city();
    String realmGet$country();
    String realmGet$isoCountryCode();
    String realmGet$state();
    void realmSet$city(String str);
    void realmSet$country(String str);
    void realmSet$isoCountryCode(String str);
    void realmSet$state(String str);
}
