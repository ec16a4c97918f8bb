/*
 * Encodes and decodes the binary packets exchanged with a BLE device: a 16-bit header packed from
 * a 4-bit group and a 12-bit address, followed by small fixed-size bodies. Callers read the header
 * short first and then pass it with the remaining buffer to readReply or readNotification, which
 * pull the body bytes in order. writeRequest does the reverse for outgoing requests. The Opcode
 * enum supplies header values, with requests in group 0, replies in group 4 and notifications in
 * group 8, while the other enums supply function codes and flag values carried in bodies. Every
 * read and write advances the given ByteBuffer's position and uses its current byte order.
 */
package com.torlelia.android.vi.device;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;

public class PacketCodec {
    /** Packet header: the upper 4 bits hold the group, the lower 12 bits the address. */
    public static class Header {
        public final byte group;
        public final short address;
        public final short raw;

        /**
         * raw keeps the short unchanged. The short is sign-extended before the shift, so a value
         * with the top bit set yields a negative group: the notification header (8 << 12) + 1110
         * gives group -8 and address 1110.
         */
        public Header(short data) {
            raw = data;
            group = (byte) (data >> 12);
            // Masking with 0xFFF keeps the low 12 bits, so addresses range over 0–4095, and every
            // Opcode address (1110–1128) fits.
            address = (short) (data & 0xFFF);
        }
    }

    /**
     * Decoded reply body: a result byte, the function code and a length, paired with the header
     * that preceded them.
     */
    public static class Reply {
        public final Header header;
        public final byte result;
        public final byte function;
        public final byte length;

        public Reply(short header, byte result, byte function, int length) {
            this(new Header(header), result, function, length);
        }

        public Reply(Header header, byte result, byte function, int length) {
            Preconditions.checkNotNull(length <= 127);
            this.header = header;
            this.result = result;
            this.function = function;
            // The int length is narrowed to a byte, so a value above 127 wraps to a negative
            // number.
            this.length = (byte) length;
        }
    }

    /**
     * Decoded notification body: a function code and a length, without the result byte that a
     * Reply carries.
     */
    public static class Notification {
        public final Header header;
        public final byte function;
        public final byte length;

        public Notification(short header, byte function, int length) {
            this(new Header(header), function, length);
        }

        public Notification(Header header, byte function, int length) {
            Preconditions.checkNotNull(length > 0);
            Preconditions.checkNotNull(length <= 127);
            this.header = header;
            this.function = function;
            this.length = (byte) length;
        }
    }

    /**
     * Outgoing request: header, function code and body length, which writeRequest serializes as
     * four bytes.
     */
    public static class Request {
        public final Header header;
        public final byte function;
        public final byte length;

        public Request(short header, byte function, int length) {
            this(new Header(header), function, length);
        }

        public Request(Header header, byte function, int length) {
            Preconditions.checkNotNull(length <= 127);
            this.header = header;
            this.function = function;
            this.length = (byte) length;
        }
    }

    /**
     * One three-axis reading of signed 16-bit values, filled by readSample from six consecutive
     * bytes.
     */
    public static class AxisSample {
        public final short axisX;
        public final short axisY;
        public final short axisZ;

        public AxisSample(short axisX, short axisY, short axisZ) {
            this.axisX = axisX;
            this.axisY = axisY;
            this.axisZ = axisZ;
        }
    }

    /**
     * Header values per feature: the identifier and request constants share the bare address, the
     * reply adds group 4 and the notification adds group 8, e.g. 1110, (4 << 12) + 1110 = 17494
     * and (8 << 12) + 1110 = 33878.
     */
    public enum Opcode {
        ACCELEROMETER_OPCODE_IDENTIFIER(1110),
        ACCELEROMETER_OPCODE_REQUEST(1110),
        ACCELEROMETER_OPCODE_REPLY((4 << 12) + 1110),
        ACCELEROMETER_OPCODE_NOTIFICATION((8 << 12) + 1110),

        GYRO_OPCODE_IDENTIFIER(1111),
        GYRO_OPCODE_REQUEST(1111),
        GYRO_OPCODE_REPLY((4 << 12) + 1111),
        GYRO_OPCODE_NOTIFICATION((8 << 12) + 1111),

        HEART_RATE_OPCODE_IDENTIFIER(1112),
        HEART_RATE_OPCODE_REQUEST(1112),
        HEART_RATE_OPCODE_REPLY((4 << 12) + 1112),
        HEART_RATE_OPCODE_NOTIFICATION((8 << 12) + 1112),

        CADENCE_OPCODE_IDENTIFIER(1113),
        CADENCE_OPCODE_REQUEST(1113),
        CADENCE_OPCODE_REPLY((4 << 12) + 1113),
        CADENCE_OPCODE_NOTIFICATION((8 << 12) + 1113),

        BAROMETER_OPCODE_IDENTIFIER(1120),
        BAROMETER_OPCODE_REQUEST(1120),
        BAROMETER_OPCODE_REPLY((4 << 12) + 1120),
        BAROMETER_OPCODE_NOTIFICATION((8 << 12) + 1120),

