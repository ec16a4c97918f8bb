/*
 * Keeps the earbud insertion screen in step with an InsertEarbudsViewModel. Setting the presenter
 * or a change callback from it ORs a bit into dirtyFlags and asks for a rebind. executeBindings()
 * later takes and clears those bits under the lock, reads isEarbudsInserted() and the click
 * handlers from the presenter, and pushes the results into the views. The two nested listener
 * classes are cached objects that hold the current presenter and forward clicks to it. Each read
 * and write of dirtyFlags happens inside synchronized(this).
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.widget.old.ViButton;
import com.torlelia.android.vi.widget.old.ViTextView;
import com.torlelia.android.vi.hrwizard.di.InsertEarbudsViewModel;

/**
 * Binds InsertEarbudsViewModel to the earbud insertion screen. Dirty bits: 0x1 means the presenter
 * was replaced or reported field id 0. 0x2 means the presenter reported field id 82. 0x4 is the
 * full rebind set by invalidateAll().
 */
public class HrInsertEarbudsFragmentBindingImpl extends HrInsertEarbudsFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the bindings array slot for views found by id instead of by binding tag, here slots 7,
     * 8 and 9.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setup_text_container, 7);
        sViewsWithIds.put(R.id.setup_title, 8);
        sViewsWithIds.put(R.id.setup_content, 9);
    }
    // views
    private final RelativeLayout rootLayout;
    /**
     * Taken from slot 4; it is only ever hidden, in the full-rebind branch.
     */
    private final LinearLayout tutorialContainer;
    /**
     * Taken from slot 6; it gets the continue listener, not the retry one.
     */
    private final ViTextView statusText;
    // listeners
    private HrInsertEarbudsFragmentBindingImpl.RetryClickListener retryClickListener;
    /**
     * Both listeners are created on first need and then reused; each pass only swaps the presenter
     * they point to.
     */
    private HrInsertEarbudsFragmentBindingImpl.ContinueClickListener continueClickListener;
    /**
     * invalidateAll() overwrites this with 0x4 at the end of the constructor, so the first executeBindings() pass takes the
     * full-rebind branches.
     */
    private long dirtyFlags = -1L;

    public HrInsertEarbudsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 10-entry array, and the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HrInsertEarbudsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields: only the presenter, registered at local
        // field 0. Slots map as primaryButton 3, contentText 9, textContainer 7, titleText 8,
        // linkText 5, actionButton 2 and tutorialVideo 1.
        super(bindingComponent, root, 1
            , (ViButton) bindings[3]
            , (ViTextView) bindings[9]
            , (LinearLayout) bindings[7]
            , (ViTextView) bindings[8]
            , (ViTextView) bindings[5]
            , (ViButton) bindings[2]
            , (VideoView) bindings[1]
            );
        // Views from slots 0 to 6 have their tags cleared here; slots 7 to 9, found through
        // sViewsWithIds, are left as they are.
        this.primaryButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tutorialContainer = (LinearLayout) bindings[4];
        this.tutorialContainer.setTag(null);
        this.statusText = (ViTextView) bindings[6];
        this.statusText.setTag(null);
        this.linkText.setTag(null);
        this.actionButton.setTag(null);
        this.tutorialVideo.setTag(null);
        // Links the root view back to this binding so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so pending bits are replaced by 0x4. Every mask
            // tested in executeBindings() includes 0x4.
            dirtyFlags = 0x4L;
        }
        // Schedules executeBindings() rather than running it inline, so several changes in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, since the flags never start at zero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 101 is handled; any other id returns false and changes nothing.
        if (101 == variableId) {
            setInsertEarbudsPresenter((InsertEarbudsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInsertEarbudsPresenter(InsertEarbudsViewModel InsertEarbudsPresenter) {
        // Local field 0 is the slot that a(int, Object, int) routes to onChangePresenter. Bit 0x1
        // is set before requestRebind() so the next pass sees the new presenter.
        updateRegistration(0, InsertEarbudsPresenter);
        this.insertEarbudsPresenter = InsertEarbudsPresenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable itself was replaced, separately from
        // the view refresh below.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, so any other id returns false and the change is
        // treated as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((InsertEarbudsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(InsertEarbudsViewModel object, int fieldId) {
        // Field id 0 means the whole presenter changed, so it shares bit 0x1 with replacement and
        // refreshes every presenter-fed view.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        // Unknown field ids return false, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock: a change that lands during this pass sets bits for
        // the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean presenterInsertedGetValue = false;
        HrInsertEarbudsFragmentBindingImpl.RetryClickListener presenterRetryButtonClickedAndroidViewViewOnClickListener = null;
        InsertEarbudsViewModel presenter = this.insertEarbudsPresenter;
        boolean presenterInserted1 = false;
        java.lang.String presenterInsertedPrimaryButtonAndroidStringVi = null;
        HrInsertEarbudsFragmentBindingImpl.ContinueClickListener presenterContinueButtonClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0L) {
            // The retry listener depends only on which presenter is bound, so 0x1 or 0x4 rebuilds
            // it, but a 0x2-only change does not.
            if ((dirtyFlags & 0x5L) != 0L && presenter != null) {
                // read presenter::onSkipClicked
                presenterRetryButtonClickedAndroidViewViewOnClickListener = (((retryClickListener == null) ? (retryClickListener = new HrInsertEarbudsFragmentBindingImpl.RetryClickListener()) : retryClickListener).setValue(presenter));
            }
            // With a null presenter both values keep their defaults: a null listener and inserted
            // false.
            if (presenter != null) {
                // read presenter::onCheckButtonClicked
                presenterContinueButtonClickedAndroidViewViewOnClickListener = (((continueClickListener == null) ? (continueClickListener = new HrInsertEarbudsFragmentBindingImpl.ContinueClickListener()) : continueClickListener).setValue(presenter));
                // read presenter.inserted
                presenterInserted1 = presenter.isEarbudsInserted();
            }
            if(presenterInserted1) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }

                // read presenter.inserted ? primaryButton.getResources().getString(R.string.vi_hw_tutorial_check_heart_rate) : primaryButton.getResources().getString(R.string.vi_hw_tutorial_not_connected)
                presenterInsertedPrimaryButtonAndroidStringVi = presenterInserted1 ? primaryButton.getResources().getString(R.string.vi_hw_tutorial_check_heart_rate) : primaryButton.getResources().getString(R.string.vi_hw_tutorial_not_connected);
            // read !presenter.inserted
            presenterInsertedGetValue = !presenterInserted1;
        }

        // Example: field 82 fires with isEarbudsInserted() true, so dirtyFlags is 0x2. This block
        // enables the primary button, sets the first string, wires the continue listener and hides
        // the action button, while the 0x4 and 0x5 blocks are skipped. With no presenter the
        // button is disabled, shows the second string and the action button is shown.
        if ((dirtyFlags & 0x7L) != 0) {
            this.primaryButton.setEnabled(presenterInserted1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, presenterInsertedPrimaryButtonAndroidStringVi);
            // The third argument also sets clickable, so the button can be clicked only while
            // earbuds are inserted.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.primaryButton, presenterContinueButtonClickedAndroidViewViewOnClickListener, presenterInserted1);
            CommonViewBindingAdapter.setVisible(this.actionButton, presenterInsertedGetValue);
        }
        // These values never read the presenter, so they are set on the full rebind alone.
        if ((dirtyFlags & 0x4L) != 0) {
            CommonViewBindingAdapter.setVisible(this.tutorialContainer, false);
            VideoPlaybackBindingAdapter.setAutoPlay(this.tutorialVideo, true);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // statusText takes the continue listener, while linkText and actionButton share the
            // retry one; with no presenter both listeners are null.
            CommonViewBindingAdapter.setDebouncedClickListener(this.statusText, presenterContinueButtonClickedAndroidViewViewOnClickListener, (Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.linkText, presenterRetryButtonClickedAndroidViewViewOnClickListener, (Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.actionButton, presenterRetryButtonClickedAndroidViewViewOnClickListener, (Long) null);
        }
    }
    /**
     * Holds one presenter and forwards each click to its onSkipClicked(); the same instance is
     * reused across passes.
     */
    public static class RetryClickListener implements android.view.View.OnClickListener{
        private InsertEarbudsViewModel value;
        /**
         * Returns null for a null presenter, so the view gets no listener rather than one that
         * would throw in onClick. executeBindings() calls this only with a non-null presenter.
         */
        public RetryClickListener setValue(InsertEarbudsViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is whatever setValue() stored last; the listener is only handed to views while
            // value is non-null.
            this.value.onSkipClicked(view);
        }
    }
    /**
     * Same pattern as RetryClickListener, forwarding to onCheckButtonClicked(); attached to
     * primaryButton and statusText.
     */
    public static class ContinueClickListener implements android.view.View.OnClickListener{
        private InsertEarbudsViewModel value;
        public ContinueClickListener setValue(InsertEarbudsViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onCheckButtonClicked(view);
        }
    }
}
