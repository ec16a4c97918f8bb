/*
 * Collects identity and diagnostic data from the headset and publishes or records it.
 * queryDeviceInfo sends empty-payload queries, and the answers arrive one per reply in onReply.
 * The MAC address and firmware version accumulate in a ViDevice that is posted to the EventBus
 * once both are present. Six prompt-partition readings accumulate in a map that is sent to
 * analytics. Error notifications become analytics events.
 */
package com.torlelia.android.vi.device.sensor;

import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.DeviceType;
import com.torlelia.android.vi.device.TorleLiaCommands;
import com.torlelia.android.vi.device.PacketCodec;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.ViDevice;
import com.torlelia.android.vi.util.HexUtils;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DeviceInfoFeature implements FeatureHandler {
  private final BleDeviceManager device;
  private final com.google.common.eventbus.EventBus eventBus;
  /**
   * Replaced with a fresh ViDevice after each post, so the two fields are gathered again from
   * scratch for the next publication.
   */
  private ViDevice viDevice;
  private final AnalyticsManager analytics;
  /**
   * Filled by the two prompt replies, three keys each. It is never cleared, so once all six keys
   * exist every later reply logs it to analytics again.
   */
  private Map<String, String> partitions = new HashMap<>();

  public DeviceInfoFeature(BleDeviceManager deviceManager, com.google.common.eventbus.EventBus eventBus, AnalyticsManager analytics) {
    this.device = deviceManager;
    this.eventBus = eventBus;
    this.viDevice = new ViDevice();
    this.analytics = analytics;
    deviceManager.registerDeviceHandler(this);
  }

  @Override
  public short getIdentifierOpcode() {
    return PacketCodec.Opcode.DEVICE_INFO_OPCODE_IDENTIFIER.code;
  }

  @Override
  public short getRequestOpcode() {
    return PacketCodec.Opcode.DEVICE_INFO_OPCODE_REQUEST.code;
  }

  @Override
  public short getReplyOpcode() {
    return PacketCodec.Opcode.DEVICE_INFO_OPCODE_REPLY.code;
  }

  @Override
  public short getNotificationOpcode() {
    return PacketCodec.Opcode.DEVICE_INFO_OPCODE_NOTIFICATION.code;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onStop() {

  }

  @Override
  public void onReply(PacketCodec.Reply replyPayload, byte[] data) {
    AppLogger.debug("BLE", "Device info reply function:" + replyPayload.function + " result:" + replyPayload.result + " len:" + replyPayload.length + " data:<" + HexUtils.toHex(data) + ">");

    // Replies are routed by mapping the raw function code through the external FunctionCode enum.
    // Codes without a case only fall through to the partition check and flush below.
    switch (com.calterex.gaia.library.GaiaCommands.FunctionCode.fromCode(replyPayload.function)) {
      case FUNC_CODE_MAC_ADDRESS_QUERY:
        viDevice.setMacAddress(HexUtils.toHex(data));
        break;
      case FUNC_CODE_NECKBAND_FW_VERSION:
        // Each byte is read as unsigned and printed as at least two decimal digits, joined by
        // dots. For example, bytes 0x01 0x0A 0xFF give "01.10.255".
        StringBuilder version = new StringBuilder(data.length);
        for (byte b : data) {
          if (version.length() != 0) version.append('.');
          version.append(String.format(Locale.US, "%02d", toUnsigned(b)));
        }
        viDevice.setFirmwareVersion(version.toString());
        AppLogger.debug("BLE", "Neckband Firmware version " + version);
        break;
      case FUNC_CODE_MODE_CUMULATIVE_TIMES_QUERY:
        // five counters, read but not used
        ByteBuffer timesBuffer = ByteBuffer.wrap(data);
        timesBuffer.getShort();
        timesBuffer.getShort();
        timesBuffer.getShort();
        timesBuffer.getShort();
        timesBuffer.getShort();
        break;
      case FUNC_CODE_NECKBAND_UNBOXING_STAGE:
        AppLogger.debug("BLE", "unboxing stage " + data[0]);
        break;
      case FUNC_CODE_NECKBAND_PROMPTS1_3:
        // Each partition is two unsigned bytes shown as "a:b", e.g. 0x01 0xC8 gives "1:200". Each
        // of the two prompt replies needs at least six bytes.
        partitions.put("partition1", toUnsigned(data[0]) + ":" + toUnsigned(data[1]));
        partitions.put("partition2", toUnsigned(data[2]) + ":" + toUnsigned(data[3]));
        partitions.put("partition3", toUnsigned(data[4]) + ":" + toUnsigned(data[5]));
        break;
    case FUNC_CODE_NECKBAND_PROMPTS3_6:
        partitions.put("partition4", toUnsigned(data[0]) + ":" + toUnsigned(data[1]));
        partitions.put("partition5", toUnsigned(data[2]) + ":" + toUnsigned(data[3]));
        partitions.put("partition6", toUnsigned(data[4]) + ":" + toUnsigned(data[5]));
        break;
      case FUNC_CODE_NECKBAND_API_LEVEL:
        AppLogger.debug("BLE", "NB API Level " + data[0]);
        break;
    }
    // Fires only once both prompt replies have arrived, since each adds three distinct keys.
    if(partitions.size() == 6) {
      analytics.logPartitions(partitions);
    }

    // Runs after every reply, so whichever of the MAC and firmware replies arrives second triggers
    // the post.
    flushDevice();
  }

  private void flushDevice() {
    // Both getters return Optionals. Posting waits until each is present, so a device with only
    // one field set is never published.
    if (viDevice.getMacAddress().isPresent() && viDevice.getFirmwareVersion().isPresent()) {
      eventBus.post(viDevice);
      viDevice = new ViDevice(); //dispose of old one
    }

  }

  @Override
  public void onNotification(PacketCodec.Notification notificationPayload, byte[] data) {
    AppLogger.debug("BLE", "Device info notification function:" + notificationPayload.function + " len:" + notificationPayload.length + " data:<" + HexUtils.toHex(data) + ">");
    if (notificationPayload.function == com.calterex.gaia.library.GaiaCommands.FunctionCode.FUNC_CODE_ERROR_EVENT.code) {
      AppLogger.debug("BLE", "Device Info error data " + HexUtils.toHex(data));
      reportError(data);
    } else if (notificationPayload.function == com.calterex.gaia.library.GaiaCommands.FunctionCode.FUNC_CODE_DEBUG_DATA.code) {
      AppLogger.debug("BLE", "Device Info debug data " + HexUtils.toHex(data));
    }
  }

  public void queryDeviceInfo() {
    // The zero payload length means these are bare queries. Their answers come back asynchronously
    // through onReply.
    device.sendCommand(TorleLiaCommands.newCommandBuffer(this, com.calterex.gaia.library.GaiaCommands.FunctionCode.FUNC_CODE_MAC_ADDRESS_QUERY.code, 0).array());
    device.sendCommand(TorleLiaCommands.newCommandBuffer(this, com.calterex.gaia.library.GaiaCommands.FunctionCode.FUNC_CODE_NECKBAND_FW_VERSION.code, 0).array());

    // NECKBAND_DV2_HR is checked first, so if both types are connected only the prompt queries are
    // sent, not the API-level query.
    if(device.isConnected(DeviceType.NECKBAND_DV2_HR)){
      device.sendCommand(TorleLiaCommands.newCommandBuffer(this, com.calterex.gaia.library.GaiaCommands.FunctionCode.FUNC_CODE_NECKBAND_PROMPTS1_3.code, 0).array());
      device.sendCommand(TorleLiaCommands.newCommandBuffer(this, com.calterex.gaia.library.GaiaCommands.FunctionCode.FUNC_CODE_NECKBAND_PROMPTS3_6.code, 0).array());
    } else if(device.isConnected(DeviceType.ONE_MORE_BLE)){
      device.sendCommand(TorleLiaCommands.newCommandBuffer(this, com.calterex.gaia.library.GaiaCommands.FunctionCode.FUNC_CODE_NECKBAND_API_LEVEL.code, 0).array());
    }
  }

  /**
   * The whole payload is sent as a hex string under the "status" key of a "Device Info" analytics
   * event.
   */
  private void reportError(byte[] data) {
    Map<String, String> errorParams = new HashMap<>();
    errorParams.put("status", HexUtils.toHex(data));
    analytics.logEvent("Device Info", errorParams);
  }

  /**
   * Masks off sign extension, so byte -1 (0xFF) becomes 255 rather than -1.
   */
  public static short toUnsigned(byte b) {
    return (short) (b & 0xFF);
  }
}
