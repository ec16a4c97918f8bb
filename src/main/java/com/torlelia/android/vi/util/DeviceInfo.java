/*
 * Gathers device details into a MobileDevice record and compares dotted version strings.
 * fillDeviceInfo combines a display model name, the Android release, a fixed app version and the
 * Firebase token, which serves as the device ID.
 */
package com.torlelia.android.vi.util;

import android.os.Build;

import com.google.common.collect.Lists;
import com.google.firebase.iid.FirebaseInstanceId;
import com.torlelia.android.vi.models.data.access.MobileDevice;

import java.util.List;

public class DeviceInfo {

    public static String getFcmToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }

    public static void fillDeviceInfo(MobileDevice device) {
        device.setModel(getDeviceModel());
        device.setOs("Android " + Build.VERSION.RELEASE);
        device.setAppVersion("2.15.1.2");
        device.setDeviceId(getFcmToken());
    }

    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-sensitive and avoids repeating the manufacturer. Manufacturer "foo"
        // with model "foo 2" gives "Foo 2", and with model "Z3" gives "Foo Z3".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        }

        return capitalize(manufacturer) + " " + model;
    }

    private static String capitalize(String s) {
        if (s == null || s.isEmpty()) {
            return "";
        }

        char first = s.charAt(0);
        return Character.isUpperCase(first)
            ? s
            : Character.toUpperCase(first) + s.substring(1);
    }

    /**
     * Returns -1, 0 or 1. The first differing numeric part decides; if one version is a prefix of
     * the other, the longer one is greater. So "1.10" beats "1.9", and "1.2" is below "1.2.0".
     */
    public static int compareVersions(String version1, String version2) {
        final String inputValues = version1 + ", " + version2;
        try {
            Integer[] v1Parts = parseVersionParts(version1.trim());
            Integer[] v2Parts = parseVersionParts(version2.trim());

            int i = 0;
            while (i < v1Parts.length && i < v2Parts.length && v1Parts[i].equals(v2Parts[i])) {
                i++;
            }

            return i < v1Parts.length && i < v2Parts.length
                    ? Integer.signum(v1Parts[i].compareTo(v2Parts[i]))
                    : Integer.signum(v1Parts.length - v2Parts.length);

        } catch (NumberFormatException e) {
            // Rethrown with both inputs in the message. A null input fails earlier with a
            // NullPointerException from trim, which is not caught here.
            throw new NumberFormatException(
                    "Number format exception for input values: " + inputValues + ". " +
                    e.getMessage());
        }
    }

    /**
     * Lists.transform returns a lazy view, so Integer.valueOf runs during toArray. That is where
     * an empty or non-numeric part such as in "1..2" throws.
     */
    private static Integer[] parseVersionParts(String v) throws NumberFormatException {
        List<Integer> parts = Lists.transform(
                com.google.common.base.Splitter.on('.').splitToList(v),
                Integer::valueOf);
        return parts.toArray(new Integer[parts.size()]);
    }
}
