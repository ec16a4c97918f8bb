/*
 * Keeps track of which ears the earbuds are in and sends proximity settings to the device. The
 * constructor registers the handler with the device manager. Replies to the ear query and all
 * proximity notifications decode the first payload byte into an EarPosition. That value is cached
 * and also posted on the event bus as a ProximityState. requestEarQuery asks for a reply, and
 * onStop clears the cache so that getEarPosition returns null until the next reply or
 * notification.
 */
package com.torlelia.android.vi.device.sensor;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.TorleLiaCommands;
import com.torlelia.android.vi.device.ProximityState;
import com.torlelia.android.vi.device.PacketCodec.DataFlag;
import com.torlelia.android.vi.device.PacketCodec.DeviceFunction;
import com.torlelia.android.vi.device.PacketCodec.Notification;
import com.torlelia.android.vi.device.PacketCodec.Opcode;
import com.torlelia.android.vi.device.PacketCodec.Reply;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.Settings;
import com.torlelia.android.vi.util.HexUtils;

import javax.inject.Provider;

public class ProximityHandler implements FeatureHandler {
    private final Provider<BleDeviceManager> deviceProvider;
    private final EventBus eventBus;
    /**
     * Holds null until the first ear-query reply or notification arrives, and again after onStop.
     */
    private EarPosition earPosition;

    public ProximityHandler(Provider<BleDeviceManager> deviceProvider, EventBus eventBus) {
        this.deviceProvider = deviceProvider;
        this.eventBus = eventBus;
        // Calls get() on the provider during construction, so a device manager must be available
        // as soon as this handler is built.
        deviceProvider.get().registerDeviceHandler(this);
    }

    @Override
    public short getIdentifierOpcode() {
        return Opcode.PROXIMITY_OPCODE_IDENTIFIER.code;
    }

    @Override
    public short getRequestOpcode() {
        return Opcode.PROXIMITY_OPCODE_REQUEST.code;
    }

    @Override
    public short getReplyOpcode() {
        return Opcode.PROXIMITY_OPCODE_REPLY.code;
    }

    @Override
    public short getNotificationOpcode() {
        return Opcode.PROXIMITY_OPCODE_NOTIFICATION.code;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        this.earPosition = null;
    }

    @Override
    public void onReply(Reply reply, byte[] payload) {
        AppLogger.debug("BLE", "Proximity reply function:" + reply.function + " result:" + reply.result + " len:" + reply.length + " data:<" + HexUtils.toHex(payload) + ">");
        // For each branch, payload must hold at least one byte, or two for the settings branches.
        // Replies with any other function code, or with an unrecognised flag, are only logged.
        if (reply.function == DeviceFunction.FUNC_CODE_IN_OUT_EAR_QUERY.code) {
            this.earPosition = resolveEarPosition(payload[0]);
            // The log text says a notification is being sent, but the event was already posted
            // inside resolveEarPosition.
            AppLogger.verbose("BLE", "Sending proximity notification: " + this.earPosition);
        } else if (reply.function == DeviceFunction.FUNC_CODE_PROXIMITY_SETTINGS.code && payload[0] == DataFlag.DATA_FLAG_REMOVE_EARBUD_SETTING.code) {
            // For example, payload {flag, 2} logs "Removed earbud 2". The byte is widened as a
            // signed value, so 0xFF would print as -1.
            AppLogger.verbose("BLE", "Removed earbud " + ((int) payload[1]));
        } else if (reply.function == DeviceFunction.FUNC_CODE_PROXIMITY_SETTINGS.code && payload[0] == DataFlag.DATA_FLAG_ANSWER_CALL.code) {
            // Anything other than exactly 1 in the second byte is logged as false.
            AppLogger.verbose("BLE", "Insert earbud to answer call " + (payload[1] == (byte) 1));
        }
    }

    @Override
    public void onNotification(Notification notification, byte[] payload) {
        AppLogger.debug("BLE", "Proximity notification function:" + notification.function + " len:" + notification.length + " data:<" + HexUtils.toHex(payload) + ">");
        // The function code is not checked, so every notification on this opcode is read as an ear
        // position.
        this.earPosition = resolveEarPosition(payload[0]);
        AppLogger.verbose("BLE", "Sending proximity notification: " + this.earPosition);
    }

    public void requestEarQuery() {
        // Sends an ear query with an empty payload. The answer comes back through onReply and
        // updates earPosition there.
        this.deviceProvider.get().sendCommand(TorleLiaCommands.newCommandBuffer(this, DeviceFunction.FUNC_CODE_IN_OUT_EAR_QUERY.code, 0).array());
    }

    public void sendRemoveEarbudSetting(Settings.RemoveEarbudAction action) {
        // The payload length of 2 matches the two single-byte puts: the remove-earbud flag, then
        // the action's value.
        this.deviceProvider.get().sendCommand(TorleLiaCommands.newCommandBuffer(this, DeviceFunction.FUNC_CODE_PROXIMITY_SETTINGS.code, 2).put(DataFlag.DATA_FLAG_REMOVE_EARBUD_SETTING.code).put(action.value).array());
    }

    /**
     * Posts an event on every decode, even when the position has not changed since the last one.
     */
    private EarPosition resolveEarPosition(byte position) {
        EarPosition result = EarPosition.fromCode(position);
        this.eventBus.post(new ProximityState(result));
        return result;
    }

    public EarPosition getEarPosition() {
        return this.earPosition;
    }

    /**
     * The codes use bit 1 for left and bit 2 for right, with 3 as their union. fromCode still
     * matches whole values only.
     */
    public enum EarPosition {
        NONE(0),
        LEFT_EAR(1),
        RIGHT_EAR(2),
        BOTH_EARS(3);

        public final byte code;

        private EarPosition(int code) {
            this.code = (byte) code;
        }

        /**
         * Uses a linear scan over the four constants. Any code not listed, for example 7 or -1,
         * falls back to NONE instead of failing.
         */
        public static EarPosition fromCode(byte code) {
            EarPosition[] positions = values();
            for (EarPosition checkPosition : positions) {
                if (checkPosition.code == code) {
                    return checkPosition;
                }
            }
            return NONE;
        }
    }
}
