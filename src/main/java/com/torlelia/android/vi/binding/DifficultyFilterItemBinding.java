/*
 * Declares the binding for one difficulty option row. It exposes the row's checkable image button
 * and label and holds the option that a concrete subclass binds through setLevel.
 */
package com.torlelia.android.vi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlelia.android.vi.home.filter.DifficultyOption;

public abstract class DifficultyFilterItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.torlelia.android.vi.widget.CheckableImageButton checkbox;
    @NonNull
    public final android.widget.TextView label;

    protected DifficultyOption level;

    protected DifficultyFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.torlelia.android.vi.widget.CheckableImageButton checkbox, android.widget.TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.label = label;
    }
    /**
     * Implementations store the option and schedule a rebind; null is allowed.
     */
    public abstract void setLevel(@Nullable DifficultyOption level);

}
