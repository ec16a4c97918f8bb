// In-memory stand-in for the proxy interface Realm Java generates for the model GoogleFitData: the
// realmGet$/realmSet$ accessors the model overrides.
package io.realm;

public interface com_torlelia_android_vi_models_data_access_GoogleFitDataRealmProxyInterface {
    boolean realmGet$authorized();
    Float realmGet$calories();
    Float realmGet$height();
    String realmGet$id();
    int realmGet$lastStatusCode();
    int realmGet$pollingIntervalMillis();
    Integer realmGet$steps();
    Float realmGet$weight();
    void realmSet$authorized(boolean z);
    void realmSet$calories(Float f);
    void realmSet$height(Float f);
    void realmSet$id(String str);
    void realmSet$lastStatusCode(int i);
    void realmSet$pollingIntervalMillis(int i);
    void realmSet$steps(Integer num);
    void realmSet$weight(Float f);
}
