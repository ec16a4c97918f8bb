package com.torlelia.android.vi.models.data.access;

import com.google.common.base.j;
import com.torlelia.vi.training.models.data.access.user.TrainerMobileDevice;

import io.realm.ag;
import io.realm.be;
import io.realm.internal.m;

/**
 * Only getAppVersion comes from TrainerMobileDevice; the other getters and all setters belong to
 * this class. All four fields start null, and each getter passes its field through j.c.
 */
public class MobileDevice extends ag implements TrainerMobileDevice, be {
    private String appVersion;
    private String deviceId;
    private String model;
    private String os;

    public MobileDevice() {
        if (this instanceof m) {
            ((m) this).c();
        }
    }

    public j<String> getModel() {
        return j.c(realmGet$model());
    }

    public void setModel(String model) {
        realmSet$model(model);
    }

    public j<String> getOs() {
        return j.c(realmGet$os());
    }

    public void setOs(String os) {
        realmSet$os(os);
    }

    @Override
    public j<String> getAppVersion() {
        return j.c(realmGet$appVersion());
    }

    public void setAppVersion(String appVersion) {
        realmSet$appVersion(appVersion);
    }

    public j<String> getDeviceId() {
        return j.c(realmGet$deviceId());
    }

    public void setDeviceId(String deviceId) {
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