        ASR_OPCODE_IDENTIFIER(1121),
        ASR_OPCODE_REQUEST(1121),
        ASR_OPCODE_REPLY((4 << 12) + 1121),
        ASR_OPCODE_NOTIFICATION((8 << 12) + 1121),

        BATTERY_OPCODE_IDENTIFIER(1122),
        BATTERY_OPCODE_REQUEST(1122),
        BATTERY_OPCODE_REPLY((4 << 12) + 1122),
        BATTERY_OPCODE_NOTIFICATION((8 << 12) + 1122),

        RAW_DATA_OPCODE_IDENTIFIER(1123),
        RAW_DATA_OPCODE_REQUEST(1123),
        RAW_DATA_OPCODE_REPLY((4 << 12) + 1123),
        RAW_DATA_OPCODE_NOTIFICATION((8 << 12) + 1123),

        DEVICE_CONFIG_OPCODE_IDENTIFIER(1124),
        DEVICE_CONFIG_OPCODE_REQUEST(1124),
        DEVICE_CONFIG_OPCODE_REPLY((4 << 12) + 1124),
        DEVICE_CONFIG_OPCODE_NOTIFICATION((8 << 12) + 1124),

        PROXIMITY_OPCODE_IDENTIFIER(1125),
        PROXIMITY_OPCODE_REQUEST(1125),
        PROXIMITY_OPCODE_REPLY((4 << 12) + 1125),
        PROXIMITY_OPCODE_NOTIFICATION((8 << 12) + 1125),

        DEVICE_INFO_OPCODE_IDENTIFIER(1126),
        DEVICE_INFO_OPCODE_REQUEST(1126),
        DEVICE_INFO_OPCODE_REPLY((4 << 12) + 1126),
        DEVICE_INFO_OPCODE_NOTIFICATION((8 << 12) + 1126),

        VI_APP_OPERATION_OPCODE_IDENTIFIER(1127),
        VI_APP_OPERATION_OPCODE_REQUEST(1127),
        VI_APP_OPERATION_OPCODE_REPLY((4 << 12) + 1127),
        VI_APP_OPERATION_OPCODE_NOTIFICATION((8 << 12) + 1127),

        OTAU_OPCODE_IDENTIFIER(1128),
        OTAU_OPCODE_REQUEST(1128),
        OTAU_OPCODE_REPLY((4 << 12) + 1128),
        OTAU_OPCODE_NOTIFICATION((8 << 12) + 1128);

        public final short code;

        private Opcode(int code) {
            // The cast keeps the 16 header bits. Notification codes exceed 32767 and are stored
            // negative, e.g. 33878 becomes -31658, which still equals a header read with getShort
            // from the same two bytes.
            this.code = (short) code;
        }
    }

    public static enum Switch {
        OFF(0), ON(1);

        public final byte value;

        private Switch(int value) {
            this.value = (byte)value;
        }
    }

    /**
     * These constants carry their own byte values, separate from EnableState, and have no lookup
     * from a byte back to a constant.
     */
    public static enum EnabledState {
        ENABLED(12), DISABLED(6);

        public final byte value;

        EnabledState(int value) {
            this.value = (byte)value;
        }
    }

    public static enum EnableState {
        ENABLE(0), DISABLE(1);

        public final byte value;

        EnableState(int value) {
            this.value = (byte)value;
        }

        /**
         * Compares the byte against the two values 0 and 1; any other byte throws
         * IllegalArgumentException rather than falling back to a default.
         */
        public static EnableState fromByte(byte b) {
            if (b == ENABLE.value) {
                return ENABLE;
            } else if (b == DISABLE.value) {
                return DISABLE;
            } else {
                throw new IllegalArgumentException("Unknown enable/disable value " + b);
            }
        }
    }

    /**
     * Several constants share each of the codes 0, 1, 2 and 3, so a code alone does not pick out
     * one constant, and this enum offers no lookup from code.
     */
    public static enum DataFlag {
        DATA_FLAG_NOTIFICATION_UPDATE_PERIOD_MS(0),
        DATA_FLAG_REMOVE_EARBUD_SETTING(0),
        DATA_FLAG_BATTERY_LEVEL(0),
        DATA_FLAG_NOTIFICATION_TIMEOUT_MIN(1),
        DATA_FLAG_ANSWER_CALL(1),
        DATA_FLAG_BATTERY_VOLTAGE(1),
        DATA_FLAG_MONITOR_VALUES(2),
        DATA_FLAG_BATTERY_PERCENTAGE(2),
        DATA_FLAG_COMPRESSION(3),
        DATA_FLAG_FW_DATASET(0),
        DATA_FLAG_DATA_TRANSFER_COMMAND(1),
        DATA_FLAG_UPGRADE_STATUS(2),
        DATA_FLAG_MONITORED_ACCELEROMETER_ENERGY(3),
        DATA_FLAG_MONITORED_HEART_RATE_STATE(3);

        public final byte code;

