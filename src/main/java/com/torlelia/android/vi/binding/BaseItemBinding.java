/*
 * Abstract data-binding base for a list row with an image, a container and two text views. The
 * views are exposed as final public fields, and the bound item and action listener sit in
 * protected fields that a subclass such as SelectableTextItemBinding fills in its setters and
 * reads while binding.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.fitness.factory.AccountListModel;
import com.torlelia.android.vi.fitness.factory.ItemViewModel;

public abstract class BaseItemBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final ConstraintLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Set by a subclass setter and read during executeBindings and when a click is handled; null
     * until set.
     */
    protected ItemViewModel item;
    protected AccountListModel.ItemActionListener presenter;
    protected BaseItemBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
            final ImageView imageView, final ConstraintLayout container, final TextView titleText, final TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
