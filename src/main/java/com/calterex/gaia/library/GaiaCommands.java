/*
 * Builds outgoing GAIA command bytes: a big-endian 4-byte header of vendor and command, then an
 * optional payload, each logged as an arrow and hex bytes. The three build methods funnel into
 * each other: values become a payload, a payload goes to buildCommand, and a null payload goes
 * back to the values path with no values, which sends a header-only packet. The enums map names to
 * one-byte codes. parseUpdateOpCode and the fromCode lookups decode codes read from received
 * packets.
 */
package com.calterex.gaia.library;

import com.torlelia.android.vi.log.AppLogger;

import java.util.Arrays;

public class GaiaCommands {

    /**
     * A length above payload.length pads the copy with zero bytes; a negative length throws. Only
     * this copy is logged and sent, so the caller's array is not held. Vendor 0x000A, command
     * 0x4001 and payload {0x03} give 00 0A 40 01 03.
     */
    public static byte[] buildCommand(int vendor, int command, byte[] payload, int length) {
        byte value[] = Arrays.copyOfRange(payload, 0, length);

        String log = "\u2192 " + GaiaUtils.toHex(vendor) + " " + GaiaUtils.toHex(command);
        for (byte b : value)
            log += " " + GaiaUtils.toHex(b);

        AppLogger.debug("GaiaCommand",log);

        return new GaiaRequestPacket(vendor, command, value).toBytes();
    }

    public static byte[] buildCommandWithPayload(int vendor, int command, byte[] payload) {
        // A null payload is sent as a bare 4-byte header. An empty array goes through buildCommand
        // and also yields a bare header.
        if (payload == null)
            return buildCommandWithValues(vendor, command);

        return buildCommand(vendor, command, payload, payload.length);
    }

    public static byte[] buildCommandWithValues(int vendor, int command, int... values) {
        // Both null and an empty vararg give a header-only packet, logged without payload bytes.
        if ((values == null) || (values.length == 0)){
            AppLogger.debug("GaiaCommand", "\u2192 " + GaiaUtils.toHex(vendor) + " " + GaiaUtils.toHex(command));
            return new GaiaRequestPacket(vendor, command).toBytes();
        }

        byte[] payload = new byte[values.length];
        // Each int keeps only its low 8 bits, so 0x1FF is sent as 0xFF.
        for(int i=0; i<values.length; i++)
            payload[i] = (byte) values[i];

        // The payload is never null here, so this call goes on to buildCommand and does not loop
        // back.
        return buildCommandWithPayload(vendor, command, payload);
    }

    public static byte[] buildEventCommand(final GaiaUtils.GaiaEventType eventType) {
        // The payload byte is the enum ordinal, so reordering GaiaEventType constants changes the
        // bytes sent. A null eventType throws from the switch.
        switch (eventType) {
            case DEBUG_MESSAGE:
            case START:
            case DEVICE_STATE_CHANGED:
            case BATTERY_CHARGED:
            case USER_ACTION:
            case CHARGER_CONNECTION:
            case CAPSENSE_UPDATE:
            case VMU_PACKET:
            case SPEECH_RECOGNITION:
            case AV_COMMAND:
            case REMOTE_BATTERY_LEVEL:
                return buildCommandWithPayload(0x000A, 0x4001, new byte[]{(byte) eventType.ordinal()});
        }
        // Reached by any constant not listed above.
        throw new IllegalArgumentException("Unknown event " + eventType);
    }

    public static byte[] buildEventAckCommand(final GaiaUtils.GaiaEventType eventType) {
        // Unlike buildEventCommand, any event type is accepted here.
        return buildCommandWithPayload(0x000A, 0x4002, new byte[]{(byte) eventType.ordinal()});
    }

    public enum ContinueOrAbort {
        CONTINUE(0x00), ABORT(0x01);
        public final byte code;

        ContinueOrAbort(int code) {
            this.code = (byte) code;
        }
    }

