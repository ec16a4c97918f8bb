/*
 * Stores a device's MAC address and firmware version as a Realm object and returns each one as a
 * Guava Optional, so callers don't handle raw nulls. The setters turn null and empty strings into
 * null before writing through the realmSet$ accessors. copyFrom goes through the same getters and
 * setters, so the same rule applies when copying.
 */
package com.torlelia.android.vi.models.data.access;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.torlelia.vi.training.models.data.access.user.TrainerViDevice;

import io.realm.RealmObject;
import io.realm.com_torlelia_android_vi_models_data_access_ViDeviceRealmProxyInterface;

public class ViDevice
        extends RealmObject
        implements TrainerViDevice, com_torlelia_android_vi_models_data_access_ViDeviceRealmProxyInterface {
    public static final String ASR_LEGACY_VERSION = "01.02.00.04";
    public static final String ASR_DELAY_VERSION = "02.02.00.00";
    public static final String API_LEVEL_4 = "02.02.02.18";
    public static final String API_LEVEL_2 = "01.02.00.00";

    private String macAddress; // can be null
    private String firmwareVersion;

    public ViDevice() {
        // default no-arg constructor required by Realm
    }

    /**
     * other must not be null. Absent values come across as null through orNull, and the setters
     * then store null again, so a copy keeps "no value" as no value.
     */
    public void copyFrom(ViDevice other) {
        setMacAddress(other.getMacAddress().orNull());
        setFirmwareVersion(other.getFirmwareVersion().orNull());
    }

    public Optional<String> getMacAddress() {
        return Optional.fromNullable(realmGet$macAddress());
    }

    /**
     * Values for which Strings.a holds are stored as null rather than as given, so getMacAddress then
     * sees no value.
     */
    public void setMacAddress(String macAddress) {
        // Strings.isNullOrEmpty treats "" and null the same way, so setMacAddress("") stores null
        // and getMacAddress returns Optional.absent().
        realmSet$macAddress(Strings.isNullOrEmpty(macAddress) ? null : macAddress);
    }

    @Override
    public Optional<String> getFirmwareVersion() {
        return Optional.fromNullable(realmGet$firmwareVersion());
    }

    /**
     * Same rule as setMacAddress: values for which Strings.a holds are stored as null.
     */
    public void setFirmwareVersion(String firmwareVersion) {
        realmSet$firmwareVersion(Strings.isNullOrEmpty(firmwareVersion) ? null : firmwareVersion);
    }

    @Override
    public String realmGet$firmwareVersion() {
        return firmwareVersion;
    }

    @Override
    public String realmGet$macAddress() {
        return macAddress;
    }

    @Override
    public void realmSet$firmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    @Override
    public void realmSet$macAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
