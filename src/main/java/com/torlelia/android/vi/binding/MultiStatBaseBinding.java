/*
 * Holds the views of one in-run statistic cell, a title text, an icon and a subtitle text,
 * together with the InRunCellData that a concrete subclass renders into them. The constructor
 * passes the binding component, root and local field count to ViewDataBinding, then stores the
 * views.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.training.inrun.multistat.InRunCellData;

public abstract class MultiStatBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView subtitleText;
    @Nullable
    protected InRunCellData mViewModel;

    protected MultiStatBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ImageView icon, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.icon = icon;
        this.subtitleText = subtitleText;
    }
}
