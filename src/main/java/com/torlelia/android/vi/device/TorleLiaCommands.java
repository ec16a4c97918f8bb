package com.torlelia.android.vi.device;

import com.torlelia.android.vi.device.sensor.FeatureHandler;

import java.nio.ByteBuffer;

/**
 * Builds the command packets sent to the headset: the feature's request header, the function
 * byte and the payload length, followed by the payload.
 */
public class TorleLiaCommands {

    /**
     * Returns a buffer holding the 4-byte request header, positioned for exactly length payload
     * bytes.
     */
    public static ByteBuffer newCommandBuffer(FeatureHandler handler, byte function, int length) {
        return PacketCodec.writeRequest(ByteBuffer.allocate(4 + length),
                new PacketCodec.Request(handler.getRequestOpcode(), function, length));
    }

    /**
     * Sets how often the feature notifies (milliseconds) and after how many minutes without a
     * change it stops.
     */
    public static byte[] buildConfigCommand(FeatureHandler handler, short updatePeriodMs, byte timeoutMin) {
        return newCommandBuffer(handler, PacketCodec.DeviceFunction.FUNC_CODE_CONFIGURE_MONITORING_PARAMETERS.code, 5)
                .put(PacketCodec.DataFlag.DATA_FLAG_NOTIFICATION_UPDATE_PERIOD_MS.code)
                .putShort(updatePeriodMs)
                .put(PacketCodec.DataFlag.DATA_FLAG_NOTIFICATION_TIMEOUT_MIN.code)
                .put(timeoutMin)
                .array();
    }

    /**
     * Switches the feature's value notifications on or off.
     */
    public static byte[] buildMonitoringCommand(FeatureHandler handler, boolean enable) {
        return newCommandBuffer(handler, PacketCodec.DeviceFunction.FUNC_CODE_ENABLE_STATUS_MONITORING.code, 1)
                .put((enable ? PacketCodec.EnableState.ENABLE : PacketCodec.EnableState.DISABLE).value)
                .array();
    }
}
