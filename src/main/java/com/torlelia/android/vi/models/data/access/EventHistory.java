/*
 * A Realm object that keeps a list of AppLaunchDate entries, one per recorded launch. addAppLaunch
 * appends an entry with the real launch time. setAppLaunchCounter appends the given number of
 * entries, each dated 0. Both methods depend on the list the constructor installs.
 */
package com.torlelia.android.vi.models.data.access;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_torlelia_android_vi_models_data_access_EventHistoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class EventHistory extends RealmObject implements com_torlelia_android_vi_models_data_access_EventHistoryRealmProxyInterface {
    private RealmList<AppLaunchDate> appLaunchCounter;

    public EventHistory() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Without this list, both add methods would call add on null for a freshly built object.
        realmSet$appLaunchCounter(new RealmList());
    }

    public RealmList<AppLaunchDate> getAppLaunchCounter() {
        return realmGet$appLaunchCounter();
    }

    public void addAppLaunch(long launchTime) {
        AppLaunchDate date = new AppLaunchDate(launchTime);
        realmGet$appLaunchCounter().add(date);
    }

    /**
     * This appends and never replaces. A count of 3 on a list of 2 leaves 5 entries, and a count
     * of zero or less adds nothing.
     */
    public void setAppLaunchCounter(int launchCount) {
        int i = 0;
        while (i < launchCount) {
            AppLaunchDate date = new AppLaunchDate(0);
            realmGet$appLaunchCounter().add(date);
            i++;
        }
    }

    @Override
    public RealmList realmGet$appLaunchCounter() {
        return this.appLaunchCounter;
    }

    @Override
    public void realmSet$appLaunchCounter(RealmList acVar) {
        this.appLaunchCounter = acVar;
    }
}
