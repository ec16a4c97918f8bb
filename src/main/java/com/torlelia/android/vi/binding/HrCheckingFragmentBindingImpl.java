/*
 * Wires the heart-rate checking layout. On a full rebind it passes false to setVisible for the
 * button container and attaches a click callback to each of the two buttons. Each callback routes
 * through onItemClick, by source id, to the current view model. The view model is observed in one
 * slot, but executeBindings reads nothing from it, so a view-model change sets bit 0x1 and
 * requests a pass that applies nothing. Because onItemClick reads mViewModel at click time, a new
 * view model takes effect for clicks without a rebind.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.hrwizard.di.CheckingHrViewModel;
import com.torlelia.android.vi.listeners.ClickListener;
import com.torlelia.android.vi.widget.old.ViProgressView;
import com.torlelia.android.vi.widget.old.ViTextView;

public class HrCheckingFragmentBindingImpl extends HrCheckingFragmentBinding implements ClickListener.ClickHandler
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The title, progress view and content text have ids but no binding tags, so they map to slots
     * 4, 5 and 6. Slots 0 to 3 hold the tagged root, button container and two buttons.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout buttonContainer;
    @NonNull
    private final Button firstButton;
    @NonNull
    private final Button secondButton;
    @Nullable
    private final View.OnClickListener mCallback37;
    @Nullable
    private final View.OnClickListener mCallback38;
    /**
     * Bit 0x1 marks a view-model change and 0x2 a full rebind.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setup_title, 4);
        sViewsWithIds.put(R.id.heartRateProgress, 5);
        sViewsWithIds.put(R.id.setup_content, 6);
    }

    public HrCheckingFragmentBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, HrCheckingFragmentBindingImpl.sIncludes, HrCheckingFragmentBindingImpl.sViewsWithIds));
    }

    private HrCheckingFragmentBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // One observer slot, used for the view model.
        super(bindingComponent, view, 1, (ViProgressView)array[5], (ViTextView)array[6], (LinearLayout)array[0], (ViTextView)array[4]);
        this.mDirtyFlags = -1L;
        (this.buttonContainer = (LinearLayout)array[1]).setTag((Object)null);
        (this.firstButton = (Button)array[2]).setTag((Object)null);
        (this.secondButton = (Button)array[3]).setTag((Object)null);
        this.rootLayout.setTag((Object)null);
        this.setRootTag(view);
        // The id passed to each ClickListener selects the case in onItemClick: 1 for the first
        // button, 2 for the second.
        this.mCallback38 = (View.OnClickListener)new ClickListener(this, 2);
        this.mCallback37 = (View.OnClickListener)new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only bit executeBindings checks, so this is the only path that
            // touches the views.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean b = true;
        if (101 == variableId) {
            this.setViewModel((CheckingHrViewModel)value);
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public void setViewModel(@Nullable final CheckingHrViewModel viewModel) {
        this.updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only slot 0 exists; any other slot is ignored.
        return this.onChangeViewModel((CheckingHrViewModel)object, fieldId);
    }

    private boolean onChangeViewModel(final CheckingHrViewModel checkingHrViewModel, final int fieldId) {
        // Only the whole-object id 0 counts. Any specific property id returns false and requests
        // no pass.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs only on a full rebind. It passes false to setVisible for the button container and
        // re-attaches the two final callbacks.
        if ((mDirtyFlags & 0x2L) != 0x0L) {
            CommonViewBindingAdapter.setVisible(this.buttonContainer, false);
            CommonViewBindingAdapter.setDebouncedClickListener(this.firstButton, this.mCallback37, (Long)null);
            CommonViewBindingAdapter.setDebouncedClickListener(this.secondButton, this.mCallback38, (Long)null);
        }
    }

    @Override
    public final void onItemClick(final int sourceId, final View view) {
        // With no view model the click is dropped, and an unknown source id does nothing.
        boolean hasViewModel = false;
        CheckingHrViewModel viewModel = null;
        switch (sourceId) {
            case 2: {
                viewModel = this.mViewModel;
                hasViewModel = (viewModel != null);
                if (hasViewModel) {
                    viewModel.onSecondButtonClick();
                    break;
                }
                break;
            }
            case 1: {
                viewModel = this.mViewModel;
                hasViewModel = (viewModel != null);
                if (hasViewModel) {
                    viewModel.onFirstButtonClick();
                    break;
                }
                break;
            }
        }
    }
}
