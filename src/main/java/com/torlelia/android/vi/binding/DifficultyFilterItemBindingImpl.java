/*
 * Binds one difficulty option to a row made of a container, a checkable button and a label. The
 * option and its ObservableBoolean selected state drive separate dirty bits: 0x2 for a new option,
 * 0x1 for a selected-state change and 0x4 for a full refresh. On each pass the selected state
 * picks the checked flag, the label color and the container background. A new option also sets the
 * icon, the "Level n" label and the click listener.
 */
package com.torlelia.android.vi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.home.filter.DifficultyOption;

public class DifficultyFilterItemBindingImpl extends DifficultyFilterItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    /**
     * A reused click listener whose target is swapped each time a non-null option is bound.
     */
    @Nullable
    private LevelClickListener levelClickListener;

    public DifficultyFilterItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views: the container at index 0, the button at 1 and the label at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DifficultyFilterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, 0, which holds the selected-state observable of the current option.
        super(bindingComponent, root, 1
            , (com.torlelia.android.vi.widget.CheckableImageButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.checkbox.setTag(null);
        this.label.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial flags with the full-refresh bit 0x4 when
                // construction ends.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setLevel((com.torlelia.android.vi.home.filter.DifficultyOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLevel(@Nullable com.torlelia.android.vi.home.filter.DifficultyOption Level) {
        this.level = Level;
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
                return onChangeSelectedState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedState(androidx.databinding.ObservableBoolean SelectedState, int fieldId) {
        // Field id 0 is the change an ObservableBoolean reports when set, so every toggle marks
        // bit 0x1.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        android.view.View.OnClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableBoolean viewModelSelectedState = null;
        boolean viewModelSelectedStateGet = false;
        java.lang.String levelText = null;
        int viewModelLevel = 0;
        int colorResId = 0;
        int viewModelDrawableResId = 0;
        com.torlelia.android.vi.home.filter.DifficultyOption viewModel = level;
        android.graphics.drawable.Drawable backgroundDrawable = null;
        int labelTextColor = 0;
        int drawableResId = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x7 covers every bit that reaches mDirtyFlags, so the selected state is reread and
            // re-registered on every pass. Registering null when there is no option drops
            // observation of the previous option's state.
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.SelectedState
                        viewModelSelectedState = viewModel.getSelected();
                    }
                    updateRegistration(0, viewModelSelectedState);


                    if (viewModelSelectedState != null) {
                        // read viewModel.SelectedState.get()
                        viewModelSelectedStateGet = viewModelSelectedState.get();
                    }
                // Bits 0x8 to 0x40 only record the chosen branch in the local copy and are never
                // stored back.
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelSelectedStateGet) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read viewModel.SelectedState.get() ? @color/white : @color/dark_gray
                    colorResId = ((viewModelSelectedStateGet) ? (android.R.color.white) : (R.color.dark_gray));
                    // read viewModel.SelectedState.get() ? @drawable/difficulty_filter_bg_selected : @drawable/difficulty_filter_bg
                    drawableResId = ((viewModelSelectedStateGet) ? (R.drawable.difficulty_filter_bg_selected) : (R.drawable.difficulty_filter_bg));



                    // Resolves the chosen ids through each view's context into a color value and a
                    // drawable.
                    labelTextColor = getColorFromResource(this.label, colorResId);
                    backgroundDrawable = getDrawableFromResource(this.container, drawableResId);
            }
            // 0x6 is 0x2|0x4, so a selected-state toggle alone (0x1) skips this block and leaves
            // the icon, text and listener untouched. Example: an option with value 2 yields the
            // label "Level 2". With no option the value stays 0, the label reads "Level 0" and the
            // listener stays null.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.level
                        viewModelLevel = viewModel.getValue();
                        // read (viewModel) != null ? (viewModel::onClick) : (null)
                        viewModelOnClickAndroidViewViewOnClickListener = (((levelClickListener == null) ? (levelClickListener = new LevelClickListener()) : levelClickListener).setLevel(viewModel));
                        // read viewModel.getDrawableResId()
                        viewModelDrawableResId = viewModel.getDrawableResId();
                    }


                    levelText = "Level " + String.valueOf(viewModelLevel);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The checkbox gets its checked state here and its image in the 0x6 block, so the two
            // can update on different passes.
            com.torlelia.android.vi.binding.CheckableImageButtonBindingAdapter.setChecked(this.checkbox, viewModelSelectedStateGet);
            this.label.setTextColor(labelTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, backgroundDrawable);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.torlelia.android.vi.binding.ImageBindingAdapter.setImageFromResource(this.checkbox, viewModelDrawableResId, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, levelText);
            // Clicks go to the whole container, not only the button; the null Long passes no
            // debounce interval.
            com.torlelia.android.vi.binding.CommonViewBindingAdapter.setDebouncedClickListener(this.container, viewModelOnClickAndroidViewViewOnClickListener, (java.lang.Long)(null));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.SelectedState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L) - flag 6 (0x40L): viewModel.SelectedState.get() ? selected resources : unselected resources
    flag mapping end*/
    public static class LevelClickListener implements android.view.View.OnClickListener{
        private DifficultyOption value;
        public LevelClickListener setLevel(DifficultyOption value) {
            this.value = value;
            // Returns null for a null option so no listener is installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the option's onClick.
            this.value.onClick(arg0); 
        }
    }
}
