/*
 * A Realm object describing one device through four strings: model, OS, app version and device id.
 * Each getter wraps its field in Guava Optional so unset values read as absent. Every accessor,
 * whether it belongs to TrainerMobileDevice or not, goes through the realmGet$/realmSet$ pair, so
 * a Realm proxy can supply the stored values.
 */
package com.torlelia.android.vi.models.data.access;

import com.google.common.base.Optional;
import com.torlelia.vi.training.models.data.access.user.TrainerMobileDevice;

import io.realm.RealmObject;
import io.realm.com_torlelia_android_vi_models_data_access_MobileDeviceRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Only getAppVersion comes from TrainerMobileDevice; the other getters and all setters belong to
 * this class. All four fields start null, and each getter passes its field through Optional.c.
 */
public class MobileDevice extends RealmObject implements TrainerMobileDevice, com_torlelia_android_vi_models_data_access_MobileDeviceRealmProxyInterface {
    private String appVersion;
    private String deviceId;
    private String model;
    private String os;

    public MobileDevice() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Optional<String> getModel() {
        return Optional.fromNullable(realmGet$model());
    }

    public void setModel(String model) {
        // Passing null clears the model, and getModel returns absent again afterwards.
        realmSet$model(model);
    }

    public Optional<String> getOs() {
        return Optional.fromNullable(realmGet$os());
    }

    public void setOs(String os) {
        realmSet$os(os);
    }

    @Override
    public Optional<String> getAppVersion() {
        // A null version gives absent, while an empty string would come back as present.
        return Optional.fromNullable(realmGet$appVersion());
    }

    public void setAppVersion(String appVersion) {
        realmSet$appVersion(appVersion);
    }

    public Optional<String> getDeviceId() {
        return Optional.fromNullable(realmGet$deviceId());
    }

    public void setDeviceId(String deviceId) {
        // No format check applies, so any string, empty included, is stored exactly as given.
        realmSet$deviceId(deviceId);
    }

    @Override
    public String realmGet$appVersion() {
        return this.appVersion;
    }

    @Override
    public String realmGet$deviceId() {
        return this.deviceId;
    }

    @Override
    public String realmGet$model() {
        return this.model;
    }

    @Override
    public String realmGet$os() {
        return this.os;
    }

    @Override
    public void realmSet$appVersion(String str) {
        this.appVersion = str;
    }

    @Override
    public void realmSet$deviceId(String str) {
        this.deviceId = str;
    }

    @Override
    public void realmSet$model(String str) {
        this.model = str;
    }

    @Override
    public void realmSet$os(String str) {
        this.os = str;
    }
}
