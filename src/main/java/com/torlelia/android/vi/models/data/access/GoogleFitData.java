/*
 * A Realm object holding an authorization flag, a last status code, a polling interval and four
 * optional readings: height, weight, steps and calories. The readings are boxed nullable fields
 * that the getters wrap in Guava Optional, so callers see absent instead of null until a value is
 * set. The constructor fixes the id to one constant string and seeds the status code and polling
 * interval. Every public accessor goes through the matching realmGet$/realmSet$ pair, so a Realm
 * proxy can supply stored values.
 */
package com.torlelia.android.vi.models.data.access;

import com.google.common.base.Optional;

import io.realm.RealmObject;
import io.realm.com_torlelia_android_vi_models_data_access_GoogleFitDataRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class GoogleFitData extends RealmObject implements com_torlelia_android_vi_models_data_access_GoogleFitDataRealmProxyInterface {
    /**
     * 1800000 ms is 30 minutes, the polling interval every new object starts with.
     */
    public static final int DEFAULT_POLLING_INTERVAL_MILLIS = 1800000;
    /**
     * The constructor starts lastStatusCode at this value, so reading -2 can mean no other code
     * has been stored since construction.
     */
    public static final int INVALID = -2;
    private boolean authorized;
    private Float calories;
    private Float height;
    private String id;
    private int lastStatusCode;
    private int pollingIntervalMillis;
    private Integer steps;
    private Float weight;

    public GoogleFitData() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Every instance gets this same id string. Nothing in this class changes it, because no
        // public setter exists for id.
        realmSet$id("GOOGLE_FIT");
        realmSet$lastStatusCode(-2);
        realmSet$pollingIntervalMillis(DEFAULT_POLLING_INTERVAL_MILLIS);
    }

    public Optional<Float> getHeight() {
        // Optional.fromNullable turns a null field into Optional.absent(), so a height that was
        // never set reads as absent.
        return Optional.fromNullable(realmGet$height());
    }

    public void setHeight(Float height) {
        // Passing null clears the height, and getHeight returns absent again afterwards.
        realmSet$height(height);
    }

    public Optional<Float> getWeight() {
        return Optional.fromNullable(realmGet$weight());
    }

    public void setWeight(Float weight) {
        realmSet$weight(weight);
    }

    public Optional<Integer> getSteps() {
        // steps is a boxed Integer, so absent stands for "no reading" and stays distinct from a
        // stored count of 0.
        return Optional.fromNullable(realmGet$steps());
    }

    public void setSteps(Integer steps) {
        realmSet$steps(steps);
    }

    public Optional<Float> getCalories() {
        return Optional.fromNullable(realmGet$calories());
    }

    public void setCalories(Float calories) {
        realmSet$calories(calories);
    }

    public boolean isAuthorized() {
        return realmGet$authorized();
    }

    public void setAuthorized(boolean authorized) {
        realmSet$authorized(authorized);
    }

    public int getLastStatusCode() {
        return realmGet$lastStatusCode();
    }

    public void setLastStatusCode(int lastStatusCode) {
        // Any int is accepted, including -2, which matches the value the constructor starts with.
        realmSet$lastStatusCode(lastStatusCode);
    }

    public int getPollingIntervalMillis() {
        return realmGet$pollingIntervalMillis();
    }

    public void setPollingIntervalMillis(int pollingIntervalMillis) {
        // There is no range check, so zero or a negative interval is stored as given.
        realmSet$pollingIntervalMillis(pollingIntervalMillis);
    }

    @Override
    public boolean realmGet$authorized() {
        return this.authorized;
    }

    @Override
    public Float realmGet$calories() {
        return this.calories;
    }

    @Override
    public Float realmGet$height() {
        return this.height;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public int realmGet$lastStatusCode() {
        return this.lastStatusCode;
    }

    @Override
    public int realmGet$pollingIntervalMillis() {
        return this.pollingIntervalMillis;
    }

    @Override
    public Integer realmGet$steps() {
        return this.steps;
    }

    @Override
    public Float realmGet$weight() {
        return this.weight;
    }

    @Override
    public void realmSet$authorized(boolean z) {
        this.authorized = z;
    }

    @Override
    public void realmSet$calories(Float f) {
        this.calories = f;
    }

    @Override
    public void realmSet$height(Float f) {
        this.height = f;
    }

    @Override
    public void realmSet$id(String str) {
        this.id = str;
    }

    @Override
    public void realmSet$lastStatusCode(int i) {
        this.lastStatusCode = i;
    }

    @Override
    public void realmSet$pollingIntervalMillis(int i) {
        this.pollingIntervalMillis = i;
    }

    @Override
    public void realmSet$steps(Integer num) {
        this.steps = num;
    }

    @Override
    public void realmSet$weight(Float f) {
        this.weight = f;
    }
}
