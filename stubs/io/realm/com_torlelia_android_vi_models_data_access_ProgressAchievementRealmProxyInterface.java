// In-memory stand-in for the proxy interface Realm Java generates for the model ProgressAchievement: the
// realmGet$/realmSet$ accessors the model overrides.
package io.realm;

import java.util.Date;

public interface com_torlelia_android_vi_models_data_access_ProgressAchievementRealmProxyInterface {
    Date realmGet$date();
    double realmGet$startingValue();
    int realmGet$type();
    double realmGet$value();
    void realmSet$date(Date date2);
    void realmSet$startingValue(double d);
    void realmSet$type(int i);
    void realmSet$value(double d);
}
