package com.torlelia.android.rawdata;

public class RawDataParser {
    static {
        // Runs once when the class loads; if it fails, later uses throw NoClassDefFoundError.
        System.loadLibrary("raw-data-parser");
    }

    public native Object parse(byte[] binaryStream);
}
