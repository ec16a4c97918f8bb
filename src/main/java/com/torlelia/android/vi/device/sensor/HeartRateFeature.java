/*
 * Turns heart-rate notifications from the headset into HeartRateEvents on the EventBus. The
 * constructor registers the instance with the manager. onNotification reads flagged fields until
 * the payload ends, keeping the last heart-rate value and sensor state it sees. It then posts one
 * event whose accuracy level is derived from that state. Replies are only logged.
 */
package com.torlelia.android.vi.device.sensor;

import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.PacketCodec;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.util.HexUtils;
import com.torlelia.vi.training.events.hardware.HeartRateEvent;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.data.transfer.stats.HeartRateMonitorState;

import java.nio.ByteBuffer;

public class HeartRateFeature implements FeatureHandler {
  private final com.google.common.eventbus.EventBus eventBus;

  public HeartRateFeature(BleDeviceManager deviceManager, com.google.common.eventbus.EventBus eventBus) {
    this.eventBus = eventBus;
    deviceManager.registerDeviceHandler(this);
  }

  @Override
  public short getIdentifierOpcode() {
    return PacketCodec.Opcode.HEART_RATE_OPCODE_IDENTIFIER.code;
  }

  @Override
  public short getRequestOpcode() {
    return PacketCodec.Opcode.HEART_RATE_OPCODE_REQUEST.code;
  }

  @Override
  public short getReplyOpcode() {
    return PacketCodec.Opcode.HEART_RATE_OPCODE_REPLY.code;
  }

  @Override
  public short getNotificationOpcode() {
    return PacketCodec.Opcode.HEART_RATE_OPCODE_NOTIFICATION.code;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onStop() {

  }

  @Override
  public void onReply(PacketCodec.Reply replyPayload, byte[] data) {
    AppLogger.debug("BLE", "HR reply function:" + replyPayload.function + " result:" + replyPayload.result + " len:" + replyPayload.length + " data:<" + HexUtils.toHex(data) + ">");
  }

  @Override
  public void onNotification(PacketCodec.Notification notificationPayload, byte[] data) {
    AppLogger.debug("BLE", "HR notification function:" + notificationPayload.function + " len:" + notificationPayload.length + " data:<" + HexUtils.toHex(data) + ">");
    if (notificationPayload.function == PacketCodec.DeviceFunction.FUNC_CODE_MONITOR_VALUES.code) {
      ByteBuffer buf = ByteBuffer.wrap(data);
      // -1 marks "no value seen". A real value is an unsigned byte from 0 to 255, so it can never
      // equal the marker.
      int hrValue = -1;
      // Stays UNKNOWN when the payload has no state flag, which leads to INVALID accuracy below.
      HeartRateMonitorState state = HeartRateMonitorState.UNKNOWN;
      while (buf.hasRemaining()) {
        byte flag = buf.get();
        if (flag == PacketCodec.DataFlag.DATA_FLAG_MONITOR_VALUES.code) {
          // The byte is read as unsigned, so 0xB4 gives 180 rather than -76. A later value flag in
          // the same payload overwrites this one.
          int unsigned = com.google.common.primitives.UnsignedBytes.toInt(buf.get());
          hrValue = unsigned;
        } else if (flag == PacketCodec.DataFlag.DATA_FLAG_MONITORED_HEART_RATE_STATE.code) {
          // A state flag is followed by one byte, converted through
          // HeartRateMonitorState.valueOf(byte).
          state = HeartRateMonitorState.valueOf(buf.get());
          AppLogger.debug("BLE", "HR Monitor Sensor State: " + state);
        } else {
          AppLogger.error("BLE", "Encountered an unknown flag " + flag + ", skipping.");
          // Returning here skips the post entirely, even if a heart-rate value was already read
          // earlier in this payload.
          return;
        }
      }
      // An event is posted only when the payload carried a value; a payload with only a state flag
      // posts nothing.
      if (hrValue != -1) {
        // Maps the state to an accuracy level: OK gives HIGH and SENSOR_POSITION gives MEDIUM.
        // Every other state, including UNKNOWN, keeps INVALID.
        AccuracyLevel desiredLevel = AccuracyLevel.INVALID;
        switch (state) {
          case OK:
            desiredLevel = AccuracyLevel.HIGH;
            break;
          case SENSOR_POSITION:
            desiredLevel = AccuracyLevel.MEDIUM;
            break;
        }
        eventBus.post(new HeartRateEvent(hrValue, desiredLevel, state));
      }
    }

  }
}
