/*
 * Concrete splash binding that maps the root FrameLayout and the icon and otherwise binds nothing.
 * setViewModel only stores the model, and executeBindings only clears the dirty bits, so no view
 * depends on the model. hasPendingBindings stays true until the first pass after invalidateAll has
 * run.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.splash.SplashViewModel;

public class SplashActivityBindingImpl extends SplashActivityBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // The icon has an id but no expression, so it is given fixed slot 1.
        VIEWS_WITH_IDS.put(R.id.icon, 1);
    }
    private final FrameLayout frame;
    private long mDirtyFlags = -1L;

    public SplashActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }
    private SplashActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field is reserved, and onFieldChange routes slot 0 to
        // onViewModelChange.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
        );
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        setRootTag( root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setViewModel((SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SplashViewModel ViewModel) {
        // No registration, dirty bit or rebind request follows the assignment, so changing the
        // model schedules no pass.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((SplashViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Id 0 sets 0x1, which only makes hasPendingBindings report true until the next pass clears
     * it.
     */
    private boolean onViewModelChange(SplashViewModel ViewModel, int fieldId) {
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
        // The bits are copied only so they can be cleared; this pass writes no view.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
