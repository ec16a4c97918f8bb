/*
 * Binds a ChatBotViewModel to the chat bot layout by loading the URL it builds into the web view.
 * setPlan and changes reported by the model set dirty bit 0x1, and invalidateAll sets 0x2. Each
 * path calls requestRebind, which leads to executeBindings. That method takes and clears the flags
 * under a lock before it reads the model.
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

public class ChatBotActivityBindingImpl extends ChatBotActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the progress bar is mapped by id, into slot 2. Slots 0 and 1 hold the root frame
        // and the web view.
        sViewsWithIds.put(R.id.progress_bar, 2);
    }
    private final FrameLayout frameLayout;

    public ChatBotActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of view slots, matching indexes 0 to 2 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChatBotActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local slots. Slot 0 watches the plan model.
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[2]
            , (WebView) bindings[1]
            );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass reaches loadUrl even before a plan is set. In
        // that case loadUrl receives null.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (101 == variableId) {
            setPlan((com.torlelia.android.vi.home.workout.plan.ChatBotViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPlan(com.torlelia.android.vi.home.workout.plan.ChatBotViewModel Plan) {
        // Registers the model in local slot 0 so that its change notifications reach
        // onFieldChange.
        updateRegistration(0, Plan);
        this.plan = Plan;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlan((com.torlelia.android.vi.home.workout.plan.ChatBotViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlan(com.torlelia.android.vi.home.workout.plan.ChatBotViewModel Plan, int fieldId) {
        // Only field id 0, the all-properties id, counts here. A notification for any other single
        // property returns false and marks nothing dirty.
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
        // The flags are copied and cleared inside the lock. A change that arrives during binding
        // sets fresh flags and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String planBuildChatBotUrl = null;
        com.torlelia.android.vi.home.workout.plan.ChatBotViewModel plan = this.plan;

        // The mask 0x3 covers both the plan bit and the invalidate-all bit. Example: calling
        // setPlan after the first pass leaves 0x1, and 0x1 & 0x3 = 1, so buildChatBotUrl runs
        // again and the page reloads.
        if ((dirtyFlags & 0x3L) != 0) {


            if (plan != null) {
                // read plan.buildChatBotUrl()
                planBuildChatBotUrl = plan.buildChatBotUrl();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            this.webView.loadUrl(planBuildChatBotUrl);
        }
    }
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
