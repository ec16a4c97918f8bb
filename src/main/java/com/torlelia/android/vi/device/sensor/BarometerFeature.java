/*
 * Turns barometer monitor notifications from the BLE device into pressure values for a
 * PressureSensor listener. The constructor only registers this handler with the manager and keeps
 * no reference to it, and replies are logged and otherwise ignored.
 */
package com.torlelia.android.vi.device.sensor;

import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.PressureSensor;
import com.torlelia.android.vi.device.PacketCodec.DataFlag;
import com.torlelia.android.vi.device.PacketCodec.DeviceFunction;
import com.torlelia.android.vi.device.PacketCodec.Notification;
import com.torlelia.android.vi.device.PacketCodec.Opcode;
import com.torlelia.android.vi.device.PacketCodec.Reply;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.util.HexUtils;

import java.nio.ByteBuffer;

public class BarometerFeature implements FeatureHandler {
    private PressureSensor listener;

    public BarometerFeature(BleDeviceManager connection) {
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
        return Opcode.BAROMETER_OPCODE_IDENTIFIER.code;
    }

    @Override
    public short getRequestOpcode() {
        return Opcode.BAROMETER_OPCODE_REQUEST.code;
    }

    @Override
    public short getReplyOpcode() {
        return Opcode.BAROMETER_OPCODE_REPLY.code;
    }

    @Override
    public short getNotificationOpcode() {
        return Opcode.BAROMETER_OPCODE_NOTIFICATION.code;
    }

    @Override
    public void onReply(Reply reply, byte[] data) {
        AppLogger.debug("BLE", "Barometer reply function:" + reply.function + " result:" + reply.result + " len:" + reply.length + " data:<" + HexUtils.toHex(data) + ">");
        //Nothing to do
    }

    @Override
    public void onNotification(Notification notification, byte[] data) {
        AppLogger.debug("BLE", "Barometer notification function:" + notification.function + " len:" + notification.length + " data:<" + HexUtils.toHex(data) + ">");

        // Both checks are needed: the function must be the monitor-values code and the first
        // payload byte the monitor-values flag, otherwise the notification is only logged.
        if (notification.function == DeviceFunction.FUNC_CODE_MONITOR_VALUES.code &&
                data[0] == DataFlag.DATA_FLAG_MONITOR_VALUES.code) {

            // Reads bytes 1 to 4 as a big-endian signed int, ByteBuffer's default order, so the
            // payload must hold at least five bytes; for example, 00 01 86 A0 gives 100000.
            ByteBuffer bb = ByteBuffer.wrap(data, 1, 4);
            int pressure = bb.getInt();

            if (listener != null) {
                listener.publishPressure(pressure);
            }
        }
    }

    /**
     * Null clears the listener, after which parsed values are discarded.
     */
    public void setListener(PressureSensor listener) {
        this.listener = listener;
    }

}
