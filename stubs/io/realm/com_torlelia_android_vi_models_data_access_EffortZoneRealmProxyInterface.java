// In-memory stand-in for the proxy interface Realm Java generates for the model EffortZone: the
// realmGet$/realmSet$ accessors the model overrides.
package io.realm;

public interface com_torlelia_android_vi_models_data_access_EffortZoneRealmProxyInterface {
    double realmGet$lowerBound();
    double realmGet$lowerMargin();
    double realmGet$midPoint();
    String realmGet$type();
    double realmGet$upperBound();
    double realmGet$upperMargin();
    int realmGet$zone();
    void realmSet$lowerBound(double d);
    void realmSet$lowerMargin(double d);
    void realmSet$midPoint(double d);
    void realmSet$type(String str);
    void realmSet$upperBound(double d);
    void realmSet$upperMargin(double d);
    void realmSet$zone(int i);
}
