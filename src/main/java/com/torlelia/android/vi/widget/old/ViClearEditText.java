package com.torlelia.android.vi.widget.old;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text field of the old widget set. Listeners registered through EditTextWatcher get the whole
 * text on every change.
 */
public class ViClearEditText extends AppCompatEditText {

    public interface OnTextChangedListener {
        void onTextChanged(EditText view, String text);
    }

    public ViClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
