/*
 * Decodes cadence monitor notifications into cadence and accelerometer-energy values for a
 * CadenceListener. The payload is a run of flag-tagged fields in any order. The listener is called
 * at most once per notification, and only when a cadence field was present.
 */
package com.torlelia.android.vi.device.sensor;

import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.CadenceListener;
import com.torlelia.android.vi.device.PacketCodec.DataFlag;
import com.torlelia.android.vi.device.PacketCodec.DeviceFunction;
import com.torlelia.android.vi.device.PacketCodec.Notification;
import com.torlelia.android.vi.device.PacketCodec.Opcode;
import com.torlelia.android.vi.device.PacketCodec.Reply;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.util.HexUtils;

import java.nio.ByteBuffer;

public class CadenceFeature implements FeatureHandler {
    private CadenceListener listener;

    public CadenceFeature(BleDeviceManager connection) {
        connection.registerDeviceHandler(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public short getIdentifierOpcode() {
        return Opcode.CADENCE_OPCODE_IDENTIFIER.code;
    }

    @Override
    public short getRequestOpcode() {
        return Opcode.CADENCE_OPCODE_REQUEST.code;
    }

    @Override
    public short getReplyOpcode() {
        return Opcode.CADENCE_OPCODE_REPLY.code;
    }

    @Override
    public short getNotificationOpcode() {
        return Opcode.CADENCE_OPCODE_NOTIFICATION.code;
    }

    @Override
    public void onReply(Reply reply, byte[] data) {
        AppLogger.debug("BLE", "Cadence reply function:" + reply.function + " result:" + reply.result + " len:" + reply.length + " data:<" + HexUtils.toHex(data) + ">");
        //Nothing to do
    }

    @Override
    public void onNotification(Notification notification, byte[] data) {
        AppLogger.debug("BLE", "Cadence notification function:" + notification.function + " len:" + notification.length + " data:<" + HexUtils.toHex(data) + ">");

        if (notification.function == DeviceFunction.FUNC_CODE_MONITOR_VALUES.code) {
            ByteBuffer buf = ByteBuffer.wrap(data);

            // -1 marks a value not seen: energy may stay -1 in the callback, but a missing cadence
            // suppresses the callback entirely.
            short cadence = -1;
            int energy = -1;

            // Each flag must be followed by its full field, and a repeated flag overwrites the
            // earlier value. For example, the monitor flag then 0x5A, then the energy flag then
            // 0x01 0x2C, yields cadence 90 and energy 300.
            while (buf.hasRemaining()) {
                byte flag = buf.get();
                if (flag == DataFlag.DATA_FLAG_MONITOR_VALUES.code) {
                    // one-byte cadence follows
                    cadence = (short) (buf.get() & 0xFF);
                } else if (flag == DataFlag.DATA_FLAG_MONITORED_ACCELEROMETER_ENERGY.code) {
                    // Two bytes are read big-endian and masked to the range 0 to 65535.
                    energy = buf.getShort() & 0xFFFF;
                } else {
                    AppLogger.error("BLE", "Encountered an unknown flag " + flag + ", skipping.");
                    // An unknown flag abandons the whole notification, even when a cadence was
                    // already read, because the layout after it cannot be known.
                    return;
                }
            }

            if (cadence != -1) {
                if (listener != null) {
                    listener.onCadence(cadence, energy);
                }
            }
        }
    }

    /**
     * Null stops callbacks; decoding and logging continue.
     */
    public void setListener(CadenceListener listener) {
        this.listener = listener;
    }
}
