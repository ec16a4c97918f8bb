package com.torlelia.android.vi.widget.v2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button for the debug actions the screens offer; the bindings set its click listener.
 */
public class DebugActionButton extends AppCompatButton {

    public DebugActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
