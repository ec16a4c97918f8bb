package com.calterex.gaia.library;

/**
 * Stand-in for GaiaUtils of the vendor GAIA library, the one class of it that the tree lacks: the
 * event types that GAIA event notifications (command 0x4003) carry in their first payload byte,
 * and the hex helpers used by the command log lines. GaiaCommands sends an event type as its
 * ordinal, so fromCode reads the byte back the same way.
 */
public class GaiaUtils {

    public enum GaiaEventType {
        DEBUG_MESSAGE,
        START,
        DEVICE_STATE_CHANGED,
        BATTERY_CHARGED,
        USER_ACTION,
        CHARGER_CONNECTION,
        CAPSENSE_UPDATE,
        VMU_PACKET,
        SPEECH_RECOGNITION,
        AV_COMMAND,
        REMOTE_BATTERY_LEVEL;

        /**
         * Null for a code that names no event type.
         */
        public static GaiaEventType fromCode(byte code) {
            GaiaEventType[] types = values();
            return code >= 0 && code < types.length ? types[code] : null;
        }
    }

    /**
     * A vendor or command id as four hex digits, e.g. 0x0642 gives "0642".
     */
    public static String toHex(int value) {
        return String.format("%04X", value & 0xFFFF);
    }

    /**
     * A payload byte as two hex digits, e.g. -1 gives "FF".
     */
    public static String toHex(byte value) {
        return String.format("%02X", value & 0xFF);
    }
}
