/*
 * Turns a Unicode code point, including supplementary ones that need a surrogate pair, into a
 * string, and builds random strings from lowercase letters and digits.
 */
package com.torlelia.android.vi.util;

import java.util.Random;

public class StringUtils {
    public static String codePointToString(int codePoint) {
        char[] chars = Character.toChars(codePoint);
        return new String(chars);
    }

    /**
     * A count of zero or less yields an empty string.
     */
    public static String randomAlphanumeric(int count) {
        StringBuilder builder = new StringBuilder();
        String characters = "abcdefghijklmnopqrstuvwxyz1234567890";
        Random random = new Random();
        for (int index = 0; index < count; index++) {
            int character = random.nextInt(characters.length());
            builder.append(characters.charAt(character));
        }
        return builder.toString();
    }
}
