/*
 * Turns the TextWatcher callbacks into one listener call, made after each change with the watched
 * view and its whole current text; the before and after hooks do nothing.
 */
package com.torlelia.android.vi.widget.old;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextWatcher implements TextWatcher {
    private final EditText view;
    private final ViClearEditText.OnTextChangedListener listener;

    public EditTextWatcher(EditText view, ViClearEditText.OnTextChangedListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the full text, not just the changed range.
        listener.onTextChanged(view, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
