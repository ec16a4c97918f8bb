/*
 * Abstract data-binding class for the app review dialog layout. Its static inflate methods build
 * the binding from a LayoutInflater, and subclasses keep the bound view model in the protected
 * field that getViewModel returns.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.home.cache.AppReviewViewModel;

public abstract class AppReviewDialogBinding extends ViewDataBinding {
    protected AppReviewViewModel viewModel;

    protected AppReviewDialogBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static AppReviewDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppReviewDialogBinding inflate(LayoutInflater inflater, Object obj) {
        // Inflates with no parent and without attaching. The cast holds only because this layout
        // is bound to this type.
        return (AppReviewDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_review_dialog, null, false, obj);
    }

    public abstract void setViewModel(AppReviewViewModel viewModel);

    public AppReviewViewModel getViewModel() {
        return viewModel;
    }

}
