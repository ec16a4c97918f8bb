/*
 * Lets the app switch four on/off settings on the connected headset and logs the device's answers.
 * The constructor registers the instance with the BleDeviceManager taken from the injected
 * provider. Each setter builds a command carrying one enable/disable byte under its own function
 * code and sends it through a newly resolved manager. Replies come back through onReply, which
 * logs the first payload byte for those same four function codes. Notifications are only logged,
 * and onStart and onStop do nothing.
 */
package com.torlelia.android.vi.device.sensor;

import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.TorleLiaCommands;
import com.torlelia.android.vi.device.PacketCodec;
import com.torlelia.android.vi.util.HexUtils;
import com.torlelia.android.vi.log.AppLogger;

import javax.inject.Provider;

public class DeviceConfigFeature implements FeatureHandler {
  /**
   * Kept as a provider and resolved again on every send, so each command goes to whatever manager
   * the provider returns at that moment.
   */
  private final Provider<BleDeviceManager> deviceProvider;

  public DeviceConfigFeature(Provider<BleDeviceManager> deviceProvider) {
    this.deviceProvider = deviceProvider;
    // Registration happens inside the constructor, so the provider must already be able to supply
    // a manager when this object is built.
    this.deviceProvider.get().registerDeviceHandler(this);
  }

  @Override
  public short getIdentifierOpcode() {
    return PacketCodec.Opcode.DEVICE_CONFIG_OPCODE_IDENTIFIER.code;
  }

  @Override
  public short getRequestOpcode() {
    return PacketCodec.Opcode.DEVICE_CONFIG_OPCODE_REQUEST.code;
  }

  @Override
  public short getReplyOpcode() {
    return PacketCodec.Opcode.DEVICE_CONFIG_OPCODE_REPLY.code;
  }

  @Override
  public short getNotificationOpcode() {
    return PacketCodec.Opcode.DEVICE_CONFIG_OPCODE_NOTIFICATION.code;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onStop() {

  }

  @Override
  public void onReply(PacketCodec.Reply replyPayload, byte[] data) {
    AppLogger.debug("BLE", "Vibration reply function:" + replyPayload.function + " result:" + replyPayload.result + " len:" + replyPayload.length + " data:<" + HexUtils.toHex(data) + ">");
    // For each of the four recognised function codes only data[0] is logged, so those replies need
    // at least one payload byte or the read throws ArrayIndexOutOfBoundsException. Any other
    // function code gets only the debug line above.
    if (replyPayload.function == PacketCodec.DeviceFunction.FUNC_CODE_VIBRATION_SETTING.code) {
      AppLogger.verbose("BLE", "Vibration enabled: " + data[0]);
    } else if (replyPayload.function == PacketCodec.DeviceFunction.FUNC_CODE_BASS_BOOST_SETTING.code) {
      AppLogger.verbose("BLE", "Bass Boost enabled: " + data[0]);
    } else if (replyPayload.function == PacketCodec.DeviceFunction.FUNC_CODE_GOOGLE_NOW_ACTIVATION.code) {
      AppLogger.verbose("BLE", "Ok Google enabled: " + data[0]);
    } else if (replyPayload.function == PacketCodec.DeviceFunction.FUNC_CODE_THIRD_PARTY_MODE.code) {
      AppLogger.verbose("BLE", "Third Party Mode enabled: " + data[0]);
    }
  }

  @Override
  public void onNotification(PacketCodec.Notification notificationPayload, byte[] data) {
    AppLogger.debug("BLE", "Vibration notification function:" + notificationPayload.function + " len:" + notificationPayload.length + " data:<" + HexUtils.toHex(data) + ">");
  }

  public void setVibrationEnabled(boolean isVibrationEnabled) {
    // The payload length of 1 given to newCommandBuffer matches the single byte put next. array()
    // then hands the buffer's backing array to the manager.
    byte[] buffer = TorleLiaCommands.newCommandBuffer(this, PacketCodec.DeviceFunction.FUNC_CODE_VIBRATION_SETTING.code, 1)
      .put((isVibrationEnabled ? PacketCodec.EnableState.ENABLE : PacketCodec.EnableState.DISABLE).value)
      .array();

    deviceProvider.get().sendCommand(buffer);
  }

  public void setBassBoostEnabled(boolean isVibrationEnabled) {
    // Same one-byte pattern as the vibration setter, but the byte comes from
    // PacketCodec.EnabledState (ENABLED/DISABLED) rather than EnableState.
    byte[] buffer = TorleLiaCommands.newCommandBuffer(this, PacketCodec.DeviceFunction.FUNC_CODE_BASS_BOOST_SETTING.code, 1)
      .put((isVibrationEnabled ? PacketCodec.EnabledState.ENABLED : PacketCodec.EnabledState.DISABLED).value)
      .array();

    deviceProvider.get().sendCommand(buffer);
  }

  public void setThirdPartyModeEnabled(boolean isVibrationEnabled) {
    // Identical to the vibration setter apart from the function code.
    byte[] buffer = TorleLiaCommands.newCommandBuffer(this, PacketCodec.DeviceFunction.FUNC_CODE_THIRD_PARTY_MODE.code, 1)
      .put((isVibrationEnabled ? PacketCodec.EnableState.ENABLE : PacketCodec.EnableState.DISABLE).value)
      .array();

    deviceProvider.get().sendCommand(buffer);
  }

  public void setOkGoogleEnabled(boolean isVibrationEnabled) {
    // Identical to the vibration setter apart from the activation function code.
    byte[] buffer = TorleLiaCommands.newCommandBuffer(this, PacketCodec.DeviceFunction.FUNC_CODE_GOOGLE_NOW_ACTIVATION.code, 1)
      .put((isVibrationEnabled ? PacketCodec.EnableState.ENABLE : PacketCodec.EnableState.DISABLE).value)
      .array();

    deviceProvider.get().sendCommand(buffer);
  }
}
