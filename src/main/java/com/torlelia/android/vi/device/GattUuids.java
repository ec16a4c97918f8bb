/*
 * Maps GATT services and characteristics to their 128-bit UUIDs and back. Standard entries give a
 * 16-bit assigned number, which the long constructor expands into the Bluetooth Base UUID. Vendor
 * entries give a full UUID string that is parsed as it stands. Each enum's fromUuid runs a linear
 * search and returns null when nothing matches, so callers must check for null before using the
 * result.
 */
package com.torlelia.android.vi.device;

import java.util.UUID;

public class GattUuids {
    /**
     * GATT services known to the app; fromUuid searches them in declaration order and returns the
     * first equal UUID.
     */
    public enum GattService {
        /**
         * Standard service entries are 16-bit assigned numbers in the 0x18xx range, all expanded
         * by the long constructor below.
         */
        ALERT_NOTIFICATION_SERVICE(0x1811),
        BATTERY_SERVICE(0x180F),
        BLOOD_PRESSURE(0x1810),
        BODY_COMPOSITION(0x181B),
        BOND_MANAGEMENT(0x181E),
        CONTINUOUS_GLUCOSE_MONITORING(0x181F),
        CURRENT_TIME_SERVICE(0x1805),
        CYCLING_POWER(0x1818),
        CYCLING_SPEED_AND_CADENCE(0x1816),
        DEVICE_INFORMATION(0x180A),
        ENVIRONMENTAL_SENSING(0x181A),
        GENERIC_ACCESS(0x1800),
        GENERIC_ATTRIBUTE(0x1801),
        GLUCOSE(0x1808),
        HEALTH_THERMOMETER(0x1809),
        HEART_RATE(0x180D),
        HUMAN_INTERFACE_DEVICE(0x1812),
        IMMEDIATE_ALERT(0x1802),
        INTERNET_PROTOCOL_SUPPORT(0x1820),
        LINK_LOSS(0x1803),
        LOCATION_AND_NAVIGATION(0x1819),
        NEXT_DST_CHANGE_SERVICE(0x1807),
        PHONE_ALERT_STATUS_SERVICE(0x180E),
        REFERENCE_TIME_UPDATE_SERVICE(0x1806),
        RUNNING_SPEED_AND_CADENCE(0x1814),
        SCAN_PARAMETERS(0x1813),
        TX_POWER(0x1804),
        USER_DATA(0x181C),
        WEIGHT_SCALE(0x181D),
        /**
         * These two use the String constructor. UUID.fromString ignores hex case and UUID.equals
         * compares numeric values, so the mixed casing here does not affect fromUuid.
         */
        CSR_GAIA("00001100-D102-11E1-9B23-00025B00A5A5"),
        ONE_MORE("e6781ec0-bce6-11e5-8439-0002a5d5c51b");
        /**
         * Set once during enum initialization and never changed; fromUuid compares against it with
         * equals.
         */
        public final UUID uuid;
        /**
         * UUID.fromString throws IllegalArgumentException on malformed text, and that would abort
         * initialization of the whole enum, so every string entry must be a valid UUID.
         */
        GattService(String uuid) {
            this.uuid = UUID.fromString(uuid);
        }
        /**
         * Formats the number as eight uppercase hex digits, zero-padded, and appends the fixed
         * Base UUID tail. For example, BATTERY_SERVICE 0x180F becomes
         * 0000180F-0000-1000-8000-00805F9B34FB.
         */
        GattService(long prefix) {
            this(String.format("%08X-0000-1000-8000-00805F9B34FB", prefix));
        }
        /**
         * values() returns a fresh array on each call, so every lookup copies and scans all
         * entries. A null argument throws NullPointerException, because equals is invoked on it.
         */
        public static GattService fromUuid(UUID uuid) {
            for (GattService i : GattService.values()) {
                if (uuid.equals(i.uuid)) {
                    return i;
                }
            }
            return null;
        }
    }
    /**
     * Built by the same rules as GattService: standard characteristics are 16-bit assigned numbers
     * in the 0x2Axx range, expanded by the long constructor.
     */
    public enum GattCharacteristic {
        /**
         * Entries are mostly alphabetical by name, but lookup depends only on UUID equality, so
         * the order does not affect which entry fromUuid finds.
         */
        AEROBIC_HEART_RATE_LOWER_LIMIT(0x2A7E),
        AEROBIC_HEART_RATE_UPPER_LIMIT(0x2A84),
        AEROBIC_THRESHOLD(0x2A7F),
        AGE(0x2A80),
        ALERT_CATEGORY_ID(0x2A43),
        ALERT_CATEGORY_ID_BIT_MASK(0x2A42),
        ALERT_LEVEL(0x2A06),
        ALERT_NOTIFICATION_CONTROL_POINT(0x2A44),
        ALERT_STATUS(0x2A3F),
        ANAEROBIC_HEART_RATE_LOWER_LIMIT(0x2A81),
        ANAEROBIC_HEART_RATE_UPPER_LIMIT(0x2A82),
        ANAEROBIC_THRESHOLD(0x2A83),
        APPARENT_WIND_DIRECTION(0x2A73),
        APPARENT_WIND_SPEED(0x2A72),
        APPEARANCE(0x2A01),
        BAROMETRIC_PRESSURE_TREND(0x2AA3),
        BATTERY_LEVEL(0x2A19),
        BLOOD_PRESSURE_FEATURE(0x2A49),
        BLOOD_PRESSURE_MEASUREMENT(0x2A35),
        BODY_COMPOSITION_FEATURE(0x2A9B),
        BODY_COMPOSITION_MEASUREMENT(0x2A9C),
        BODY_SENSOR_LOCATION(0x2A38),
        BOND_MANAGEMENT_CONTROL_POINT(0x2AA4),
        BOND_MANAGEMENT_FEATURE(0x2AA5),
        BOOT_KEYBOARD_INPUT_REPORT(0x2A22),
        BOOT_KEYBOARD_OUTPUT_REPORT(0x2A32),
        BOOT_MOUSE_INPUT_REPORT(0x2A33),
        CENTRAL_ADDRESS_RESOLUTION(0x2AA6),
        CGM_FEATURE(0x2AA8),
        CGM_MEASUREMENT(0x2AA7),
        CGM_SESSION_RUN_TIME(0x2AAB),
        CGM_SESSION_START_TIME(0x2AAA),
        CGM_SPECIFIC_OPS_CONTROL_POINT(0x2AAC),
        CGM_STATUS(0x2AA9),
        CSC_FEATURE(0x2A5C),
        CSC_MEASUREMENT(0x2A5B),
        CURRENT_TIME(0x2A2B),
        CYCLING_POWER_CONTROL_POINT(0x2A66),
        CYCLING_POWER_FEATURE(0x2A65),
        CYCLING_POWER_MEASUREMENT(0x2A63),
        CYCLING_POWER_VECTOR(0x2A64),
        DATABASE_CHANGE_INCREMENT(0x2A99),
        DATE_OF_BIRTH(0x2A85),
        DATE_OF_THRESHOLD_ASSESSMENT(0x2A86),
        DATE_TIME(0x2A08),
        DAY_DATE_TIME(0x2A0A),
        DAY_OF_WEEK(0x2A09),
        DESCRIPTOR_VALUE_CHANGED(0x2A7D),
        DEVICE_NAME(0x2A00),
        DEW_POINT(0x2A7B),
        DST_OFFSET(0x2A0D),
        ELEVATION(0x2A6C),
        EMAIL_ADDRESS(0x2A87),
        EXACT_TIME_256(0x2A0C),
        FAT_BURN_HEART_RATE_LOWER_LIMIT(0x2A88),
        FAT_BURN_HEART_RATE_UPPER_LIMIT(0x2A89),
        FIRMWARE_REVISION_STRING(0x2A26),
        FIRST_NAME(0x2A8A),
        FIVE_ZONE_HEART_RATE_LIMITS(0x2A8B),
        GENDER(0x2A8C),
        GLUCOSE_FEATURE(0x2A51),
        GLUCOSE_MEASUREMENT(0x2A18),
        GLUCOSE_MEASUREMENT_CONTEXT(0x2A34),
        GUST_FACTOR(0x2A74),
        HARDWARE_REVISION_STRING(0x2A27),
        HEART_RATE_CONTROL_POINT(0x2A39),
        HEART_RATE_MAX(0x2A8D),
        HEART_RATE_MEASUREMENT(0x2A37),
        HEAT_INDEX(0x2A7A),
        HEIGHT(0x2A8E),
        HID_CONTROL_POINT(0x2A4C),
        HID_INFORMATION(0x2A4A),
        HIP_CIRCUMFERENCE(0x2A8F),
        HUMIDITY(0x2A6F),
        IEEE11073_20601_REGULATORY_CERTIFICATION_DATA_LIST(0x2A2A),
        INTERMEDIATE_CUFF_PRESSURE(0x2A36),
        INTERMEDIATE_TEMPERATURE(0x2A1E),
        IRRADIANCE(0x2A77),
        LANGUAGE(0x2AA2),
        LAST_NAME(0x2A90),
        LN_CONTROL_POINT(0x2A6B),
        LN_FEATURE(0x2A6A),
        LOCAL_TIME_INFORMATION(0x2A0F),
        LOCATION_AND_SPEED(0x2A67),
        MAGNETIC_DECLINATION(0x2A2C),
        MAGNETIC_FLUX_DENSITY_2_D(0x2AA0),
        MAGNETIC_FLUX_DENSITY_3_D(0x2AA1),
        MANUFACTURER_NAME_STRING(0x2A29),
        MAXIMUM_RECOMMENDED_HEART_RATE(0x2A91),
        MEASUREMENT_INTERVAL(0x2A21),
        MODEL_NUMBER_STRING(0x2A24),
        NAVIGATION(0x2A68),
        NEW_ALERT(0x2A46),
        PERIPHERAL_PREFERRED_CONNECTION_PARAMETERS(0x2A04),
        PERIPHERAL_PRIVACY_FLAG(0x2A02),
        PN_PID(0x2A50),
        POLLEN_CONCENTRATION(0x2A75),
        POSITION_QUALITY(0x2A69),
        PRESSURE(0x2A6D),
        PROTOCOL_MODE(0x2A4E),
        RAINFALL(0x2A78),
        RECONNECTION_ADDRESS(0x2A03),
        RECORD_ACCESS_CONTROL_POINT(0x2A52),
        REFERENCE_TIME_INFORMATION(0x2A14),
        REPORT(0x2A4D),
        REPORT_MAP(0x2A4B),
        RESTING_HEART_RATE(0x2A92),
        RINGER_CONTROL_POINT(0x2A40),
        RINGER_SETTING(0x2A41),
        RSC_FEATURE(0x2A54),
        RSC_MEASUREMENT(0x2A53),
        SC_CONTROL_POINT(0x2A55),
        SCAN_INTERVAL_WINDOW(0x2A4F),
        SCAN_REFRESH(0x2A31),
        SENSOR_LOCATION(0x2A5D),
        SERIAL_NUMBER_STRING(0x2A25),
        SERVICE_CHANGED(0x2A05),
        SOFTWARE_REVISION_STRING(0x2A28),
        SPORT_TYPE_FOR_AEROBIC_AND_ANAEROBIC_THRESHOLDS(0x2A93),
        SUPPORTED_NEW_ALERT_CATEGORY(0x2A47),
        SUPPORTED_UNREAD_ALERT_CATEGORY(0x2A48),
        SYSTEM_ID(0x2A23),
        TEMPERATURE(0x2A6E),
        TEMPERATURE_MEASUREMENT(0x2A1C),
        TEMPERATURE_TYPE(0x2A1D),
        THREE_ZONE_HEART_RATE_LIMITS(0x2A94),
        TIME_ACCURACY(0x2A12),
        TIME_SOURCE(0x2A13),
        TIME_UPDATE_CONTROL_POINT(0x2A16),
        TIME_UPDATE_STATE(0x2A17),
        TIME_WITH_DST(0x2A11),
        TIME_ZONE(0x2A0E),
        TRUE_WIND_DIRECTION(0x2A71),
        TRUE_WIND_SPEED(0x2A70),
        TWO_ZONE_HEART_RATE_LIMIT(0x2A95),
        TX_POWER_LEVEL(0x2A07),
        UNREAD_ALERT_STATUS(0x2A45),
        USER_CONTROL_POINT(0x2A9F),
        USER_INDEX(0x2A9A),
        UV_INDEX(0x2A76),
        VO2_MAX(0x2A96),
        WAIST_CIRCUMFERENCE(0x2A97),
        WEIGHT(0x2A98),
        WEIGHT_MEASUREMENT(0x2A9D),
        WEIGHT_SCALE_FEATURE(0x2A9E),
        WIND_CHILL(0x2A79),
        /**
         * Vendor endpoint characteristics are given as full UUID strings. They do not follow the
         * Base UUID pattern, so they are matched only by exact value.
         */
        CSR_GAIA_COMMAND_END_POINT("00001101-D102-11E1-9B23-00025B00A5A5"),
        CSR_GAIA_RESPONSE_END_POINT("00001102-D102-11E1-9B23-00025B00A5A5"),
        CSR_GAIA_DATA_END_POINT("00001103-D102-11E1-9B23-00025B00A5A5"),
        CSR_GAIA_INTERRUPT_IN_END_POINT("00001104-D102-11E1-9B23-00025B00A5A5"),
        ONE_MORE_COMMAND_END_POINT("09412640-bce7-11e5-9e04-0002a5d5c51b"),
        ONE_MORE_RESPONSE_END_POINT("18ac9920-bce7-11e5-ae01-0002a5d5c51b"),
        /**
         * The lone semicolon closes the constant list so that the field, constructors and lookup
         * method can follow it.
         */
        ;
        public final UUID uuid;
        GattCharacteristic(String uuid) {
            this.uuid = UUID.fromString(uuid);
        }
        /**
         * Example: HEART_RATE_MEASUREMENT 0x2A37 becomes 00002A37-0000-1000-8000-00805F9B34FB,
         * which is then parsed by the String constructor.
         */
        GattCharacteristic(long prefix) {
            this(String.format("%08X-0000-1000-8000-00805F9B34FB", prefix));
        }
        /**
         * Behaves like GattService.fromUuid: it returns the first match in declaration order, null
         * when no entry matches, and throws NullPointerException for a null argument.
         */
        public static GattCharacteristic fromUuid(UUID uuid) {
            for (GattCharacteristic i : GattCharacteristic.values()) {
                if (uuid.equals(i.uuid)) {
                    return i;
                }
            }
            return null;
        }
    }
}
