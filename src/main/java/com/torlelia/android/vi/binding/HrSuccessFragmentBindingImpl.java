/*
 * Keeps the success screen in step with an HrSuccessViewModel. Presenter changes set dirty bits,
 * and executeBindings() reads the heart rate text and the description label only for the bits that
 * need them. The two click listeners are built once and bound only on a full rebind. At click time
 * they call back into onItemClick() with a source id, which reads whichever presenter is current,
 * so replacing the presenter needs no listener rewiring.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.widget.old.ViAnimatedView;
import com.torlelia.android.vi.widget.old.ViButton;
import com.torlelia.android.vi.widget.old.ViTextView;
import com.torlelia.android.vi.hrwizard.di.HrSuccessViewModel;

/**
 * Binds HrSuccessViewModel to the success screen. Dirty bits: 0x1 for replaced or field 0, 0x2 for
 * field 112, 0x4 for field 74, and 0x8 for the full rebind from invalidateAll(). Clicks come back through
 * onItemClick by source id.
 */
public class HrSuccessFragmentBindingImpl extends HrSuccessFragmentBinding implements com.torlelia.android.vi.listeners.ClickListener.ClickHandler{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the bindings array slot for views found by id: title 4, heart container 5 and animated
     * view 6.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setup_title, 4);
        sViewsWithIds.put(R.id.post_heart_container, 5);
        sViewsWithIds.put(R.id.animated_hr_view_2, 6);
    }
    // views
    private final RelativeLayout rootLayout;
    /**
     * Taken from slot 1; it shows getHeartRateText().
     */
    private final ViTextView heartRateText;
    // listeners
    private final android.view.View.OnClickListener secondaryClickListener;
    /**
     * Source id 1 leads to continueWithSensor() and id 2 to retry(); both go through
     * onItemClick().
     */
    private final android.view.View.OnClickListener primaryClickListener;
    private long dirtyFlags = -1L;

    public HrSuccessFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 7-entry array from the inflated tree, and the private constructor
        // casts the slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HrSuccessFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the presenter. Slots map as heartRateAnimation 6, doneButton
        // 3, heartContainer 5, titleText 4 and descriptionText 2.
        super(bindingComponent, root, 1
            , (ViAnimatedView) bindings[6]
            , (ViButton) bindings[3]
            , (LinearLayout) bindings[5]
            , (ViTextView) bindings[4]
            , (ViTextView) bindings[2]
            );
        // Tags are cleared on the views from slots 0 to 3; slots 4 to 6 came through sViewsWithIds
        // and are left alone.
        this.doneButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.heartRateText = (ViTextView) bindings[1];
        this.heartRateText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // listeners
        this.secondaryClickListener = new com.torlelia.android.vi.listeners.ClickListener(this, 2);
        this.primaryClickListener = new com.torlelia.android.vi.listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, so pending bits give way to 0x8. 0x8 is part of every mask in
            // executeBindings().
            dirtyFlags = 0x8L;
        }
        // Schedules executeBindings() rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 101 is handled; other ids return false and change nothing.
        if (101 == variableId) {
            setSuccessPresenter((HrSuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSuccessPresenter(HrSuccessViewModel SuccessPresenter) {
        // Registers the presenter at local field 0 so its change callbacks reach
        // onChangeSuccessPresenter(); 0x1 then makes both texts reload.
        updateRegistration(0, SuccessPresenter);
        this.successPresenter = SuccessPresenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSuccessPresenter((HrSuccessViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSuccessPresenter(HrSuccessViewModel object, int fieldId) {
        // Field id 0 covers the whole presenter, so it shares 0x1 and reloads both texts.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 112) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock so a change arriving mid-pass is kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HrSuccessViewModel presenter = this.successPresenter;
        java.lang.String presenterHeartRateText = null;
        java.lang.String presenterSwitchSizesLabel = null;

        if ((dirtyFlags & 0xfL) != 0L) {



                if ((dirtyFlags & 0xbL) != 0L && presenter != null) {
                    // read presenter.getHeartRateText()
                    presenterHeartRateText = presenter.getHeartRateText();
                }


                if ((dirtyFlags & 0xdL) != 0L && presenter != null) {
                    // read presenter.getSwitchSizesLabel()
                    presenterSwitchSizesLabel = presenter.getSwitchSizesLabel();
                }
        }

        // The listeners read the presenter at click time rather than holding it, so they only need
        // binding on the full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            CommonViewBindingAdapter.setDebouncedClickListener(this.doneButton, this.secondaryClickListener, (Long) null);
            // descriptionText gets both this click listener and, below, its text from
            // getSwitchSizesLabel().
            CommonViewBindingAdapter.setDebouncedClickListener(this.descriptionText, this.primaryClickListener, (Long) null);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heartRateText, presenterHeartRateText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, presenterSwitchSizesLabel);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // sourceId matches the id given to each ClickListener in the constructor; an unknown id
        // does nothing.
        switch(sourceId) {
            case 1: {
                // presenter
                HrSuccessViewModel presenter = this.successPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                // The presenter is read at click time, so a click after it was replaced reaches
                // the new one, and a click with none set is ignored.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.continueWithSensor();
                }
                break;
            }
            // From the done button, through secondaryClickListener; again a missing presenter
            // means no call.
            case 2: {
                // presenter
                HrSuccessViewModel presenter = this.successPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.retry();
                }
                break;
            }
        }
    }
}
