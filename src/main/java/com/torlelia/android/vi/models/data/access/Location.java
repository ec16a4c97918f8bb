package com.torlelia.android.vi.models.data.access;

import com.google.common.base.j;

import io.realm.ag;
import io.realm.bc;
import io.realm.internal.m;

public class Location extends ag implements bc {
    private String city;
    private String country;
    private String isoCountryCode;
    private String state;

    public Location() {
        if (this instanceof m) {
            ((m) this).c();
        }
    }

    /**
     * Any of the four arguments may be null. Each getter passes its field through j.c, whether or
     * not a value was ever set.
     */
    public Location(String city, String state, String country, String isoCountryCode) {
        if (this instanceof m) {
            ((m) this).c();
        }
        realmSet$city(city);
        realmSet$state(state);
        realmSet$country(country);
        realmSet$isoCountryCode(isoCountryCode);
    }

    public j<String> getCity() {
        return j.c(realmGet$city());
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    public j<String> getState() {
        return j.c(realmGet$state());
    }

    public void setState(String state) {
        realmSet$state(state);
    }

    public j<String> getCountry() {
        return j.c(realmGet$country());
    }

    public void setCountry(String country) {
        realmSet$country(country);
    }

    public j<String> getIsoCountryCode() {
        return j.c(realmGet$isoCountryCode());
    }

    public void setIsoCountryCode(String isoCountryCode) {
        realmSet$isoCountryCode(isoCountryCode);
    }

    @Override
    public String realmGet$city() {
        return this.city;
    }

    @Override
    public String realmGet$country() {
        return this.country;
    }

    @Override
    public String realmGet$isoCountryCode() {
        return this.isoCountryCode;
    }

    @Override
    public String realmGet$state() {
        return this.state;
    }

    @Override
    public void realmSet$city(String str) {
        this.city = str;
    }

    @Override
    public void realmSet$country(String str) {
        this.country = str;
    }

    @Override
    public void realmSet$isoCountryCode(String str) {
        this.isoCountryCode = str;
    }

    @Override
    public void realmSet$state(String str) {
        this.state = str;
    }
}
