/*
 * Declares the ten view fields and the view-model slot for the heart-rate failure layout, plus the
 * inflate entry points that build it. The concrete subclass decides visibilities, text and click
 * routing from the view model, and implements setViewModel.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.hrwizard.di.HrFailedViewModel;
import com.torlelia.android.vi.widget.old.ViButton;
import com.torlelia.android.vi.widget.old.ViTextView;

public abstract class HrFailedFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ViButton closeButton;

    @NonNull
    public final LinearLayout buttonBar;

    @NonNull
    public final ViButton supportButton;

    @NonNull
    public final ViTextView titleText;

    @NonNull
    public final ViTextView messageText;

    @NonNull
    public final ViButton primaryButton;

    @NonNull
    public final ViButton secondaryButton;

    @NonNull
    public final ViButton tertiaryButton;

    @NonNull
    public final VideoView videoView;

    @NonNull
    public final ViTextView footerText;

    /**
     * Set through the subclass's setViewModel and read again on each click, so clicks reach
     * whichever view model is current.
     */
    protected HrFailedViewModel mViewModel;

    /**
     * Receives the views found by mapBindings, in the order the subclass unpacks them from its
     * array. localFieldCount is the subclass's number of observer slots.
     */
    protected HrFailedFragmentBinding(final Object bindingComponent, final View root, final int localFieldCount, final ViButton closeButton, final LinearLayout buttonBar, final ViButton supportButton, final ViTextView titleText, final ViTextView messageText, final ViButton primaryButton, final ViButton secondaryButton, final ViButton tertiaryButton, final VideoView videoView, final ViTextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.buttonBar = buttonBar;
        this.supportButton = supportButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.videoView = videoView;
        this.footerText = footerText;
    }

    @NonNull
    public static HrFailedFragmentBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // Delegates using the app's default binding component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HrFailedFragmentBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent, @Nullable final Object bindingComponent) {
        // Inflates hr_failed_fragment through the data-binding library, which returns the binding
        // class it maps to that layout.
        return inflateInternal(layoutInflater, R.layout.hr_failed_fragment, viewGroup, attachToParent, bindingComponent);
    }

    /**
     * Implementations register the view model for change callbacks and request a rebind.
     */
    public abstract void setViewModel(@Nullable final HrFailedViewModel viewModel);
}
