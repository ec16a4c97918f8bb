/*
 * Declares the typed binding for the settings_activity layout: a FrameLayout container and a
 * ViRibbon view supplied by a subclass, plus a bindable SettingsNavigator field. The static
 * inflate helpers build the layout with no parent and return the concrete binding cast to this
 * type.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.settings.SettingsNavigator;
import com.torlelia.android.vi.widget.v3.ViRibbon;

public abstract class SettingsActivityBinding extends ViewDataBinding {


    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ViRibbon ribbon;
    @Bindable
    protected SettingsNavigator model;

    /**
     * Stores the two views the subclass extracted; _localFieldCount sizes the observer slots in
     * the base class.
     */
    protected SettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , ViRibbon ribbon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ribbon = ribbon;
    }


    /**
     * Delegates to the two-argument form with the default binding component.
     */
    public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.settings_activity without a parent and without attaching it, so the caller
     * must add the returned root view itself.
     */
    @Deprecated
    public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (SettingsActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.settings_activity, null, false, bindingComponent);
    }

}
