/*
 * Binding helpers for ViEditTextWithLabel that act on its inner EditText: text watchers, focus
 * reporting, whether typing is possible, text updates that put the cursor at the end, enabled
 * state, reading the text, and the label's error state. setOnFocusChange and setInputEnabled
 * together can make a field that reports focus but cannot be typed into.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torlelia.android.vi.widget.v2.ViEditTextWithLabel;

import java.util.Objects;

public class ViEditTextWithLabelBindingAdapter {

    public static void setTextWithListeners(ViEditTextWithLabel view,
                                            TextViewBindingAdapter.BeforeTextChanged before,
                                            TextViewBindingAdapter.OnTextChanged change,
                                            TextViewBindingAdapter.AfterTextChanged after,
                                            InverseBindingListener textChange) {
        // The watchers go on the inner EditText, so the inverse binding listener fires on the
        // user's edits there.
        TextViewBindingAdapter.setTextWatcher(view.getEditText(), before, change, after, textChange);
    }

    public static void setOnFocusChange(ViEditTextWithLabel view,
                                        View.OnFocusChangeListener listener,
                                        Boolean focused) {
        EditText editText = view.getEditText();
        // A focused value of false makes the field a tap target: input is disabled now, and focus
        // is dropped right after it is reported. null or true leaves input as it is.
        if (focused != null && !focused) {
            setInputEnabled(view, false);
        }
        // The listener receives the wrapper view, not the inner EditText, as the source.
        editText.setOnFocusChangeListener((v, hasFocus) -> notifyFocus(listener, view, focused, v, hasFocus));
    }

    private static void notifyFocus(View.OnFocusChangeListener listener, ViEditTextWithLabel view, Boolean focused, View v, boolean hasFocus) {
        // Only focus gain is reported; focus loss never reaches the listener.
        if (hasFocus) {
            listener.onFocusChange(view, true);
            if (focused != null && !focused) {
                v.clearFocus();
            }
        }
    }

    public static void setInputEnabled(ViEditTextWithLabel editText, boolean enabled) {
        EditText editTextIn = editText.getEditText();
        // This only hides the cursor, the long-press menu and the soft keyboard on focus. The
        // EditText stays enabled and can still take focus.
        editTextIn.setLongClickable(enabled);
        editTextIn.setCursorVisible(enabled);
        editTextIn.setShowSoftInputOnFocus(enabled);
    }

    // Only replaces the text when it differs and then moves the cursor to the end
    public static void setTextIfChanged(ViEditTextWithLabel editText, CharSequence text) {
        // Equal text is skipped, so the watchers are not triggered and the cursor is not moved on
        // a rebind with the same value.
        if (!Objects.equals(text, editText.getText())) {
            editText.setText(text);
            if (text != null) {
                // The cursor is placed after the last character; for example, "hello" puts it at
                // 5. Null text leaves the selection alone.
                editText.getEditText().setSelection(text.length());
            }
        }
    }

    public static void setEditTextEnabled(ViEditTextWithLabel editText, boolean enabled) {
        EditText editTextIn = editText.getEditText();
        editTextIn.setEnabled(enabled);
    }

    public static String getTextValue(ViEditTextWithLabel editText) {
        // Reads the inner EditText directly and converts its content to a String.
        return editText.getEditText().getText().toString();
    }

    public static void setLabelState(ViEditTextWithLabel editText, boolean error) {
        if (error) {
            editText.setError();
        } else {
            editText.clearError();
        }

    }
}
