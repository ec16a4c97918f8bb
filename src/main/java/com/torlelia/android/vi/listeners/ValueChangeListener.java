/*
 * Bridges a NumberPicker value change to a ValueChangeHandler. Each event is tagged with the int
 * position fixed at construction, so one handler can serve several pickers.
 */
package com.torlelia.android.vi.listeners;

import android.widget.NumberPicker;

public final class ValueChangeListener implements NumberPicker.OnValueChangeListener {
    final ValueChangeHandler handler;
    final int position;

    public interface ValueChangeHandler {
        void onValueChanged(int i, NumberPicker numberPicker, int i2, int i3);
    }

    public ValueChangeListener(ValueChangeHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The picker and its old and new values are passed on unchanged, after the stored
        // position.
        this.handler.onValueChanged(this.position, picker, oldVal, newVal);
    }
}