    public enum UpdateOpCode {
        GAIA_UPDATE_UNKNOWN(0x00),
        GAIA_UPDATE_START_REQUEST(0x01),
        GAIA_UPDATE_START_CONFIRM(0x02),
        GAIA_UPDATE_DATA_BYTES_REQUEST(0x03),
        GAIA_UPDATE_DATA(0x04),
        GAIA_UPDATE_SUSPEND_INDICATOR(0x05),
        GAIA_UPDATE_RESUME_INDICATOR(0x06),
        GAIA_UPDATE_ABORT_REQUEST(0x07),
        GAIA_UPDATE_ABORT_CONFIRM(0x08),
        GAIA_UPDATE_PROGRESS_REQUEST(0x09),
        GAIA_UPDATE_PROGRESS_CONFIRM(0x0a),
        GAIA_UPDATE_TRANSFER_COMPLETE_INDICATOR(0x0b),
        GAIA_UPDATE_TRANSFER_COMPLETE_RESULT(0x0c),
        GAIA_UPDATE_IN_PROGRESS_INDICATOR(0x0d),
        GAIA_UPDATE_IN_PROGRESS_RESULT(0x0e),
        GAIA_UPDATE_COMMIT_REQUEST(0x0f),
        GAIA_UPDATE_COMMIT_CONFIRM(0x10),
        GAIA_UPDATE_ERROR_WARN_INDICATOR(0x11),
        GAIA_UPDATE_COMPLETE_INDICATOR(0x12),
        GAIA_UPDATE_SYNC_REQUEST(0x13),
        GAIA_UPDATE_SYNC_CONFIRM(0x14),
        GAIA_UPDATE_START_DATA_REQUEST(0x15),
        GAIA_UPDATE_IS_VALIDATION_DONE_REQUEST(0x16),
        GAIA_UPDATE_IS_VALIDATION_DONE_CONFIRM(0x17),
        GAIA_UPDATE_SYNC_AFERR_EBOOT_REQUEST(0x18),
        GAIA_UPDATE_VERSION_REQUEST(0x19),
        GAIA_UPDATE_VERSION_CONFIRM(0x1a),
        GAIA_UPDATE_VARIANT_REQUEST(0x1b),
        GAIA_UPDATE_VARIANT_CONFORM(0x1c),
        GAIA_UPDATE_HOST_ERASE_SQUIF_REQUEST(0x1d),
        GAIA_UPDATE_HOST_ERASE_SQUIF_CONFIRM(0x1e),
        GAIA_UPDATE_ERROR_WARN_RESPONSE(0x1f);

        public final byte code;

        UpdateOpCode(int code) {
            this.code = (byte) code;
        }

        /**
         * Linear scan over the constants. A code that matches nothing returns GAIA_UPDATE_UNKNOWN,
         * the same result as code 0x00.
         */
        public static UpdateOpCode fromCode(int code) {
            for (UpdateOpCode op : UpdateOpCode.values()) {
                if (op.code == code) {
                    return op;
                }
            }
            return GAIA_UPDATE_UNKNOWN;
        }
    }

    /**
     * The byte at index 5 is sign-extended to an int before lookup. A packet shorter than 6 bytes
     * throws ArrayIndexOutOfBoundsException.
     */
    public static UpdateOpCode parseUpdateOpCode(byte[] packet) {
        //return the 6th octet as an int
        return UpdateOpCode.fromCode(packet[5]);
    }

