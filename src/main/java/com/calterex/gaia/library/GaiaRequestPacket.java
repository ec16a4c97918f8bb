/*
 * Converts between a GaiaPacket and bytes laid out as a big-endian short vendor, a short command,
 * and the payload as all remaining bytes.
 */
package com.calterex.gaia.library;

import java.nio.ByteBuffer;

public class GaiaRequestPacket extends GaiaPacket {
    public GaiaRequestPacket(byte[] packet) {
        // A null packet throws here.
        parseHeader(packet, packet.length);
    }

    public GaiaRequestPacket(int vendor, int command, byte[] payload) {
        this(vendor, command);
        this.payload = payload;
    }

    public GaiaRequestPacket(int vendor, int command) {
        this.vendor = vendor;
        this.command = command;
    }

    private void parseHeader(byte[] packet, int length) {
        // Under 4 bytes, the packet keeps its defaults: vendor 0x7FFE, command 0 and a null
        // payload.
        if (packet.length < 4)
            return;

        ByteBuffer buffer = ByteBuffer.wrap(packet, 0, length);
        // getShort sign-extends, so a vendor word of FF FF is stored as -1.
        this.vendor = buffer.getShort();
        this.command = buffer.getShort();

        this.payload = new byte[buffer.remaining()];
        buffer.get(payload);
    }

    @Override
    public byte[] toBytes() {
        int payloadLength = (payload != null) ? payload.length : 0;
        // The output is exactly 4 bytes plus the payload, so a packet without a payload is 4 bytes
        // long.
        int length = 4 + payloadLength;

        ByteBuffer buffer = ByteBuffer.allocate(length)
                .putShort((short) vendor)
                .putShort((short) command);

        if (payload != null)
            buffer.put(payload);

        return buffer.array();
    }
}
