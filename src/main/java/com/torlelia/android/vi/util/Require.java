/*
 * Returns its argument unchanged, and throws a NullPointerException with no message when it is
 * null.
 */
package com.torlelia.android.vi.util;

public class Require {
    public static <T> T requireNonNull(T obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }
}
