/*
 * A Realm object recording a progress achievement: a date, a starting value, a current value and
 * an improvement type. The type is stored as the int in the enum's value field, and it is turned
 * back into the enum on every read through ImprovementType's static valueOf that takes an int. The
 * date and the two doubles pass straight through their realmGet$/realmSet$ pairs.
 */
package com.torlelia.android.vi.models.data.access;

import com.torlelia.vi.training.models.data.access.achievements.TrainerProgressAchievement;

import io.realm.RealmObject;
import io.realm.com_torlelia_android_vi_models_data_access_ProgressAchievementRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class ProgressAchievement extends RealmObject implements TrainerProgressAchievement, com_torlelia_android_vi_models_data_access_ProgressAchievementRealmProxyInterface {
    private Date date;
    private double startingValue;
    /**
     * Holds an ImprovementType value code. A new object holds 0 here until setType runs.
     */
    private int type;
    private double value;

    public ProgressAchievement() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public TrainerProgressAchievement.ImprovementType getType() {
        // This calls ImprovementType.valueOf with the stored int code, not Enum.valueOf with a
        // name.
        return TrainerProgressAchievement.ImprovementType.valueOf(realmGet$type());
    }

    @Override
    public void setType(TrainerProgressAchievement.ImprovementType type2) {
        // This stores type2.value rather than the ordinal or the name, so a null type2 throws
        // NullPointerException here.
        realmSet$type(type2.value);
    }

    public Date getDate() {
        return realmGet$date();
    }

    @Override
    public void setDate(Date date2) {
        realmSet$date(date2);
    }

    @Override
    public double getValue() {
        return realmGet$value();
    }

    @Override
    public void setValue(double value2) {
        realmSet$value(value2);
    }

    @Override
    public double getStartingValue() {
        // startingValue and value are stored independently; nothing in this class compares them or
        // computes the change between them.
        return realmGet$startingValue();
    }

    @Override
    public void setStartingValue(double startingValue2) {
        realmSet$startingValue(startingValue2);
    }

    @Override
    public Date realmGet$date() {
        return this.date;
    }

    @Override
    public double realmGet$startingValue() {
        return this.startingValue;
    }

    @Override
    public int realmGet$type() {
        return this.type;
    }

    @Override
    public double realmGet$value() {
        return this.value;
    }

    @Override
    public void realmSet$date(Date date2) {
        this.date = date2;
    }

    @Override
    public void realmSet$startingValue(double d) {
        this.startingValue = d;
    }

    @Override
    public void realmSet$type(int i) {
        this.type = i;
    }

    @Override
    public void realmSet$value(double d) {
        this.value = d;
    }
}
