/*
 * Turns a View click into a ClickHandler callback tagged with a fixed int. This lets one handler
 * serve several views and tell them apart by the position given at construction.
 */
package com.torlelia.android.vi.listeners;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    final ClickHandler handler;
    final int position;

    public interface ClickHandler {
        void onItemClick(int i, View view);
    }

    public ClickListener(ClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.handler.onItemClick(this.position, v);
    }
}
