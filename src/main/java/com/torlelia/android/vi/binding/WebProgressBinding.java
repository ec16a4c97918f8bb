/*
 * Concrete binding for the leaderboard layout: it maps the root, web view and progress bar from
 * three slots and hands the latter two to LeaderboardActivityBinding. setViewModel only stores the
 * value, and executeBindings just clears the dirty flags without writing any view. The dirty-flag
 * handling therefore serves only to report pending work through hasPendingBindings.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.training.workoutdetails.race.LeaderboardViewModel;

public class WebProgressBinding extends LeaderboardActivityBinding 
 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static
    {
        // Both views are found by id. Only the root in slot 0 was tagged, so it alone has its tag
        // cleared below.
        VIEWS_WITH_IDS.put(R.id.web_view, 1);
        VIEWS_WITH_IDS.put(R.id.progress_bar, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    private final FrameLayout rootLayout;

    public WebProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    private WebProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's constructor takes the progress bar before the web view, hence slot 2 before
        // slot 1.
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[2]
            , (WebView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Clears the initial -1L and leaves one bit set, so hasPendingBindings stays true
                // until the first executeBindings runs.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (101 == variableId) {
            setViewModel((LeaderboardViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(LeaderboardViewModel ViewModel) {
        // Neither marks a dirty bit nor requests a rebind; the stored value is only read by code
        // that inspects viewModel directly.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LeaderboardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(LeaderboardViewModel ViewModel, int fieldId) {
        // Only field id 0 is recognised; it sets bit 0x1 and reports that a rebind is needed.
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
            // After this reset, hasPendingBindings returns false. Nothing is read from the view
            // model, so no view changes here.
            mDirtyFlags = 0;
        }
    }
}
