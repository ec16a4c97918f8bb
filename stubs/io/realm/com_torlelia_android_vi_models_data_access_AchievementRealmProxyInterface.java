// In-memory stand-in for the proxy interface Realm Java generates for the model Achievement: the
// realmGet$/realmSet$ accessors the model overrides.
package io.realm;

import java.util.Date;

public interface com_torlelia_android_vi_models_data_access_AchievementRealmProxyInterface {
    Date realmGet$date();
    double realmGet$value();
    void realmSet$date(Date date);
    void realmSet$value(double d);
}
