package com.torlelia.android.rawdata;

public class RawDataParser {
    /**
     * The native "raw-data-parser" library is not part of the build; its Java stand-in in stubs/
     * parses the packets instead.
     */
    private final NativeRawDataParser parser = new NativeRawDataParser();

    public Object parse(byte[] binaryStream) {
        return parser.parse(binaryStream);
    }
}
