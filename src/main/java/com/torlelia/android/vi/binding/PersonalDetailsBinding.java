/*
 * Abstract binding for the personal_details_activity layout. It exposes the layout's inputs, radio
 * groups, buttons, progress bar, texts and an included setup header as public final fields, plus a
 * protected presenter for a concrete subclass to bind. Construction only stores the views and
 * links the included SetupItemBinding; all value binding lives in the subclass. The inflate
 * methods build it from the layout with no parent view.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.setup.details.PersonalDetailsViewModel;
import com.torlelia.android.vi.widget.v2.ViEditTextWithLabel;

public abstract class PersonalDetailsBinding extends ViewDataBinding {
    public final TextView headerText;
    public final ViEditTextWithLabel firstNameInput;
    public final RadioButton maleRadio;
    public final ViEditTextWithLabel firstName;
    public final TextView labelText;
    public final RadioGroup genderGroup;
    public final ViEditTextWithLabel emailInput;
    public final RadioButton femaleRadio;
    public final RadioButton otherRadio;
    public final Button saveButton;
    /**
     * Binding of an included layout; its own views are reached through this object rather than
     * through fields here.
     */
    public final SetupItemBinding includedSetup;
    public final ProgressBar progressBar;
    public final TextView errorText;
    public final RadioGroup ageGroup;
    public final RadioButton noneRadio;
    public final ViEditTextWithLabel phoneInput;

    /**
     * PersonalDetailsViewModel instance set by a subclass; nothing in this class reads it.
     */
    protected PersonalDetailsViewModel presenter;
    protected PersonalDetailsBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final TextView headerText, final ViEditTextWithLabel firstNameInput,
            final RadioButton maleRadio, final ViEditTextWithLabel firstName, final TextView labelText,
            final RadioGroup genderGroup, final ViEditTextWithLabel emailInput, final RadioButton femaleRadio,
            final RadioButton otherRadio, final Button saveButton, final SetupItemBinding includedSetup,
            final ProgressBar progressBar, final TextView errorText, final RadioGroup ageGroup,
            final RadioButton noneRadio, final ViEditTextWithLabel phoneInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.firstNameInput = firstNameInput;
        this.maleRadio = maleRadio;
        this.firstName = firstName;
        this.labelText = labelText;
        this.genderGroup = genderGroup;
        this.emailInput = emailInput;
        this.femaleRadio = femaleRadio;
        this.otherRadio = otherRadio;
        this.saveButton = saveButton;
        this.includedSetup = includedSetup;
        // Registers the included binding as contained in this one, so its rebind requests are
        // routed through this binding; this has to run after the field is assigned.
        setContainedBinding(this.includedSetup);
        this.progressBar = progressBar;
        this.errorText = errorText;
        this.ageGroup = ageGroup;
        this.noneRadio = noneRadio;
        this.phoneInput = phoneInput;
    }
    public static PersonalDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PersonalDetailsBinding inflate(LayoutInflater inflater,
        Object component) {
        // Returns a hierarchy that is not attached to any parent. The cast requires the binding
        // generated for personal_details_activity to extend this class.
        return (PersonalDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.personal_details_activity, null, false, component);
    }
}
