/*
 * Declares a binding whose single text view shows a stat badge. It holds the BadgeViewData that a
 * concrete subclass reads to set the text and the tint.
 */
package com.torlelia.android.vi.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.torlelia.android.vi.home.BadgeViewData;

public abstract class StatTextBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView text;

    protected BadgeViewData stat;

    protected StatTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

}
