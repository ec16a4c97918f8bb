/*
 * A Realm object for a place, made of city, state, country and ISO country code strings. Each
 * getter wraps its field in Guava Optional, so a part that is unset or null reads as absent. The
 * no-argument constructor leaves all four null. The other constructor and the setters write
 * through realmSet$, so a Realm proxy records the values.
 */
package com.torlelia.android.vi.models.data.access;

import com.google.common.base.Optional;

import io.realm.RealmObject;
import io.realm.com_torlelia_android_vi_models_data_access_LocationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Location extends RealmObject implements com_torlelia_android_vi_models_data_access_LocationRealmProxyInterface {
    private String city;
    private String country;
    private String isoCountryCode;
    private String state;

    public Location() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Any of the four arguments may be null. Each getter passes its field through Optional.c, whether or
     * not a value was ever set.
     */
    public Location(String city, String state, String country, String isoCountryCode) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The parameters run city, state, country, ISO code, which is a different order from the
        // field declarations. Callers must therefore pass state before country.
        realmSet$city(city);
        realmSet$state(state);
        realmSet$country(country);
        realmSet$isoCountryCode(isoCountryCode);
    }

    public Optional<String> getCity() {
        // Only null counts as missing; an empty string comes back as a present Optional.
        return Optional.fromNullable(realmGet$city());
    }

    public void setCity(String city) {
        // Passing null clears the city, and getCity returns absent again afterwards.
        realmSet$city(city);
    }

    public Optional<String> getState() {
        return Optional.fromNullable(realmGet$state());
    }

    public void setState(String state) {
        realmSet$state(state);
    }

    public Optional<String> getCountry() {
        return Optional.fromNullable(realmGet$country());
    }

    public void setCountry(String country) {
        realmSet$country(country);
    }

    public Optional<String> getIsoCountryCode() {
        // No format or length check applies, so the code comes back exactly as it was stored.
        return Optional.fromNullable(realmGet$isoCountryCode());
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
