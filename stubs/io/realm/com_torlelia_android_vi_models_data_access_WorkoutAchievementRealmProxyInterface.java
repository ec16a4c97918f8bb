// In-memory stand-in for the proxy interface Realm Java generates for the model WorkoutAchievement: the
// realmGet$/realmSet$ accessors the model overrides.
package io.realm;

import com.torlelia.android.vi.models.data.access.Workout;

public interface com_torlelia_android_vi_models_data_access_WorkoutAchievementRealmProxyInterface {
    String realmGet$name();
    double realmGet$value();
    Workout realmGet$workout();
    void realmSet$name(String name);
    void realmSet$value(double value);
    void realmSet$workout(Workout workout);
}
