/*
 * Declares the views of the name screen and the NameViewModel slot that a concrete binding fills.
 * The views are a save button, a guideline, two recycler lists, a nicknames label, a progress bar,
 * a ribbon and a name input. The static inflate methods inflate the name_activity layout through
 * ViewDataBinding, with no parent and without attaching it, and return the binding created for it.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.profile.account.name.NameViewModel;
import com.torlelia.android.vi.widget.v3.ViRibbon;

public abstract class NameActivityBinding extends ViewDataBinding {
    @NonNull
    public final Button saveButton;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final RecyclerView primaryRecycler;
    @NonNull
    public final RecyclerView secondaryRecycler;
    @NonNull
    public final TextView nicknamesLabel;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ViRibbon ribbon;
    @NonNull
    public final EditText nameEditText;
    @Nullable
    protected NameViewModel mViewModel;

    protected NameActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, Button saveButton, Guideline guideline, RecyclerView primaryRecycler, RecyclerView secondaryRecycler, TextView nicknamesLabel, ProgressBar progressBar, ViRibbon ribbon, EditText nameEditText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.guideline = guideline;
        this.primaryRecycler = primaryRecycler;
        this.secondaryRecycler = secondaryRecycler;
        this.nicknamesLabel = nicknamesLabel;
        this.progressBar = progressBar;
        this.ribbon = ribbon;
        this.nameEditText = nameEditText;
    }

    /**
     * Uses the default binding component set through DataBindingUtil, which is null if none was
     * set.
     */
    public static NameActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NameActivityBinding inflate(LayoutInflater inflater, Object component) {
        // inflateInternal takes its return type from this method, so the layout must produce a
        // binding that extends NameActivityBinding, or the call fails with a cast error.
        return ViewDataBinding.inflateInternal(inflater, R.layout.name_activity, null, false, component);
    }
}
