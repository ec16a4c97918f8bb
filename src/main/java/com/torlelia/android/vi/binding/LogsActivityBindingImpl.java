/*
 * Binds the logs screen. It locates the views, records changed inputs in a dirty bitmask, and on
 * rebind wires the icon and close button to the ViewLogsViewModel through debounced click
 * listeners and gives the list a linear layout manager. A new model, or an all-fields change
 * notification from it, sets bit 0x1. invalidateAll sets 0x2, the one-time setup. executeBindings
 * takes and clears the flags under the object lock and then applies only the groups whose bits are
 * set. The listener holders are created lazily and pointed at the current model on each pass.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.demo.logs.ViewLogsViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class LogsActivityBindingImpl extends LogsActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 4, the info text, is filled by looking up this view id. The constructor clears tags
        // only on the other views.
        sViewsWithIds.put(R.id.logs_info_tv, 4);
    }

    // views
    private final CoordinatorLayout rootLayout;
    // listeners
    private ClearClickListener clearClickListener;
    private RetryClickListener retryClickListener;

    public LogsActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root CoordinatorLayout at 0, close button at 1, icon at 2, list at 3 and
        // info text at 4, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LogsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[1]
        );
        this.icon.setTag(null);
        this.logsList.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        // Schedules the first rebind so the listeners and layout manager are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, setting only the setup bit. Because the listener block
            // tests 0x3, a full invalidation still rebinds the listeners from the current model.
            mDirtyFlags = 0x2L;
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
        // Any other id returns false so the caller knows this layout has no such variable.
        if (101 == variableId) {
            setLogs((ViewLogsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLogs(ViewLogsViewModel Logs) {
        // Registers the model as observed source 0 so its change notifications reach
        // onFieldChange. Passing null drops the old registration.
        updateRegistration(0, Logs);
        this.logs = Logs;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLogs((ViewLogsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLogs(ViewLogsViewModel Logs, int fieldId) {
        // Field id 0 means all properties changed. Any other id is ignored, since no expression
        // here reads a single property of the model.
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
            // The flags are copied and cleared together under the lock. A change that arrives
            // during the rebind sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        final ViewLogsViewModel Logs = logs;

        LogsActivityBindingImpl.ClearClickListener LogsActivityBindingImplClearClickListenerLogs = null;
        LogsActivityBindingImpl.RetryClickListener LogsActivityBindingImplRetryClickListenerLogs = null;

        if ((dirtyFlags & 0x3L) != 0) {



            // With a null model both listeners stay null, so setDebouncedClickListener removes the
            // click handlers from both views.
            if (Logs != null) {
                // read Logs::onClear
                LogsActivityBindingImplClearClickListenerLogs = (((clearClickListener == null) ? (clearClickListener = new ClearClickListener()) : clearClickListener).withLogs(Logs));
                // read Logs::onRetry
                LogsActivityBindingImplRetryClickListenerLogs = (((retryClickListener == null) ? (retryClickListener = new RetryClickListener()) : retryClickListener).withLogs(Logs));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CommonViewBindingAdapter.setDebouncedClickListener(this.icon, LogsActivityBindingImplClearClickListenerLogs, (Long) null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.closeButton, LogsActivityBindingImplRetryClickListenerLogs, (Long) null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only on the setup bit; setting a new model does not replace the layout manager.
            BindingRecyclerViewAdapters.setLayoutManager(this.logsList, LayoutManagers.linear());
        }
    }
    // Listener Stub Implementations

    public static class RetryClickListener implements android.view.View.OnClickListener {

        private ViewLogsViewModel logs;

        /**
         * Returns null for a null model so the result can go straight to setOnClickListener.
         */
        public RetryClickListener withLogs(ViewLogsViewModel logs) {
            this.logs = logs;
            return logs == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Close-button clicks call exportSelected on the model with the clicked view.
            logs.exportSelected(arg0);
        }
    }

    public static class ClearClickListener implements android.view.View.OnClickListener {

        private ViewLogsViewModel logs;

        public ClearClickListener withLogs(ViewLogsViewModel logs) {
            this.logs = logs;
            return logs == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Icon clicks call regenerateLogs on the model with the clicked view.
            logs.regenerateLogs(arg0);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): logs
        flag 1 (0x2L): null
    flag mapping end*/
}
