/*
 * Single-method contract that turns a value into another value of the same type.
 */
package com.torlelia.android.vi.convert;

public interface Converter2 <T> {
    T convert(T value);
}
