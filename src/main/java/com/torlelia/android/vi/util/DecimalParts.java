package com.torlelia.android.vi.util;

/**
 * Splits a value into its whole part and its first decimal digit.
 */
public class DecimalParts {
    /**
     * Truncates toward zero and keeps the sign in both parts, e.g. 3.75 gives {3, 7} and -2.5
     * gives {-2, -5}.
     */
    public static int[] splitDecimal(double value) {
        int[] result = new int[2];
        long wholePart = (long) value;
        result[0] = (int) wholePart;
        result[1] = (int) (value * 10 - wholePart * 10.0);
        return result;
    }
}
