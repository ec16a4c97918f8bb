/*
 * Abstract binding for a setup header whose only view field is a LinearLayout container. It holds
 * a SetupBaseActivity reference and title and subtitle strings, and leaves their setters to a
 * concrete subclass such as SetupTextItemBinding, which maps the remaining views.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.setup.SetupBaseActivity;

public abstract class SetupItemBinding extends ViewDataBinding {
    public final LinearLayout container;

    protected SetupBaseActivity state;
    protected String title;
    protected String subtitle;
    protected SetupItemBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
        final LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
    public abstract void setState(SetupBaseActivity State);
    public abstract void setTitle(String Title);
    public abstract void setSubtitle(String Subtitle);
}
