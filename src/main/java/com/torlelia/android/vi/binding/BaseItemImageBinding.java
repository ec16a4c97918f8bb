/*
 * Base binding for a layout with one ImageView that shows a ShareImagePath item, which subclasses
 * keep in mItem and read when they rebind.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseItemImageBinding extends ViewDataBinding {
    // views
    public final ImageView image;
    // variables
    protected com.torlelia.android.vi.training.workoutdetails.share.ShareImagePath mItem;


    /**
     * The subclass passes in the image view it already found in the inflated root, and this base
     * stores it.
     */
    protected BaseItemImageBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
}
