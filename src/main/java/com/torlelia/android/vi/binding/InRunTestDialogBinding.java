/*
 * Declares the views of the in_run_test_dialog layout and the InRunPresenter it is bound to, and
 * inflates that layout into a binding. The constructor only stores the twenty-one views it
 * receives as final fields, most of them ViTextViews, alongside a button row, an image, navigation
 * and OK buttons and a seek bar. setViewModel is abstract, so a concrete subclass decides how the
 * presenter reaches these views.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.training.inrun.dialog.InRunPresenter;
import com.torlelia.android.vi.widget.old.ViTextView;

public abstract class InRunTestDialogBinding extends ViewDataBinding {
    public final ViTextView textViewA;
    public final ViTextView textViewB;
    public final LinearLayout buttonRow;
    public final ImageView imageView;
    public final ViTextView textViewC;
    public final ViTextView textViewD;
    public final ViTextView textViewE;
    public final ViTextView textViewF;
    public final ViTextView textViewG;
    public final ImageButton backButton;
    public final ImageButton nextButton;
    public final Button okButton;
    public final ViTextView textViewH;
    public final SeekBar seekBar;
    public final ViTextView textViewI;
    public final ViTextView textViewJ;
    public final ViTextView textViewK;
    public final ViTextView textViewL;
    public final ViTextView textViewM;
    public final ViTextView textViewN;
    public final ViTextView textViewO;
    /**
     * Assigned only through the abstract setViewModel. It is protected so a subclass can read it
     * when binding.
     */
    protected InRunPresenter viewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass registers. The
     * views are stored unchanged and never reassigned, since the fields are final.
     */
    protected InRunTestDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ViTextView textViewA, ViTextView textViewB, LinearLayout buttonRow, ImageView imageView, ViTextView textViewC, ViTextView textViewD, ViTextView textViewE, ViTextView textViewF, ViTextView textViewG, ImageButton backButton, ImageButton nextButton, Button okButton, ViTextView textViewH, SeekBar seekBar, ViTextView textViewI, ViTextView textViewJ, ViTextView textViewK, ViTextView textViewL, ViTextView textViewM, ViTextView textViewN, ViTextView textViewO) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textViewA = textViewA;
        this.textViewB = textViewB;
        this.buttonRow = buttonRow;
        this.imageView = imageView;
        this.textViewC = textViewC;
        this.textViewD = textViewD;
        this.textViewE = textViewE;
        this.textViewF = textViewF;
        this.textViewG = textViewG;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.okButton = okButton;
        this.textViewH = textViewH;
        this.seekBar = seekBar;
        this.textViewI = textViewI;
        this.textViewJ = textViewJ;
        this.textViewK = textViewK;
        this.textViewL = textViewL;
        this.textViewM = textViewM;
        this.textViewN = textViewN;
        this.textViewO = textViewO;
    }

    public abstract void setViewModel(InRunPresenter viewModel);

    /**
     * Delegates to the overload with the application-wide default DataBindingComponent.
     */
    public static InRunTestDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InRunTestDialogBinding inflate(LayoutInflater inflater,
                                                 Object component) {
        // The root is inflated without a parent and not attached, so the caller must add it to a
        // window or dialog itself.
        return (InRunTestDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.in_run_test_dialog, null, false, component);
    }
}
