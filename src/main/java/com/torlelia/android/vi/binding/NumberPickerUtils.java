/*
 * Applies optional range, formatter and value settings to a NumberPicker, and a null argument
 * leaves that setting unchanged. It then uses reflection to clear the input filters on the
 * picker's private text field.
 */
package com.torlelia.android.vi.binding;

import android.text.InputFilter;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.torlelia.android.vi.log.AppLogger;

import java.lang.reflect.Field;

public class NumberPickerUtils {
    private static final String TAG = "com.torlelia.android.vi.h.cz";

    public static void configure(NumberPicker picker, Integer value, NumberPicker.Formatter formatter, Integer min, Integer max) {
        if (min != null) {
            picker.setMinValue(min);
        }
        if (max != null) {
            picker.setMaxValue(max);
        }
        if (formatter != null) {
            picker.setFormatter(formatter);
        }
        // The value is set after min and max so that it is taken against the new range.
        if (value != null) {
            picker.setValue(value);
        }

        removeInputFilters(picker);
    }

    private static void removeInputFilters(NumberPicker numberPicker) {
        try {
            // If the private field is missing or inaccessible, the exception is logged and the
            // picker keeps its filters.
            Field f = NumberPicker.class.getDeclaredField("mInputText");
            f.setAccessible(true);
            EditText inputText = (EditText) f.get(numberPicker);
            inputText.setFilters(new InputFilter[0]);
        } catch (NoSuchFieldException|IllegalAccessException e) {
            AppLogger.warnWithThrowable(TAG, "Could not workaround NumberPicker bug", e);
        }
    }
}
