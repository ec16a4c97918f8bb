/*
 * Attaches an item-bound adapter to an AdapterView, then moves the view's selection to the given
 * position.
 */
package com.torlelia.android.vi.binding;

import android.widget.AdapterView;

import java.util.List;

public class AdapterViewBindings {
    public static <T> void bindItems(AdapterView adapterView, int index, me.tatarka.bindingcollectionadapter2.ItemBinding<T> itemBinding, int dropDownItemLayout, List items) {
        me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(adapterView, itemBinding, null, items, null, dropDownItemLayout, null, null);
        // The selection changes only when it differs, so rebinding with the same index leaves it
        // as is.
        if (adapterView.getSelectedItemPosition() != index) {
            adapterView.setSelection(index);
        }
    }
}
