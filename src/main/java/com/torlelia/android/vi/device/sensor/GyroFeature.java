/*
 * Decodes motion-sensor notifications from the headset into axis samples, which are only written
 * to the debug log. The constructor registers the instance with the manager. onNotification reads
 * a flag byte, then the data that flag introduces, until the payload ends. Replies are only
 * logged, and onStart and onStop do nothing.
 */
package com.torlelia.android.vi.device.sensor;

import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.PacketCodec;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.util.HexUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class GyroFeature implements FeatureHandler {

  public GyroFeature(BleDeviceManager deviceManager) {
    deviceManager.registerDeviceHandler(this);
  }

  @Override
  public short getIdentifierOpcode() {
    return PacketCodec.Opcode.GYRO_OPCODE_IDENTIFIER.code;
  }

  @Override
  public short getRequestOpcode() {
    return PacketCodec.Opcode.GYRO_OPCODE_REQUEST.code;
  }

  @Override
  public short getReplyOpcode() {
    return PacketCodec.Opcode.GYRO_OPCODE_REPLY.code;
  }

  @Override
  public short getNotificationOpcode() {
    return PacketCodec.Opcode.GYRO_OPCODE_NOTIFICATION.code;
  }

  @Override
  public void onReply(PacketCodec.Reply replyPayload, byte[] data) {
    AppLogger.debug("BLE", "Gyro reply function:" + replyPayload.function + " result:" + replyPayload.result + " len:" + replyPayload.length + " data:<" + HexUtils.toHex(data) + ">");
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onStop() {

  }

  @Override
  public void onNotification(PacketCodec.Notification notificationPayload, byte[] data) {
    AppLogger.debug("BLE", "Gyro notification function:" + notificationPayload.function + " len:" + notificationPayload.length + " data:<" + HexUtils.toHex(data) + ">");
    // Other notification function codes produce only the debug line above.
    if (notificationPayload.function == PacketCodec.DeviceFunction.FUNC_CODE_MONITOR_VALUES.code) {
      ByteBuffer buf = ByteBuffer.wrap(data);
      // Starts false and is updated by a compression flag that appears earlier in the same
      // payload.
      boolean compression = false;
      // One loop step per flag. For example, COMPRESSION, ENABLE, MONITOR_VALUES, then sample
      // bytes: compression is set, then the samples are read.
      while (buf.hasRemaining()) {
        byte flag = buf.get();
        if (flag == PacketCodec.DataFlag.DATA_FLAG_COMPRESSION.code) {
          // A compression flag is followed by exactly one byte. Only ENABLE turns compression on,
          // and any other value leaves it off.
          compression = PacketCodec.EnableState.fromByte(buf.get()) == PacketCodec.EnableState.ENABLE;
        } else if (flag == PacketCodec.DataFlag.DATA_FLAG_MONITOR_VALUES.code) {
          // readSamples consumes everything left in the buffer, so a monitor-values flag ends the
          // loop and no flag may follow it.
          List<PacketCodec.AxisSample> samples = readSamples(buf, compression);

          for (PacketCodec.AxisSample s : samples) {
            AppLogger.debug("BLE", "x: " + s.axisX + " y: " + s.axisY + " z: " + s.axisZ);
          }
        } else {
          // An unknown flag stops parsing, because its data length is unknown and later bytes
          // cannot be aligned.
          AppLogger.error("BLE", "Encountered an unknown flag " + flag + ", skipping.");
          return;
        }
      }
    }
  }

  // reads samples up to the end of the buffer; the compression flag is not applied
  private List<PacketCodec.AxisSample> readSamples(ByteBuffer buf, boolean compression) {
    List<PacketCodec.AxisSample> result = new ArrayList<>();

    while (buf.hasRemaining()) {
      // Each call advances the buffer by whatever PacketCodec.readSample consumes.
      result.add(PacketCodec.readSample(buf));
    }
    return result;
  }
}
