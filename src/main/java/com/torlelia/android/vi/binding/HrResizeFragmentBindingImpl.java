/*
 * Keeps the resize screen in step with a ResizeViewModel. Each kind of presenter change sets its
 * own dirty bit, and executeBindings() reads only the presenter values and updates only the views
 * whose mask overlaps the pending bits. Replacing the presenter (0x1) or a full rebind (0x40)
 * touches every branch. Four cached listener objects each hold the current presenter and forward
 * clicks to one presenter method. dirtyFlags is read and written only under synchronized(this).
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.widget.old.ViButton;
import com.torlelia.android.vi.widget.old.ViTextView;
import com.torlelia.android.vi.hrwizard.di.ResizeViewModel;
import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;

/**
 * Binds ResizeViewModel to the resize screen. Each presenter field id has its own dirty bit: 0x1
 * for replaced or field 0, 0x2 for 143, 0x4 for 136, 0x8 for 63, 0x10 for 73 and 0x20 for 4. 0x40
 * is the full rebind set by invalidateAll().
 */
public class HrResizeFragmentBindingImpl extends HrResizeFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the bindings array slot for views found by id: the view pager at 5 and the page
     * indicator at 6.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 5);
        sViewsWithIds.put(R.id.flexibleIndicator, 6);
    }
    // views
    private final RelativeLayout rootLayout;
    // listeners
    private HrResizeFragmentBindingImpl.DecreaseClickListener decreaseListener;
    /**
     * All four listeners are created on first use and then reused; a pass only swaps the presenter
     * they hold.
     */
    private HrResizeFragmentBindingImpl.IncreaseClickListener increaseListener;
    private HrResizeFragmentBindingImpl.ResetClickListener resetListener;
    private HrResizeFragmentBindingImpl.ConfirmClickListener confirmListener;
    /**
     * Starts with every bit set so hasPendingBindings() is true at once; the constructor's
     * invalidateAll() then narrows it to 0x40.
     */
    private long dirtyFlags = -1L;

    public HrResizeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 7-entry array from the inflated tree, and the private constructor
        // casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HrResizeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the presenter at slot 0. Slots map as previewImage 2,
        // pageIndicator 6, decreaseButton 1, confirmButton 4, sizeLabel 3 and viewPager 5; the
        // root is slot 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (ExtensiblePageIndicator) bindings[6]
            , (ImageView) bindings[1]
            , (ViButton) bindings[4]
            , (ViTextView) bindings[3]
            , (ViewPager) bindings[5]
            );
        // Tags are cleared on the views from slots 0 to 4; the pager and indicator in slots 5 and
        // 6 came through sViewsWithIds and are left alone.
        this.previewImage.setTag(null);
        this.decreaseButton.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sizeLabel.setTag(null);
        // Links the root view back to this binding so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so pending bits give way to 0x40. Every mask in
            // executeBindings() includes 0x40.
            dirtyFlags = 0x40L;
        }
        // Schedules executeBindings() instead of running it now, so later changes before the pass
        // merge into one update.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is waiting, including the all-ones starting value.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 101 is taken; any other id returns false with no change.
        if (101 == variableId) {
            setResizePresenter((ResizeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResizePresenter(ResizeViewModel ResizePresenter) {
        // Local field 0 is routed to onChangeResizePresenter. Bit 0x1 is set before requestRebind() so the
        // next pass reads the new presenter.
        updateRegistration(0, ResizePresenter);
        this.resizePresenter = ResizePresenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The presenter is the only registered local field, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeResizePresenter((ResizeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResizePresenter(ResizeViewModel object, int fieldId) {
        // Field id 0 stands for the whole presenter, so it reuses bit 0x1 and reruns every
        // presenter-fed branch.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 143) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 136) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        // An unrecognised field id returns false and nothing is scheduled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock so a change arriving during the pass is kept for the next
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean presenterGetPageIndexGetValue = false;
        java.lang.String presenterGetHintTextGetValue = null;
        boolean presenterLastPage = false;
        boolean presenterCanGoForward = false;
        HrResizeFragmentBindingImpl.DecreaseClickListener presenterForwardClickedAndroidViewViewOnClickListener = null;
        HrResizeFragmentBindingImpl.IncreaseClickListener presenterHelpClickedAndroidViewViewOnClickListener = null;
        HrResizeFragmentBindingImpl.ResetClickListener presenterBackClickedAndroidViewViewOnClickListener = null;
        boolean presenterCanGoBack = false;
        HrResizeFragmentBindingImpl.ConfirmClickListener presenterCheckClickedAndroidViewViewOnClickListener = null;
        ResizeViewModel presenter = this.resizePresenter;

        if ((dirtyFlags & 0x7fL) != 0L) {
            // The listeners depend only on which presenter is bound, so they are rebuilt on
            // replacement or full rebind and not on any single field change.
            if ((dirtyFlags & 0x41L) != 0L) {
                if (presenter != null) {
                    // read presenter::onForwardClicked
                    presenterForwardClickedAndroidViewViewOnClickListener = (((decreaseListener == null) ? (decreaseListener = new HrResizeFragmentBindingImpl.DecreaseClickListener()) : decreaseListener).setValue(presenter));
                }
                if (presenter != null) {
                    // read presenter::onHelpClicked
                    presenterHelpClickedAndroidViewViewOnClickListener = (((increaseListener == null) ? (increaseListener = new HrResizeFragmentBindingImpl.IncreaseClickListener()) : increaseListener).setValue(presenter));
                }
                if (presenter != null) {
                    // read presenter::onBackClicked
                    presenterBackClickedAndroidViewViewOnClickListener = (((resetListener == null) ? (resetListener = new HrResizeFragmentBindingImpl.ResetClickListener()) : resetListener).setValue(presenter));
                }
                if (presenter != null) {
                    // read presenter::onCheckClicked
                    presenterCheckClickedAndroidViewViewOnClickListener = (((confirmListener == null) ? (confirmListener = new HrResizeFragmentBindingImpl.ConfirmClickListener()) : confirmListener).setValue(presenter));
                }
            }
            // Example: field 63 sets 0x8, which matches this 0x49 mask and none of the other
            // single-field masks, so only the size label's text is read and set this pass.
            if ((dirtyFlags & 0x49L) != 0L && presenter != null) {
                // read presenter.getHintText()
                presenterGetHintTextGetValue = presenter.getHintText();
            }
            // With a null presenter the index falls back to 0, giving false and a hidden size
            // label; an index of 2 gives true and shows it.
            if ((dirtyFlags & 0x51L) != 0L) {
                // read presenter.getPageIndex() != 0
                presenterGetPageIndexGetValue = (presenter != null ? presenter.getPageIndex() : 0) != 0;
            }
            // Field 136 sets 0x4, which only this 0x45 mask and the matching preview visibility
            // block pick up.
            if ((dirtyFlags & 0x45L) != 0L && presenter != null) {
                // read presenter.canGoBack()
                presenterCanGoBack = presenter.canGoBack();
            }
            // Field 4 sets 0x20, picked up only by this 0x61 mask and the confirm button
            // visibility below.
            if ((dirtyFlags & 0x61L) != 0L && presenter != null) {
                // read presenter.isLastPage()
                presenterLastPage = presenter.isLastPage();
            }
            // Field 143 sets 0x2, picked up only by this 0x43 mask and the decrease button
            // visibility below.
            if ((dirtyFlags & 0x43L) != 0L && presenter != null) {
                // read presenter.canGoForward()
                presenterCanGoForward = presenter.canGoForward();
            }
        }

        // Each view update below repeats the mask of the read that feeds it, so a view changes
        // only when its own input was recomputed.
        if ((dirtyFlags & 0x45L) != 0) {
            CommonViewBindingAdapter.setVisible(this.previewImage, presenterCanGoBack);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // previewImage goes to onBackClicked, decreaseButton to onForwardClicked,
            // confirmButton to onCheckClicked and sizeLabel to onHelpClicked; with no presenter
            // all four are null.
            CommonViewBindingAdapter.setDebouncedClickListener(this.previewImage, presenterBackClickedAndroidViewViewOnClickListener, (Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.decreaseButton, presenterForwardClickedAndroidViewViewOnClickListener, (Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.confirmButton, presenterCheckClickedAndroidViewViewOnClickListener, (Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.sizeLabel, presenterHelpClickedAndroidViewViewOnClickListener, (Long) null);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            CommonViewBindingAdapter.setVisible(this.decreaseButton, presenterCanGoForward);
        }
        // The confirm button shows only when isLastPage() is true; with no presenter it stays
        // hidden.
        if ((dirtyFlags & 0x61L) != 0) {
            CommonViewBindingAdapter.setVisible(this.confirmButton, presenterLastPage);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeLabel, presenterGetHintTextGetValue);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // The size label gets both its text, from the 0x49 block, and its visibility here, so
            // text and visibility can change on separate passes.
            CommonViewBindingAdapter.setVisible(this.sizeLabel, presenterGetPageIndexGetValue);
        }
    }
    /**
     * Forwards clicks to onForwardClicked() on the held presenter; attached to decreaseButton.
     */
    public static class DecreaseClickListener implements android.view.View.OnClickListener{
        private ResizeViewModel value;
        public DecreaseClickListener setValue(ResizeViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onForwardClicked(view);
        }
    }
    /**
     * Forwards clicks to onHelpClicked(); attached to sizeLabel.
     */
    public static class IncreaseClickListener implements android.view.View.OnClickListener{
        private ResizeViewModel value;
        public IncreaseClickListener setValue(ResizeViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onHelpClicked(view);
        }
    }
    /**
     * Forwards clicks to onBackClicked(); attached to previewImage.
     */
    public static class ResetClickListener implements android.view.View.OnClickListener{
        private ResizeViewModel value;
        public ResetClickListener setValue(ResizeViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onBackClicked(view);
        }
    }
    /**
     * Forwards clicks to onCheckClicked(); attached to confirmButton.
     */
    public static class ConfirmClickListener implements android.view.View.OnClickListener{
        private ResizeViewModel value;
        public ConfirmClickListener setValue(ResizeViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onCheckClicked(view);
        }
    }
}
