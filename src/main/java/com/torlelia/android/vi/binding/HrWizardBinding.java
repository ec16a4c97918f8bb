/*
 * Binds a wizard screen layout to an HrWizardViewModel. The constructor looks up the root
 * RelativeLayout, a title TextView and a FrameLayout container once. Setting the model, or a
 * change notification from it, only sets a dirty bit and requests a rebind. executeBindings later
 * consumes those bits, hides the title on a full refresh and routes taps on the title to the
 * model's onCloseClicked through a reusable HrWizardClickListener. Dirty flags are always read and
 * written under the binding's own lock, so setters and notifications do not lose bits while a bind
 * pass takes its snapshot.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.hrwizard.HrWizardViewModel;

public class HrWizardBinding extends HrWizardActivityBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;
    private HrWizardClickListener mWizardPresenterOnCloseClickedAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks a new or changed model and 0x2 marks a full refresh. The all-ones start value
     * is overwritten by invalidateAll in the constructor before any bind pass reads it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // There are no included sub-layouts, so mapBindings gets no include table.
        sIncludes = null;

        // Only the container is found by id, and it lands in slot 2 of the three-slot bindings
        // array. The root (slot 0) and the title (slot 1) are located by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hr_wizard_container, 2);
    }

    public HrWizardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns three views indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HrWizardBinding(DataBindingComponent bindingComponent,
                            View root,
                            Object[] bindings) {
        // One observable slot is reserved: local field 0, which setModel uses for the model. Slot
        // 2 becomes the container and slot 1 the title.
        super(bindingComponent, root, 1,
                (FrameLayout) bindings[2],
                (TextView) bindings[1]);

        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the markers that mapBindings used to find these views, once they have been
        // mapped.
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);

        this.setRootTag(root);
        // invalidate to refresh any valid bindings
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only the full-refresh bit is enough. The listener step tests 0x3 and the
            // visibility step tests 0x2, so both run on the next pass.
            this.mDirtyFlags = 0x2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 101 returns false and leaves the binding unchanged.
        if (101 == variableId) {
            setModel((HrWizardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(HrWizardViewModel model) {
        // Moves the observer on local field 0 to the new model, so that model's notifications
        // reach onFieldChange. A null model just drops the previous observer.
        this.updateRegistration(0, model);
        this.wizardPresenter = model;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Only local field 0 is ever registered, so any other id reports no change.
                return onModelFieldChanged((HrWizardViewModel) object, fieldId);
            }
        }
        return false;
    }
    private boolean onModelFieldChanged(HrWizardViewModel model, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the library's catch-all property id, so a whole-object change marks
            // the model dirty. Other property ids are ignored, because no binding here reads an
            // individual property.
            case 0: {
                synchronized (this) {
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
        synchronized (this) {
            // Snapshot and clear under the lock. A change that arrives during this pass sets fresh
            // bits and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HrWizardViewModel wizardPresenter = this.wizardPresenter;
        HrWizardClickListener wizardPresenterOnCloseClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The cached listener is reused and pointed at the current model. With a null
                // model the local stays null, so the title ends up with no click handler.
                if (wizardPresenter != null) {
                    // read wizardPresenter.onCloseClicked(View)
                    wizardPresenterOnCloseClickedAndroidViewViewOnClickListener = (mWizardPresenterOnCloseClickedAndroidViewViewOnClickListener == null) ? (mWizardPresenterOnCloseClickedAndroidViewViewOnClickListener = new HrWizardClickListener()).setValue(wizardPresenter) : mWizardPresenterOnCloseClickedAndroidViewViewOnClickListener.setValue(wizardPresenter);
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Depends only on the full-refresh bit, so the title is hidden once per invalidateAll
            // and not on model changes.
            CommonViewBindingAdapter.setVisible(this.titleText, false);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on either bit, so swapping the model rebinds the click. Example: setModel(null)
            // sets 0x1, the null check above is skipped, and a null listener is passed here.
            CommonViewBindingAdapter.setDebouncedClickListener(this.titleText, wizardPresenterOnCloseClickedAndroidViewViewOnClickListener, (java.lang.Long) null);
        }
    }

    // Listener Stub Implementations
    public static class HrWizardClickListener implements android.view.View.OnClickListener{
        private HrWizardViewModel value;
        /**
         * Returns null for a null model, so the binding hands the view no listener instead of one
         * whose onClick would dereference null.
         */
        public HrWizardClickListener setValue(HrWizardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseClicked(arg0);
        }
    }

}
