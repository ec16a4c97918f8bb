/*
 * A Realm object that holds an achievement's date and double value and exposes them through
 * TrainerAchievement. The public getters and setters never touch the fields directly; they go
 * through the realmGet$/realmSet$ pairs. A Realm proxy subclass can override those pairs to read
 * and write the stored object, while on a plain instance they just read and write the two fields.
 */
package com.torlelia.android.vi.models.data.access;

import com.torlelia.vi.training.models.data.access.achievements.TrainerAchievement;

import io.realm.RealmObject;
import io.realm.com_torlelia_android_vi_models_data_access_AchievementRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Achievement extends RealmObject implements TrainerAchievement, com_torlelia_android_vi_models_data_access_AchievementRealmProxyInterface {
    protected Date date;
    protected double value;

    public Achievement() {
        // realm$injectObjectContext() runs only when the runtime class also implements RealmObjectProxy; a plain instance skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Date getDate() {
        return realmGet$date();
    }

    @Override
    public void setDate(Date date) {
        realmSet$date(date);
    }

    @Override
    public double getValue() {
        return realmGet$value();
    }

    @Override
    public void setValue(double value) {
        realmSet$value(value);
    }

    @Override
    public Date realmGet$date() {
        return this.date;
    }

    @Override
    public double realmGet$value() {
        return this.value;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$value(double d) {
        this.value = d;
    }
}
