package com.torlelia.android.vi.util;

public class UnsignedShortUtils {

    /**
     * Cast unsigned short into an int.
     *
     * @param unsignedShort Input unsigned short (decode to an integer).
     * @return Integer value.
     */
    public static int toUnsignedShort(final int unsignedShort) {
        // Keeps the low 16 bits: -1 (0xFFFFFFFF) gives 65535 and 0x12345 gives 0x2345.
        return unsignedShort & 0xFFFF;
    }
}