    /**
     * Each entry pairs a wire code with whether it is fatal and a log message.
     */
    public enum UpdateResponseCode {
        GAIA_UPDATE_RESPONSE_SUCCESS(0x00, false, "Success response decoded"),
        GAIA_UPDATE_RESPONSE_ERROR_UNKNOWN_ID(0x11, true, "Unknown command"),
        GAIA_UPDATE_RESPONSE_ERROR_BAD_LENGTH(0x12, true, "Bad Length"),
        GAIA_UPDATE_RESPONSE_ERROR_WRONG_VARIANT(0x13, true, "Wrong variant"),
        GAIA_UPDATE_RESPONSE_ERROR_WRONG_PARTITION_NUMBER(0x14, true, "Wrong partition number"),
        GAIA_UPDATE_RESPONSE_ERROR_PARTITION_SIZE_MISMATCH(0x15, true, "Partition size mismatch"),
        GAIA_UPDATE_RESPONSE_ERROR_PARTITION_TYPE_NOT_FOUND(0x16, true, "Partition type not found"),
        GAIA_UPDATE_RESPONSE_ERROR_PARTITION_OPEN_FAILED(0x17, true, "Partition open failed"),
        GAIA_UPDATE_RESPONSE_ERROR_PARTITION_WRITE_FAILED(0x18, true, "Partition write failed"),
        GAIA_UPDATE_RESPONSE_ERROR_PARTITION_CLOSE_FAILED(0x19, true, "Partition close failed"),
        GAIA_UPDATE_RESPONSE_ERROR_SFS_VALIDATION_FAILED(0x1a, true, "SFS validation failed"),
        GAIA_UPDATE_RESPONSE_ERROR_OEM_VALIDATION_FAILED(0x1b, true, "OEM validation failed"),
        GAIA_UPDATE_RESPONSE_ERROR_UPDATE_FAILED(0x1c, true, "Update failed"),
        GAIA_UPDATE_RESPONSE_ERROR_APP_NOT_READY(0x1d, true, "App not ready"),
        GAIA_UPDATE_RESPONSE_ERROR_LOADER_ERROR(0x1e, true, "Loader error"),
        GAIA_UPDATE_RESPONSE_ERROR_UNEXPECTED_LOADER_MESSAGE(0x1f, true, "Unexpected loader error"),
        GAIA_UPDATE_RESPONSE_ERROR_MISSING_LOADER_MESSAGE(0x20, true, "Missing loader error"),
        GAIA_UPDATE_RESPONSE_ERROR_BATTERY_LOW(0x21, false, "Battery low error"),
        GAIA_UPDATE_RESPONSE_WARN_APP_CONFIG_VERSION_INCOMPATIBLE(0x80, false, "App configuration version incompatible"),
        GAIA_UPDATE_RESPONSE_FORCE_SYNC(0x81, false, "Force sync"),
        GAIA_UPDATE_RESPONSE_UNKOWON_ERROR(0xFF, true,  "Unknown Error");

        public final byte code;
        public final boolean fatal;
        public final String message;

        UpdateResponseCode(int code, boolean fatal, String message) {
            this.code = (byte) code;
            this.fatal = fatal;
            this.message = message;
        }

        /**
         * Compares against the signed byte, so pass the byte value itself. 0x81 read as a byte
         * arrives as -127 and matches GAIA_UPDATE_RESPONSE_FORCE_SYNC, while the int 129 matches
         * nothing and returns GAIA_UPDATE_RESPONSE_UNKOWON_ERROR.
         */
        public static UpdateResponseCode fromCode(int code) {
            for (UpdateResponseCode ec : UpdateResponseCode.values()) {
                if (ec.code == code) {
                    return ec;
                }
            }
            return GAIA_UPDATE_RESPONSE_UNKOWON_ERROR;
        }
    }

    public enum UpdateStage {
        START,
        VALIDATE,
        REBOOT,
        POST_REBOOT,
        COMMIT;
    }

    public enum FunctionCode {
        FUNC_CODE_BUTTON_PRESS_EVENT(0x00),
        FUNC_CODE_ERROR_EVENT(0x01),
        FUNC_CODE_CSR_FW_VERSION(0x02),
        FUNC_CODE_ARM_FW_VERSION(0x03),
        FUNC_CODE_MAC_ADDRESS_QUERY(0x04),
        FUNC_CODE_MCU_ID_QUERY(0x05),
        FUNC_CODE_MODE_CUMULATIVE_TIMES_QUERY(0x06),
        FUNC_CODE_DEBUG_DATA(0x07),
        FUNC_CODE_RESET_DEVICE(0x08),
        FUNC_CODE_NECKBAND_FW_VERSION(0x09),
        FUNC_CODE_NECKBAND_UNBOXING_STAGE(0x0A),
        FUNC_CODE_NECKBAND_PROMPTS1_3(0x0B),
        FUNC_CODE_NECKBAND_PROMPTS3_6(0x0C),
        FUNC_CODE_NECKBAND_API_LEVEL(0x0E);

        public final byte code;

        FunctionCode(int code) {
            this.code = (byte) code;
        }

        /**
         * Returns null rather than a default when no constant matches, so callers must check.
         */
        public static FunctionCode fromCode(byte code) {
            for (FunctionCode c : FunctionCode.values()) {
                if (c.code == code) {
                    return c;
                }
            }
            return null;
        }
    }


}
