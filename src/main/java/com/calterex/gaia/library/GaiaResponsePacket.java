package com.calterex.gaia.library;

import java.nio.ByteBuffer;

public class GaiaResponsePacket extends GaiaPacket {
    public GaiaResponsePacket(byte[] packet) {
        parseHeader(packet, packet.length);
    }

    public GaiaResponsePacket(int vendor, int command, byte[] payload) {
        this(vendor, command);
        this.payload = payload;
    }

    public GaiaResponsePacket(int vendor, int command) {
        this.vendor = vendor;
        this.command = command;
    }

    /**
     * Needs at least 9 bytes. Vendor and command take four bytes, two more shorts and a byte are
     * skipped, and the payload is everything from byte 9 on.
     */
    private void parseHeader(byte[] packet, int length) {
        if (packet.length < 9)
            return;

        ByteBuffer buffer = ByteBuffer.wrap(packet, 0, length);
        this.vendor = buffer.getShort();
        this.command = buffer.getShort();
        // skip three header fields
        buffer.getShort();
        buffer.getShort();
        buffer.get();

        payload = new byte[buffer.remaining()];
        buffer.get(payload);
    }

    @Override
    public byte[] toBytes() {
        // The header is 9 bytes: vendor, command, a 16-bit payload length, a zero short and a zero
        // byte. A 2-byte payload gives 11 bytes.
        int payloadLength = (payload != null) ? payload.length : 0;
        int length = 9 + payloadLength;

        ByteBuffer buffer = ByteBuffer.allocate(length)
                .putShort((short) vendor)
                .putShort((short) command)
                .putShort((short) payloadLength)
                .putShort((short) 0)
                .put((byte) 0);

        if (payload != null)
            buffer.put(payload);

        return buffer.array();
    }
}
