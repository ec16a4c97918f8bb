package com.torlelia.android.rawdata;

import java.nio.ByteBuffer;

/**
 * Stand-in for the native "raw-data-parser" library behind RawDataParser. It reads the raw-data
 * packets of the headset stand-in: a big-endian 16-bit header (packet index in the upper 15 bits,
 * the marker bit 0), a signal type byte (1 accelerometer, 2 PPG, 8 debug: the raw-data log types)
 * and big-endian 16-bit samples; accelerometer samples come as x, y, z. A gap in the packet index
 * fills the missing-packets signal with the number of packets lost.
 */
class NativeRawDataParser {
    private static final int API_VERSION = 1;

    private long lastPacketIndex = -1;

    ParsedRawDataJNI parse(byte[] packet) {
        ParsedRawDataJNI out = new ParsedRawDataJNI();
        out.apiVersion = API_VERSION;
        out.accSignal = new ParsedSignalDataJNI();
        out.ppgSignal = new ParsedSignalDataJNI();
        out.debugSignal = new ParsedSignalDataJNI();
        out.missingPacketsSignal = new ParsedSignalDataJNI();
        if (packet.length < 3 || (packet.length - 3) % 2 != 0) {
            return out;
        }
        ByteBuffer buffer = ByteBuffer.wrap(packet);
        long index = (buffer.getShort() & 0xFFFF) >>> 1;
        int type = buffer.get();
        ParsedSignalDataJNI signal;
        int dimension;
        if (type == 1) {
            signal = out.accSignal;
            dimension = 3;
        } else if (type == 2) {
            signal = out.ppgSignal;
            dimension = 1;
        } else if (type == 8) {
            signal = out.debugSignal;
            dimension = 1;
        } else {
            return out;
        }
        int values = buffer.remaining() / 2;
        if (values % dimension != 0) {
            return out;
        }
        signal.data = new double[values];
        for (int i = 0; i < values; i++) {
            signal.data[i] = buffer.getShort();
        }
        signal.dimension = dimension;
        signal.numOfSamples = values / dimension;
        signal.packetIndex = index;
        signal.isValid = true;
        if (lastPacketIndex >= 0 && index > lastPacketIndex + 1) {
            ParsedSignalDataJNI missing = out.missingPacketsSignal;
            missing.data = new double[]{index - lastPacketIndex - 1};
            missing.dimension = 1;
            missing.numOfSamples = 1;
            missing.packetIndex = index;
            missing.isValid = true;
        }
        lastPacketIndex = index;
        out.packetIndex = index;
        out.dataMode = type;
        out.isValid = true;
        return out;
    }
}
