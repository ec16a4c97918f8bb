/*
 * Registers itself with the BleDeviceManager on construction and returns the accelerometer opcodes
 * from its opcode getters. Replies are only logged. A notification whose function matches
 * FUNC_CODE_MONITOR_VALUES is also decoded into three-axis samples, and each sample is logged.
 */
package com.torlelia.android.vi.device.sensor;

import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.PacketCodec;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.util.HexUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class AsrAnswer implements FeatureHandler {
    public AsrAnswer(BleDeviceManager bleDeviceManager) {
        // Registration happens in the constructor, so building an instance is enough to attach it
        // to the manager.
        bleDeviceManager.registerDeviceHandler(this);
    }

    @Override
    public short getIdentifierOpcode() {
        return PacketCodec.Opcode.ACCELEROMETER_OPCODE_IDENTIFIER.code;
    }

    @Override
    public short getRequestOpcode() {
        return PacketCodec.Opcode.ACCELEROMETER_OPCODE_REQUEST.code;
    }

    @Override
    public short getReplyOpcode() {
        return PacketCodec.Opcode.ACCELEROMETER_OPCODE_REPLY.code;
    }

    @Override
    public short getNotificationOpcode() {
        return PacketCodec.Opcode.ACCELEROMETER_OPCODE_NOTIFICATION.code;
    }

    @Override
    public void onReply(PacketCodec.Reply packetHeader, byte[] body) {
        AppLogger.debug("BLE", "Accelerometer reply function:" + packetHeader.function + " result:" + packetHeader.result + " len:" + packetHeader.length + " data:<" + HexUtils.toHex(body) + ">");
    }

    @Override
    public void onNotification(PacketCodec.Notification packetHeader, byte[] body) {
        AppLogger.debug("BLE", "Accelerometer notification function:" + packetHeader.function + " len:" + packetHeader.length + " data:<" + HexUtils.toHex(body) + ">");
        // Function code 2 is shared by several DeviceFunction constants. This comparison alone
        // decides whether the body is parsed as samples; notifications with other functions are
        // only logged.
        if (packetHeader.function == PacketCodec.DeviceFunction.FUNC_CODE_MONITOR_VALUES.code) {
            List<PacketCodec.AxisSample> samples = parseSamples(body);
            for(PacketCodec.AxisSample sample : samples) {
                AppLogger.debug("BLE", "x: " + sample.axisX + " y: " + sample.axisY + " z: " + sample.axisZ);
            }
        }
    }

    /**
     * Splits the body into consecutive six-byte samples. An empty body gives an empty list, and a
     * body whose length isn't a multiple of six makes readSample throw BufferUnderflowException on
     * the trailing bytes.
     */
    private List<PacketCodec.AxisSample> parseSamples(byte[] body) {
        List<PacketCodec.AxisSample> result = new ArrayList<>();
        ByteBuffer packet = ByteBuffer.wrap(body);
        while (packet.hasRemaining()) {
            result.add(PacketCodec.readSample(packet));
        }
        return result;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
