package com.torlelia.android.vi.util;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;

public class HexUtils {

    private final static char[] hexDigits = "0123456789ABCDEF".toCharArray();

    /**
     * Convert array of bytes into a hexadecimal representation string.
     *
     * @param bytes Buffer to process.
     * @return Hexadecimal string.
     */
    public static String toHex(byte[] bytes) {
        // Two uppercase characters per byte: {0x0A, 0xFF} gives "0AFF", and an empty array gives
        // "".
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // The mask stops sign extension, so byte -1 becomes 255 and both indices stay within 0
            // to 15.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexDigits[v >>> 4];
            hexChars[j * 2 + 1] = hexDigits[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Build a byte array representation of a hex string. Each pair of hex characters will be a byte.
     *
     * @param hex The string representation of a hex number
     * @return byte[] with the representation of the hex string
     */

    public static byte[] toBytes(String hex) {
        return okio.ByteString.decodeHex(hex).toByteArray();
    }

    /**
     * Get directory for file logging.
     *
     * @param context Context to query.
     * @return Logger directory.
     */
    public static File getLogsDir(final @NonNull Context context) {
        // Points to "logs" under the app files directory; the directory is not created here.
        return new File(context.getFilesDir().getAbsolutePath() + "/logs");
    }

}
