/*
 * A Realm object for one effort zone, exposed through TrainerEffortZone. It holds a zone number, a
 * type, and five doubles: lower bound, lower margin, midpoint, upper margin and upper bound, which
 * toString prints in that order. The type enum is stored as its name string and turned back into
 * the enum on each read. Every interface accessor goes through the realmGet$/realmSet$ pair, so a
 * Realm proxy can supply the stored values. getValueForThreshold picks one of three of the doubles
 * according to the threshold it is given.
 */
package com.torlelia.android.vi.models.data.access;

import com.torlelia.vi.training.models.data.access.user.TrainerEffortZone;

import io.realm.RealmObject;
import io.realm.com_torlelia_android_vi_models_data_access_EffortZoneRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class EffortZone extends RealmObject implements TrainerEffortZone, com_torlelia_android_vi_models_data_access_EffortZoneRealmProxyInterface {
    double lowerBound;
    double lowerMargin;
    double midPoint;
    /**
     * Holds EffortZoneType.name() and stays null until setType runs. getType therefore throws on a
     * fresh object, and also on any string that names no constant.
     */
    String type;
    double upperBound;
    double upperMargin;
    int zone;

    public EffortZone() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override // com.torlelia.vi.training.models.data.access.user.TrainerEffortZone
    public TrainerEffortZone.EffortZoneType getType() {
        // Enum.valueOf maps the stored name back to its constant. A value written by setType comes
        // back as the same constant, but a null field throws NullPointerException.
        return TrainerEffortZone.EffortZoneType.valueOf(realmGet$type());
    }

    @Override // com.torlelia.vi.training.models.data.access.user.TrainerEffortZone
    public void setType(TrainerEffortZone.EffortZoneType type2) {
        // type2 must not be null, because name() is called on it before anything is stored.
        realmSet$type(type2.name());
    }

    @Override // com.torlelia.vi.training.models.data.access.user.TrainerEffortZone
    public int getZone() {
        return realmGet$zone();
    }

    @Override // com.torlelia.vi.training.models.data.access.user.TrainerEffortZone
    public void setZone(int zone2) {
        realmSet$zone(zone2);
    }

    @Override // com.torlelia.vi.training.models.data.access.user.TrainerEffortZone
    public double getLowerBound() {
        return realmGet$lowerBound();
    }

    @Override // com.torlelia.vi.training.models.data.access.user.TrainerEffortZone
    public void setLowerBound(double lowerBound2) {
        realmSet$lowerBound(lowerBound2);
    }

    @Override // com.torlelia.vi.training.models.data.access.user.TrainerEffortZone
    public double getLowerMargin() {
        return realmGet$lowerMargin();
    }

    @Override // com.torlelia.vi.training.models.data.access.user.TrainerEffortZone
    public void setLowerMargin(double lowerMargin2) {
        realmSet$lowerMargin(lowerMargin2);
    }

    @Override // com.torlelia.vi.training.models.data.access.user.TrainerEffortZone
    public double getMidPoint() {
        return realmGet$midPoint();
    }

    @Override // com.torlelia.vi.training.models.data.access.user.TrainerEffortZone
    public void setMidPoint(double midPoint2) {
        realmSet$midPoint(midPoint2);
    }

    @Override // com.torlelia.vi.training.models.data.access.user.TrainerEffortZone
    public double getUpperMargin() {
        return realmGet$upperMargin();
    }

    @Override // com.torlelia.vi.training.models.data.access.user.TrainerEffortZone
    public void setUpperMargin(double upperMargin2) {
        realmSet$upperMargin(upperMargin2);
    }

    @Override // com.torlelia.vi.training.models.data.access.user.TrainerEffortZone
    public double getUpperBound() {
        return realmGet$upperBound();
    }

    @Override // com.torlelia.vi.training.models.data.access.user.TrainerEffortZone
    public void setUpperBound(double upperBound2) {
        realmSet$upperBound(upperBound2);
    }

    @Override
    public String toString() {
        // With zone 2, bounds 120 and 140, margins 125 and 135, and midpoint 130, the result is
        // "zone: 2 bounds: 120.0(125.0,130.0,135.0)140.0". Each double prints in Java's default
        // form, so 120 appears as 120.0.
        return "zone: " + realmGet$zone() + " bounds: " + realmGet$lowerBound() + "(" + realmGet$lowerMargin() + "," + realmGet$midPoint() + "," + realmGet$upperMargin() + ")" + realmGet$upperBound();
    }

    @Override // com.torlelia.vi.training.models.data.access.user.TrainerEffortZone
    public double getValueForThreshold(TrainerEffortZone.EffortZoneThreshold threshold) {
        // FLOOR returns the lower bound, MIDDLE the midpoint and CEILING the upper bound, so the
        // two margins are never returned here. Any other constant falls to default and also gets
        // the lower bound. A null threshold throws NullPointerException at the switch.
        switch(threshold){
            case FLOOR:return realmGet$lowerBound();
            case MIDDLE:return realmGet$midPoint();
            case CEILING:return realmGet$upperBound();
            default:return realmGet$lowerBound();
        }
    }

    @Override // io.realm.aw
    public double realmGet$lowerBound() {
        return this.lowerBound;
    }

    @Override // io.realm.aw
    public double realmGet$lowerMargin() {
        return this.lowerMargin;
    }

    @Override // io.realm.aw
    public double realmGet$midPoint() {
        return this.midPoint;
    }

    @Override // io.realm.aw
    public String realmGet$type() {
        return this.type;
    }

    @Override // io.realm.aw
    public double realmGet$upperBound() {
        return this.upperBound;
    }

    @Override // io.realm.aw
    public double realmGet$upperMargin() {
        return this.upperMargin;
    }

    @Override // io.realm.aw
    public int realmGet$zone() {
        return this.zone;
    }

    @Override // io.realm.aw
    public void realmSet$lowerBound(double d) {
        this.lowerBound = d;
    }

    @Override // io.realm.aw
    public void realmSet$lowerMargin(double d) {
        this.lowerMargin = d;
    }

    @Override // io.realm.aw
    public void realmSet$midPoint(double d) {
        this.midPoint = d;
    }

    @Override // io.realm.aw
    public void realmSet$type(String str) {
        this.type = str;
    }

    @Override // io.realm.aw
    public void realmSet$upperBound(double d) {
        this.upperBound = d;
    }

    @Override // io.realm.aw
    public void realmSet$upperMargin(double d) {
        this.upperMargin = d;
    }

    @Override // io.realm.aw
    public void realmSet$zone(int i) {
        this.zone = i;
    }
}
