/*
 * Contract for a device feature: four opcode getters, start/stop hooks, and callbacks for decoded
 * replies and notifications with their raw payload bytes.
 */
package com.torlelia.android.vi.device.sensor;

import com.torlelia.android.vi.device.PacketCodec;

public interface FeatureHandler {
  short getIdentifierOpcode();

  short getRequestOpcode();

  short getReplyOpcode();

  short getNotificationOpcode();

  void onStart();

  void onStop();

  void onReply(PacketCodec.Reply replyPayload, byte[] data);

  void onNotification(PacketCodec.Notification notificationPayload, byte[] data);

}
