/*
 * Bridges the data binding text-change callback to a TextChangeHandler. Each event is tagged with
 * the int position fixed at construction, so one handler can tell several text fields apart.
 */
package com.torlelia.android.vi.listeners;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextChangeListener implements TextViewBindingAdapter.OnTextChanged {
    final TextChangeHandler handler;
    final int position;

    public interface TextChangeHandler {
        void onTextChanged(int i, CharSequence charSequence, int i2, int i3, int i4);
    }

    public TextChangeListener(TextChangeHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The stored position goes first, followed by text, start, before and count in the order
        // the binding callback delivered them.
        this.handler.onTextChanged(this.position, text, start, before, count);
    }
}
