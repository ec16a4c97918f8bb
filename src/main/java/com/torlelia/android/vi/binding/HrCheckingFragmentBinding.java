/*
 * Declares the public view fields and the view-model slot for the heart-rate checking layout, plus
 * the static inflate entry points that build it. The concrete subclass supplies setViewModel and
 * all of the binding logic.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.hrwizard.di.CheckingHrViewModel;
import com.torlelia.android.vi.widget.old.ViProgressView;
import com.torlelia.android.vi.widget.old.ViTextView;

public abstract class HrCheckingFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ViProgressView heartRateProgress;

    @NonNull
    public final ViTextView setupContent;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ViTextView setupTitle;

    /**
     * Set by the subclass's setViewModel and read there when a button is clicked.
     */
    protected CheckingHrViewModel mViewModel;

    /**
     * Called by the subclass after mapBindings has located each view. localFieldCount is the
     * number of observer slots the subclass uses.
     */
    protected HrCheckingFragmentBinding(final Object bindingComponent, final View root, final int localFieldCount, final ViProgressView heartRateProgress, final ViTextView setupContent, final LinearLayout rootLayout, final ViTextView setupTitle) {
        super(bindingComponent, root, localFieldCount);
        this.heartRateProgress = heartRateProgress;
        this.setupContent = setupContent;
        this.rootLayout = rootLayout;
        this.setupTitle = setupTitle;
    }

    /**
     * Uses the app's default binding component.
     */
    @NonNull
    public static HrCheckingFragmentBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HrCheckingFragmentBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent, @Nullable final Object bindingComponent) {
        // Inflates hr_checking_fragment and returns the binding class that the data-binding
        // library maps to that layout.
        return inflateInternal(layoutInflater, R.layout.hr_checking_fragment, viewGroup, attachToParent, bindingComponent);
    }

    public abstract void setViewModel(@Nullable final CheckingHrViewModel viewModel);
}
