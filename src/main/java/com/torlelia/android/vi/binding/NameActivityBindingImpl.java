/*
 * Binds a NameViewModel into the name screen. It provides a prefilled name field whose edits are
 * passed back as a search query, a primary list of filtered names, a secondary list of all names,
 * a progress indicator and a save handler. Model replacement and the model's notifications set
 * bits in mDirtyFlags: 1 for a new or fully changed model; 2, 4 and 8 for properties 68, 49 and
 * 30; 16 for a full rebind. executeBindings calls only the model getters whose masks match and
 * updates the matching views. Layout managers and the text watcher are installed only on a full
 * rebind, and both lists share the item binding from getItemBinding.
 */
package com.torlelia.android.vi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.listeners.TextChangeListener;
import com.torlelia.android.vi.profile.account.name.NameViewModel;
import com.torlelia.android.vi.widget.v3.ViRibbon;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class NameActivityBindingImpl extends NameActivityBinding implements TextChangeListener.TextChangeHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // ribbon, guideline and nicknames_label are found by id into slots 6 to 8; the other views
        // come from tags in slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ribbon, 6);
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.nicknames_label, 8);
    }

    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Built once in the constructor with this handler and id 1, and installed on the name field by
     * the first full rebind; edits come back through onTextChanged.
     */
    private final TextViewBindingAdapter.OnTextChanged mNameTextWatcher;
    private NameActivityBindingImpl.NameClickListener mClickListener;
    // Bit set of bindings waiting to be re-executed; 0x10 requests a full rebind.
    private long mDirtyFlags = -1L;

    public NameActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private NameActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[5], (Guideline) bindings[7], (RecyclerView) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[8], (ProgressBar) bindings[4], (ViRibbon) bindings[6], (EditText) bindings[1]);
        this.saveButton.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.primaryRecycler.setTag(null);
        this.secondaryRecycler.setTag(null);
        this.progressBar.setTag(null);
        this.nameEditText.setTag(null);
        setRootTag(root);
        this.mNameTextWatcher = new TextChangeListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 101 is handled; any other id returns false.
        if (101 == variableId) {
            this.setViewModel((NameViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable NameViewModel NameViewModel) {
        // Registers the model as local field 0, so its property changes reach onChangeViewModel.
        this.updateRegistration(0, NameViewModel);
        this.mViewModel = NameViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((NameViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(NameViewModel ViewModel, int fieldId) {
        // Property 68 dirties the filtered list (bit 2), 49 the full names list (bit 4) and 30 the
        // loading flag (bit 8). The item binding is re-read for either list change.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == 68) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else if (fieldId == 30) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean isLoading = false;
        NameViewModel viewModel = this.mViewModel;
        String nameText = null;
        ItemBinding itemBinding = null;
        List names = null;
        List filteredNames = null;
        NameClickListener nameClickListener = null;
        // The masks are: 23 for the item binding (model, 68, 49, full); 25 for loading (model, 30,
        // full); 19 for filtered names (model, 68, full); 17 for listener and prefill (model,
        // full); 21 for all names (model, 49, full).
        if ((31L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 23L) != 0L && viewModel != null) {
                itemBinding = viewModel.getItemBinding();
            }

            if ((dirtyFlags & 25L) != 0L && viewModel != null) {
                isLoading = viewModel.isLoading();
            }

            if ((dirtyFlags & 19L) != 0L && viewModel != null) {
                filteredNames = viewModel.getFilteredNames();
            }

            // The prefill is applied only when the model is set, fully changed, or on a full
            // rebind. Property notifications therefore never overwrite what the user typed.
            if ((dirtyFlags & 17L) != 0L && viewModel != null) {
                nameClickListener = this.mClickListener;
                if (this.mClickListener == null) {
                    nameClickListener = new NameClickListener();
                    this.mClickListener = nameClickListener;
                }

                nameClickListener = nameClickListener.setViewModel(viewModel);
                nameText = viewModel.prefillFirstName();
            }

            if ((dirtyFlags & 21L) != 0L && viewModel != null) {
                names = viewModel.getNames();
            }
        }

        if ((dirtyFlags & 17L) != 0L) {
            CommonViewBindingAdapter.setDebouncedClickListener(this.saveButton, nameClickListener, null);
            TextViewBindingAdapter.setText(this.nameEditText, nameText);
        }

        // When the first pass also carries the model bit, the prefill text above is set before
        // this watcher is attached, so that text is not sent to setQuery.
        if ((dirtyFlags & 16L) != 0L) {
            BindingRecyclerViewAdapters.setLayoutManager(this.primaryRecycler, LayoutManagers.linear());
            BindingRecyclerViewAdapters.setLayoutManager(this.secondaryRecycler, LayoutManagers.linear());
            TextViewBindingAdapter.setTextWatcher(this.nameEditText, null, this.mNameTextWatcher, null, null);
        }

        if ((dirtyFlags & 19L) != 0L) {
            // Example: property 68 leaves dirtyFlags at 2. 23&2 and 19&2 re-read the item binding
            // and filtered names and rebind the primary list, while 21&2 is 0, so the secondary
            // list keeps its data.
            BindingRecyclerViewAdapters.setAdapter(this.primaryRecycler, itemBinding, filteredNames, null, null, null);
        }

        if ((dirtyFlags & 21L) != 0L) {
            BindingRecyclerViewAdapters.setAdapter(this.secondaryRecycler, itemBinding, names, null, null, null);
        }

        if ((dirtyFlags & 25L) != 0L) {
            CommonViewBindingAdapter.setVisible(this.progressBar, isLoading);
        }

    }

    @Override
    public final void onTextChanged(int diff, CharSequence title, int index, int count, int total) {
        // Reads the current model at call time, so edits go to whichever model is bound; with no
        // model set they are dropped.
        NameViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.setQuery(title);
        }

    }

    /**
     * Forwards save-button clicks to onConfirmClick. setViewModel returns null for a null model,
     * so no listener is passed to the button.
     */
    public static class NameClickListener implements OnClickListener {
        private NameViewModel mViewModel;

        public NameActivityBindingImpl.NameClickListener setViewModel(NameViewModel value) {
            this.mViewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            this.mViewModel.onConfirmClick(v);
        }
    }
}
