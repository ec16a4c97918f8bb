/*
 * Binds a DurationOption to a single chip TextView. The option's label becomes the text, its
 * observable selected flag chooses the background and the text color, and taps go to the option's
 * onClick through a reused listener. Dirty bits mark the selected flag (0x1), a new option (0x2)
 * and invalidate-all (0x4). executeBindings updates only the view properties that the set bits
 * affect. The filter field and titleView are inherited from FilterSectionBinding.
 */
package com.torlelia.android.vi.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.home.filter.DurationOption;

public class DifficultyFilterBinding extends FilterSectionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no includes and no id lookups. The root TextView is the only mapped view and
        // sits in slot 0.
        sViewsWithIds = null;
    }
    /**
     * Created on the first bind that has a non-null option, then reused. Later binds only retarget
     * it to the current option.
     */
    private FilterClickListener filterClickListenerOnClickAndroidViewViewOnClickListener;

    public DifficultyFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DifficultyFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local slot, used for the option's selected flag.
        super(bindingComponent, root, 1
            , (TextView) bindings[0]
            );
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 meets both the 0x7 check and the 0x6 check in executeBindings, so the first
                // pass sets the text, the listener, the background and the color.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts variable id 20 only. Any other id returns false.
        if (20 == variableId) {
            setFilter((DurationOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The option object itself is not observed. Its label is read again only after setFilter or
     * invalidateAll.
     */
    public void setFilter(DurationOption Filter) {
        this.filter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFilter((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFilter(ObservableBoolean Filter, int fieldId) {
        // Only field id 0, the all-properties id, marks the selected flag dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String filterLabel = null;
        boolean filterSelectedGet = false;
        int filterSelectedMboundView0AndroidColorWhiteMboundView0AndroidColorDarkGray = 0;
        com.torlelia.android.vi.binding.DifficultyFilterBinding.FilterClickListener filterClickListener = null;
        ObservableBoolean filterSelected = null;
        Drawable filterSelectedMboundView0AndroidDrawableDifficultyFilterBgSelectedMboundView0AndroidDrawableDifficultyFilterBg = null;
        DurationOption filter = this.filter;

        // Any of the three bits recomputes the background and the color. The label and the
        // listener need 0x2 or 0x4, so a change to the selected flag alone skips them.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                if (filter != null) {
                    // read filter.label
                    filterLabel = filter.getLabel();


                    if (filterClickListenerOnClickAndroidViewViewOnClickListener == null) {
                        filterClickListenerOnClickAndroidViewViewOnClickListener = new FilterClickListener();
                    }
                    filterClickListener = filterClickListenerOnClickAndroidViewViewOnClickListener.setFilter(filter);
                }
            }


            if (filter != null) {
                // read filter.selected
                filterSelected = filter.getSelected();
            }
            // Re-registering slot 0 on each pass moves the observer to the current option's flag.
            // A null option or a null flag leaves nothing observed, and the chip is drawn
            // unselected.
            updateRegistration(0, filterSelected);


            if (filterSelected != null) {
                // read filter.selected.get()
                filterSelectedGet = filterSelected.get();
            }

            if ((dirtyFlags & 0x7L) != 0) {

                if (filterSelectedGet) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


            // read filter.selected.get() ? @drawable/difficulty_filter_bg_selected : @drawable/difficulty_filter_bg
            filterSelectedMboundView0AndroidDrawableDifficultyFilterBgSelectedMboundView0AndroidDrawableDifficultyFilterBg = filterSelectedGet ? getDrawableFromResource(titleView, R.drawable.difficulty_filter_bg_selected) : getDrawableFromResource(titleView, R.drawable.difficulty_filter_bg);
            // read filter.selected.get() ? @android:color/white : @color/dark_gray
            filterSelectedMboundView0AndroidColorWhiteMboundView0AndroidColorDarkGray = filterSelectedGet ? getColorFromResource(titleView, android.R.color.white) : getColorFromResource(titleView, R.color.dark_gray);
        }

        // Example: a tap that turns selected to true sets only 0x1. Since 0x1 & 0x7 is nonzero,
        // the background becomes difficulty_filter_bg_selected and the text turns white. Since 0x1
        // & 0x6 is 0, the text and the listener are left alone.
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdapter.setBackground(this.titleView, filterSelectedMboundView0AndroidDrawableDifficultyFilterBgSelectedMboundView0AndroidDrawableDifficultyFilterBg);
            this.titleView.setTextColor(filterSelectedMboundView0AndroidColorWhiteMboundView0AndroidColorDarkGray);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, filterLabel);
            // filterClickListener is null whenever the option is null.
            CommonViewBindingAdapter.setDebouncedClickListener(this.titleView, filterClickListener, (Long)null);
        }
    }
    /**
     * Forwards clicks to the held option. setFilter returns null for a null option, so the view
     * receives no listener instead of one that points at nothing.
     */
    public static class FilterClickListener implements android.view.View.OnClickListener{
        private DurationOption filter;

        public FilterClickListener setFilter(DurationOption filter) {
            this.filter = filter;

            if (filter == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.filter.onClick(arg0);
        }
    }
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
