/*
 * Binds one paywall product card to its layout. The card's texts go into five text views, the
 * ribbon and badge control visibility, the selection state drives applySelectionState on the
 * footer layout, and a debounced click reports the card's id to the PaywallViewModel. The card is
 * stored in the inherited viewModel field and the presenter in planModel. The dirty bits are 0x1
 * for a new card, 0x2 for a new presenter, 0x4 for a selection-state notification and 0x8 for the
 * one-time setup. executeBindings reads and clears them and applies only the matching groups.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torlelia.android.vi.listeners.ClickListener;
import com.torlelia.android.vi.paywall.PaywallSelectionAnimatorKt;
import com.torlelia.android.vi.paywall.PaywallViewModel;
import com.torlelia.android.vi.paywall.ProductCard;
import com.torlelia.android.vi.paywall.SelectionState;

public class PaywallItemBindingImpl extends PaywallBinding2 implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout container;
    private final TextView statusText;
    // listeners
    private final View.OnClickListener mCallback;

    public PaywallItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots. Slot 0 is the root FrameLayout and slot 3 the status text, both kept in
        // this class; the rest go to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PaywallItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[2]
        );
        this.priceText.setTag(null);
        this.titleText.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.statusText = (TextView) bindings[3];
        this.statusText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerLayout.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the setup bit is set. The text block tests 0x9 and the selection block 0xd, so
            // a full invalidation still refreshes both from the current card.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 20 sets the card and id 101 the presenter; any other id returns false.
        if (20 == variableId) {
            setPlan((ProductCard) variable);
        } else if (101 == variableId) {
            setPresenter((PaywallViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPlan(ProductCard Plan) {
        updateRegistration(0, Plan);
        this.viewModel = Plan;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Bit 0x2 is in none of executeBindings' masks (0xd, 0x9, 0x8), so a new presenter updates no
     * view. It is only read when a click arrives.
     */
    public void setPresenter(PaywallViewModel Presenter) {
        updateRegistration(1, Presenter);
        this.planModel = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePlan((ProductCard) object, fieldId);
            case 1:
                return onChangePresenter((PaywallViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangePlan(ProductCard Plan, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 84) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenter(PaywallViewModel Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        final ProductCard Plan = viewModel;
        final PaywallViewModel Presenter = planModel;

        String PlanAdditionalInfo = null;
        String PlanRibbon = null;
        boolean plansBadgeIsNotNull = false;
        String PlanTitle = null;
        String PlanBadge = null;
        String PlanMessage = null;
        boolean plansRibbonIsNotNull = false;
        int planRibbonVISIBLEINVISIBLE = 0;
        SelectionState planSelectionState = null;

        // 0xd covers the card, the selection-state notification and setup; a presenter change
        // alone skips the whole block.
        if ((dirtyFlags & 0xdL) != 0) {

            // The texts are re-read only for a new card or for setup (0x9), not for a
            // selection-state notification alone.
            if ((dirtyFlags & 0x9L) != 0) {

                if (Plan != null) {
                    // read Plan.additionalInfo
                    PlanAdditionalInfo = Plan.getAdditionalInfo();
                    // read Plan.ribbon
                    PlanRibbon = Plan.getRibbon();
                    // read Plan.title
                    PlanTitle = Plan.getTitle();
                    // read Plan.badge
                    PlanBadge = Plan.getBadge();
                    // read Plan.message
                    PlanMessage = Plan.getMessage();
                }


                // read Plan.ribbon != null
                plansRibbonIsNotNull = (PlanRibbon) != (null);
                // read Plan.badge != null
                plansBadgeIsNotNull = (PlanBadge) != (null);
                if ((dirtyFlags & 0x9L) != 0) {
                    if (plansRibbonIsNotNull) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // read Plan.ribbon != null ? View.VISIBLE : View.INVISIBLE
                planRibbonVISIBLEINVISIBLE = plansRibbonIsNotNull ? View.VISIBLE : View.INVISIBLE;

            }
            // read Plan.selectionState
            if (Plan != null) {
                // This is read whenever any bit of 0xd is set. With a null card the state stays
                // null and is still passed to applySelectionState.
                planSelectionState = Plan.getState();
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // Mapping: additional info goes to priceText, badge to titleText, ribbon to
            // statusText, message to subtitleText and title to footerText.
            TextViewBindingAdapter.setText(this.priceText, PlanAdditionalInfo);
            TextViewBindingAdapter.setText(this.titleText, PlanBadge);
            // The badge view uses GONE through setVisible when there is no badge, unlike the
            // ribbon.
            CommonViewBindingAdapter.setVisible(this.titleText, plansBadgeIsNotNull);
            TextViewBindingAdapter.setText(this.statusText, PlanRibbon);
            this.statusText.setVisibility(planRibbonVISIBLEINVISIBLE);
            TextViewBindingAdapter.setText(this.subtitleText, PlanMessage);
            TextViewBindingAdapter.setText(this.footerText, PlanTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            PaywallSelectionAnimatorKt.applySelectionState(this.footerLayout, planSelectionState);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installed once, on the setup bit, with the default 500 ms debounce.
            CommonViewBindingAdapter.setDebouncedClickListener(this.footerLayout, mCallback, (Long) null);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, View view) {
        // localize variables for thread safety
        // Presenter
        PaywallViewModel Presenter = planModel;
        // Plan
        ProductCard Plan = viewModel;
        // Presenter != null
        boolean PresenterJavaLangObjectNull = false;
        // Plan != null
        boolean plansJavaLangObjectNull = false;


        // Both the card and the presenter must be set. For example, a click with a presenter but
        // no card does nothing.
        PresenterJavaLangObjectNull = (Presenter) != (null);
        plansJavaLangObjectNull = (Plan) != (null);
        if (PresenterJavaLangObjectNull && plansJavaLangObjectNull) {


            // Passes the clicked view and the card's id. callbackArg_0 is not consulted because
            // this binding has one callback.
            Presenter.onItemClicked(view, Plan.getId());
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): plan
        flag 1 (0x2L): presenter
        flag 2 (0x4L): plan.selectionState
        flag 3 (0x8L): null
        flag 4 (0x10L): plan.ribbon != null ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): plan.ribbon != null ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
