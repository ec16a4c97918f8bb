/*
 * Turns one distance option into a tappable chip: its label, a click callback that hands the tap
 * back to the option, and a background and text color that follow the option's selected flag.
 * setFilter stores the option and marks it dirty. executeBindings then reads the label, wraps the
 * option in a reused FilterClickListener, and observes the option's selected ObservableBoolean on
 * slot 0. Toggling that flag later comes back through onFieldChange as a separate dirty bit. The
 * dirty flags are read and written only inside synchronized(this).
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;

/**
 * Binds one DistanceOption to a single TextView. Dirty bits: 0x1 is a change in the selected
 * observable, 0x2 the filter variable, and 0x4 the full pass from invalidateAll().
 */
public class DifficultyFilterBinding2 extends FilterBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final TextView textView;
    // variables
    private FilterClickListener mFilterListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public DifficultyFilterBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // With no included layouts and no id-only views, mapBindings returns a one-element array
        // whose index 0 is the tagged TextView cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DifficultyFilterBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives the single observable slot 0, which executeBindings fills with
        // the option's selected flag.
        super(bindingComponent, root, 1
            );
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        // Runs last in construction, so the first pass binds the unselected look even before any
        // option is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR, so the initial -1 is replaced by just the full-pass
            // bit.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 20 is accepted. Any other id returns false and changes nothing.
        if (20 == variableId) {
            setFilter((com.torlelia.android.vi.home.filter.DistanceOption) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Unlike the workout binding, nothing is registered on slot 0 here; that happens in executeBindings() once
     * selected is read.
     */
    public void setFilter(com.torlelia.android.vi.home.filter.DistanceOption filter) {
        // The field is assigned before the dirty bit is set, so a pass triggered by the bit always
        // reads the new option.
        this.filter = filter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFilter((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFilter(androidx.databinding.ObservableBoolean filter, int fieldId) {
        // A fieldId of 0 is data binding's whole-object change notice. Any other property id
        // returns false, so no rebind is requested for it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives while this
            // pass runs sets a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int filterSelectedDifficultyFilterColorWhiteDifficultyFilterColorDarkGray = 0;
        boolean filterSelected = false;
        String filterXs = null;
        android.graphics.drawable.Drawable filterSelectedDifficultyFilterSelectedBackgroundDifficultyFilterBackground = null;
        androidx.databinding.ObservableBoolean filter1 = null;
        DifficultyFilterBinding2.FilterClickListener filterCallback = null;
        com.torlelia.android.vi.home.filter.DistanceOption filter = this.filter;

        if ((dirtyFlags & 0x7L) != 0) {

        if ((dirtyFlags & 0x6L) != 0) {
        if(filter != null) {
            // read filter::name
            filterXs = filter.getLabel();
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (filter != null) {

            // One listener instance is created lazily and then repointed at each new option rather
            // than reallocated.
            if (mFilterListener == null) {
                mFilterListener = new DifficultyFilterBinding2.FilterClickListener();
            }
                // withFilter returns null for a null option, so filterCallback stays null and the
                // chip has no click handler.
                filterCallback = mFilterListener.withFilter(filter);
            }
        }
        }
        if(filter != null) {
            // read filter::selected
            filter1 = filter.getSelected();
        }
        // Registration is redone on every pass, so replacing the option moves the observer to the
        // new option's flag. A null flag clears slot 0.
        updateRegistration(0, filter1);


        if(filter1 != null) {
            // read filter::selected.get()
            filterSelected = filter1.get();
        }
        // Example: the selected flag flips to true, the observer sets 0x1, 0x1 & 0x7 is non-zero,
        // filterSelected reads true, and the chip gets the selected background and white text. A
        // null option leaves filterSelected false, which gives the plain background and dark gray
        // text.
        if((dirtyFlags & 0x7L) != 0) {
            if(filterSelected) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
        }
        // read filter::selected ? @drawable/difficulty_filter_bg_selected : @drawable/difficulty_filter_bg
        filterSelectedDifficultyFilterSelectedBackgroundDifficultyFilterBackground = getDrawableFromResource(this.textView, filterSelected
            ? R.drawable.difficulty_filter_bg_selected
            : R.drawable.difficulty_filter_bg);
        // read filter::selected ? @android:color/white : @color/dark_gray
        filterSelectedDifficultyFilterColorWhiteDifficultyFilterColorDarkGray = getColorFromResource(this.textView, filterSelected
            ? android.R.color.white
            : R.color.dark_gray);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Background and color are applied on any of the three bits, because the selected
            // state can change by a toggle or by a new option.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView, filterSelectedDifficultyFilterSelectedBackgroundDifficultyFilterBackground);
        this.textView.setTextColor(filterSelectedDifficultyFilterColorWhiteDifficultyFilterColorDarkGray);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, filterXs);
            CommonViewBindingAdapter.setDebouncedClickListener(this.textView, filterCallback, (Long) null);
        }
    }
    /**
     * A reusable click wrapper that forwards taps to whichever option it was last pointed at.
     */
    public static class FilterClickListener implements android.view.View.OnClickListener{
        private com.torlelia.android.vi.home.filter.DistanceOption filter;

        public FilterClickListener withFilter(com.torlelia.android.vi.home.filter.DistanceOption value) {
            this.filter = value;
            // Returns null for a null option, so the binding clears the click handler instead of
            // installing one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view unchanged to the option's own onClick.
            this.filter.onClick(arg0);
        }
    }
}
