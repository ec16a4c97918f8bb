// In-memory stand-in for the proxy interface Realm Java generates for the model PromptHistory: the
// realmGet$/realmSet$ accessors the model overrides.
package io.realm;

import java.util.Date;

public interface com_torlelia_android_vi_models_data_access_PromptHistoryRealmProxyInterface {
    String realmGet$currentWorkoutId();
    String realmGet$eventName();
    Date realmGet$lastOccurrenceDate();
    int realmGet$occurrences();
    int realmGet$occurrencesThisWorkout();
    boolean realmGet$temporary();
    RealmList realmGet$variationHistory();
    void realmSet$currentWorkoutId(String str);
    void realmSet$eventName(String str);
    void realmSet$lastOccurrenceDate(Date date);
    void realmSet$occurrences(int i);
    void realmSet$occurrencesThisWorkout(int i);
    void realmSet$temporary(boolean z);
    void realmSet$variationHistory(RealmList acVar);
}