        DataFlag(int code) {
            this.code = (byte) code;
        }
    }

    /**
     * Four distinct operation codes, 0 through 3.
     */
    public static enum OtauOperation {
        OTAU_START(0), OTAU_STOP(1), OTAU_CONTINUE(2), OTAU_FINISH(3);

        public final byte code;

        OtauOperation(int code) {
            this.code = (byte) code;
        }
    }

    public static enum OtauFunction {
        FUNC_CODE_OTAU_DATA_TRANSFER_CONTROL(0),
        FUNC_CODE_OTAU_UPGRADE_REQUEST(1),
        FUNC_CODE_OTAU_UPGRADE_STATUS(2);

        public final byte code;

        OtauFunction(int code) {
            this.code = (byte) code;
        }
    }

    public static enum AsrFunction {
        FUNC_CODE_ASR_BUTTON_PRESS(0),
        FUNC_CODE_ASR_READY(1),
        FUNC_CODE_ASR_QUESTION(2),
        FUNC_CODE_AVRC_COMMANDS(3),
        FUNC_CODE_ASR_VIRTUAL_BUTTONS(4),
        FUNC_CODE_ASR_NOTIFICATION_PLAYING(5),
        FUNC_CODE_ASR_TIMEOUT_NOTIFICATION(6);

        public final byte code;

        AsrFunction(int code) {
            this.code = (byte) code;
        }

        /**
         * Returns the first constant whose code matches. The codes 0–6 are unique, and an
         * unmatched code goes to Optional.absent() instead of throwing.
         */
        public static Optional<AsrFunction> fromCode(byte funcCode) {
            for (AsrFunction val : values()) {
                if (val.code == funcCode) {
                    return Optional.of(val);
                }
            }
            return Optional.absent();
        }
    }

    /**
     * As in DataFlag, codes 0–3 repeat across constants, so a received byte is checked against one
     * chosen constant, as AsrAnswer does with FUNC_CODE_MONITOR_VALUES, rather than mapped back to
     * a constant.
     */
    public static enum DeviceFunction {
        FUNC_CODE_ENABLE_STATUS_MONITORING(0),
        FUNC_CODE_VI_APP_CONNECTION_STATUS(0),
        FUNC_CODE_VIBRATION_SETTING(0),
        FUNC_CODE_BATTERY_STATUS_QUERY(0),
        FUNC_CODE_CONFIGURE_MONITORING_PARAMETERS(1),
        FUNC_CODE_BASS_BOOST_SETTING(1),
        FUNC_CODE_RAW_DATA_MONITOR_VALUES(1),
        FUNC_CODE_VI_APP_MODE(1),
        FUNC_CODE_RAW_DATA_SETTING(1),
        FUNC_CODE_MONITOR_VALUES(2),
        FUNC_CODE_VI_APP_ENABLE_CAP_SENSE(2),
        FUNC_CODE_GOOGLE_NOW_ACTIVATION(2),
        FUNC_CODE_IN_OUT_EAR_QUERY(1),
        FUNC_CODE_PROXIMITY_SETTINGS(2),
        FUNC_CODE_BATTERY_NOTIFICATION(2),
        FUNC_CODE_VI_APP_PING(3),
        FUNC_CODE_THIRD_PARTY_MODE(3);

        public final byte code;

        DeviceFunction(int code) {
            this.code = (byte) code;
        }
    }

    public static Header readHeader(ByteBuffer data) {
        // Consumes two bytes at the buffer's position and splits them into group and address.
        return new Header(data.getShort());
    }

    public static ByteBuffer writeHeader(ByteBuffer buffer, Header header) {
        // Puts the group back into the top 4 bits and the masked address into the low 12. A
        // negative group from a sign-extended read shifts back to the same bits, so a header keeps
        // its raw value when rewritten: group -8 with address 1110 (0x456) writes 0x8456.
        return buffer.putShort((short)((header.group << 12) | (header.address & 0xFFF)));
    }

    public static ByteBuffer writeRequest(ByteBuffer buffer, Request request) {
        // Writes four bytes in order: header short, function, then length. The chain works because
        // each put returns the same buffer.
        return writeHeader(buffer, request.header).put(request.function).put(request.length);
    }

    public static Reply readReply(short headerData, ByteBuffer bodyData) {
        // Java evaluates arguments left to right, so the three get calls take result, function and
        // length in that wire order. If fewer than three bytes remain, get throws
        // BufferUnderflowException.
        return new Reply(headerData,
                bodyData.get(),
                bodyData.get(),
                bodyData.get());
    }

    public static Notification readNotification(short headerData, ByteBuffer bodyData) {
        // Reads two bytes, function then length, in argument order; unlike readReply there is no
        // result byte.
        return new Notification(headerData,
                bodyData.get(),
                bodyData.get());
    }

    public static AxisSample readSample(ByteBuffer data) {
        // Reads three shorts in x, y, z order, six bytes in all, advancing the buffer with each
        // read.
        return new AxisSample(data.getShort(), data.getShort(), data.getShort());
    }
}
