/*
 * Reads battery reports from the BLE device, logs them and posts training events on the EventBus
 * for low levels. Replies carry a leading flag byte that selects level, voltage or percentage
 * parsing, and each is accepted only at its exact length. Notifications carry no flag. Whether
 * their first byte is a percentage or a level code depends on ONE_MORE_BLE support or on the
 * firmware version. That version starts absent and changes only through onViDevice.
 */
package com.torlelia.android.vi.device.sensor;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.common.base.Optional;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.DeviceType;
import com.torlelia.android.vi.device.PacketCodec.DataFlag;
import com.torlelia.android.vi.device.PacketCodec.DeviceFunction;
import com.torlelia.android.vi.device.PacketCodec.Notification;
import com.torlelia.android.vi.device.PacketCodec.Opcode;
import com.torlelia.android.vi.device.PacketCodec.Reply;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.util.DeviceInfo;
import com.torlelia.android.vi.util.HexUtils;
import com.torlelia.android.vi.models.data.access.ViDevice;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;

import java.nio.ByteBuffer;
import java.util.Locale;

public class BatteryFeature implements FeatureHandler {
    private final BleDeviceManager connection;
    private final EventBus eventBus;
    private Optional<String> firmwareVersion;

    public BatteryFeature(BleDeviceManager connection, EventBus eventBus) {
        this.connection = connection;
        this.eventBus = eventBus;
        firmwareVersion = Optional.absent();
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
        return Opcode.BATTERY_OPCODE_IDENTIFIER.code;
    }

    @Override
    public short getRequestOpcode() {
        return Opcode.BATTERY_OPCODE_REQUEST.code;
    }

    @Override
    public short getReplyOpcode() {
        return Opcode.BATTERY_OPCODE_REPLY.code;
    }

    @Override
    public short getNotificationOpcode() {
        return Opcode.BATTERY_OPCODE_NOTIFICATION.code;
    }

    @Override
    public void onReply(Reply reply, byte[] data) {
        AppLogger.debug("BLE", "Battery reply function:" + reply.function + " result:" + reply.result + " len:" + reply.length + " data:<" + HexUtils.toHex(data) + ">");
        ByteBuffer buf = ByteBuffer.wrap(data);
        // Reading the flag moves the buffer position to byte 1, where every handler starts.
        int flag = buf.get();
        // Lengths count the flag too: level and percentage need 2 bytes, and voltage needs 5 on
        // NECKBAND_DV2_HR (a 4-byte int) and 3 otherwise (a 2-byte short). A known flag with the
        // wrong length ends in the same error branch.
        if (flag == DataFlag.DATA_FLAG_BATTERY_LEVEL.code && data.length == 2) {
            handleBatteryLevel(buf);
        } else if (flag == DataFlag.DATA_FLAG_BATTERY_VOLTAGE.code &&
                data.length == (connection.supports(DeviceType.NECKBAND_DV2_HR) ? 5 : 3)) {
            handleVoltage(buf);
        } else if (flag == DataFlag.DATA_FLAG_BATTERY_PERCENTAGE.code && data.length == 2) {
            handlePercentage(buf);
        } else {
            AppLogger.error("BLE", "Encountered an unknown flag " + flag + ", skipping.");
        }
    }

    @Override
    public void onNotification(Notification notification, byte[] data) {
        AppLogger.debug("BLE", "Battery notification function:" + notification.function + " len:" + notification.length + " data:<" + HexUtils.toHex(data) + ">");

        if (notification.function == DeviceFunction.FUNC_CODE_BATTERY_NOTIFICATION.code) {
            ByteBuffer buf = ByteBuffer.wrap(data);
            if (firmwareVersion.isPresent() && DeviceInfo.compareVersions(firmwareVersion.get(), "02.02.02.18") >= 0 ||
                    connection.supports(DeviceType.ONE_MORE_BLE)) {
                handlePercentage(buf);
            } else {
                handleBatteryLevel(buf);
            }
        }
    }

    @Subscribe
    public void onViDevice(ViDevice device) {
        this.firmwareVersion = device.getFirmwareVersion();
    }

    /**
     * Only LOW and VERY_LOW carry a message key, so only they post a NamedTrainingEvent; HIGH is
     * only logged, and an unknown code only warned about.
     */
    private void handleBatteryLevel(ByteBuffer buf) {
        byte flag = buf.get();
        Optional<BatteryLevel> batteryLevel = BatteryLevel.fromCode(flag);
        if (batteryLevel.isPresent()) {
            BatteryLevel level = batteryLevel.get();
            if (level.message != null) {
                eventBus.post(new NamedTrainingEvent(level.message));
            }
            AppLogger.info("BLE", "Battery level is " + level);
        } else {
            AppLogger.warn("BLE", "Unknown battery level: " + flag);
        }
    }

    private void handleVoltage(ByteBuffer buf) {
        // NECKBAND_DV2_HR reports the voltage as a 32-bit value
        int volt = connection.supports(DeviceType.NECKBAND_DV2_HR) ? buf.getInt() : buf.getShort();
        // Divides by 1000 for the log, so a raw 3700 prints as 3.700; Locale.US keeps the dot as
        // the decimal separator.
        float voltage = volt / 1000f;
        AppLogger.info("BLE", String.format(Locale.US, "Battery voltage is %.3f", voltage));
    }

    private void handlePercentage(ByteBuffer buf) {
        // Logs the byte as a signed value, so payload bytes above 127 appear negative.
        AppLogger.info("BLE", "Battery percentage is " + buf.get());
    }

    private enum BatteryLevel {
        HIGH(1),
        LOW(2, "neckBandBatteryLow_LB"),
        VERY_LOW(3, "neckBandBatteryCritical_LB");

        public final byte code;
        public final String message;

        /**
         * Delegates with a null message, which handleBatteryLevel takes as no event to post.
         */
        BatteryLevel(int code) {
            this(code, null);
        }

        BatteryLevel(int code, String message) {
            this.code = (byte) code;
            this.message = message;
        }

        public static Optional<BatteryLevel> fromCode(byte code) {
            for (BatteryLevel level : values()) {
                if (level.code == code) {
                    return Optional.of(level);
                }
            }
            return Optional.absent();
        }
    }
}
