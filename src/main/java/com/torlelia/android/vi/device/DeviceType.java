/*
 * Lists the known devices, each with a display label and a connection profile, and maps advertised
 * device names to them by label prefix. findHeadset and findDependent scan in declaration order
 * and return the first entry whose label starts the name and whose profile matches. toString
 * returns the label, so printing an entry shows the display text.
 */
package com.torlelia.android.vi.device;

import com.google.common.base.Optional;

public enum DeviceType {
    /**
     * Declaration order is the lookup order, so moving entries can change which one a name
     * matches.
     */
    NECKBAND_DV2("Vi Earphones", ConnectionProfile.HEADSET_PROFILE),
    NECKBAND_DV2_HR("Heart Rate", ConnectionProfile.DEPENDENT),
    HAT("TorleLia Hat", ConnectionProfile.BLE_ONLY),
    ONE_MORE("1MORE iBFreeVi", ConnectionProfile.HEADSET_PROFILE),
    ONE_MORE_BLE("1MORE iBFreeVi Smart", ConnectionProfile.DEPENDENT),
    ;

    public enum ConnectionProfile {HEADSET_PROFILE, DEPENDENT, BLE_ONLY}

    public final String label;

    public final ConnectionProfile profile;

    DeviceType(String label, ConnectionProfile profile) {
        this.label = label;
        this.profile = profile;
    }

    public static Optional<DeviceType> findHeadset(String deviceName) {
        if (deviceName == null) {
            return Optional.absent();
        }
        for (DeviceType deviceType : DeviceType.values()) {
            // Example: "1MORE iBFreeVi Smart 01" starts with both "1MORE iBFreeVi" and "1MORE
            // iBFreeVi Smart". The profile test makes findHeadset return ONE_MORE, while
            // findDependent returns ONE_MORE_BLE.
            if (deviceName.startsWith(deviceType.label)
                    && deviceType.profile == ConnectionProfile.HEADSET_PROFILE) {
                return Optional.of(deviceType);
            }
        }
        return Optional.absent();
    }

    /**
     * Same prefix matching as findHeadset, but limited to DEPENDENT entries; a null name gives
     * Optional.absent().
     */
    public static Optional<DeviceType> findDependent(String deviceName) {
        if (deviceName == null) {
            return Optional.absent();
        }
        for (DeviceType deviceType : DeviceType.values()) {
            if (deviceName.startsWith(deviceType.label)
                    && deviceType.profile == ConnectionProfile.DEPENDENT) {
                return Optional.of(deviceType);
            }
        }
        return Optional.absent();
    }

    /**
     * Counts entries rather than matching a name; with the entries declared above it returns 1,
     * for HAT.
     */
    public static int countBleOnly() {
        int i = 0;
        for (DeviceType deviceType : DeviceType.values()) {
            if (deviceType.profile == ConnectionProfile.BLE_ONLY) {
                ++i;
            }
        }
        return i;
    }

    @Override
    public String toString() {
        return label;
    }
}
