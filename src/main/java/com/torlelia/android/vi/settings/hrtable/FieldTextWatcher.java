/*
 * Adapts Android's three-callback TextWatcher to a single listener call that reports which field
 * changed and its new value.
 */
package com.torlelia.android.vi.settings.hrtable;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Forwards every text change to the listener with the field's key and the full current text.
 */
public class FieldTextWatcher implements TextWatcher {
    private final String field;
    private final FieldChangeListener listener;

    public FieldTextWatcher(String field, FieldChangeListener listener) {
        this.field = field;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole text is sent, not just the changed span, so the listener can store the value
        // as it is. The call happens once per edit; typing three digits gives three calls.
        listener.onFieldChanged(field, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface FieldChangeListener {
        void onFieldChanged(String field, String value);
    }
}
