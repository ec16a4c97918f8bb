/*
 * Compound view pairing a TextView label with a Material TextInputLayout and edit text, and
 * tracking one InputState that decides the end icon: an error mark, a success check, the password
 * toggle, or nothing. Typing clears an error, focusing re-enables the password toggle when the
 * attribute allows it, and setError turns the toggle off while the error shows. setInputState is
 * the single place that swaps the end drawable, and updatePasswordToggle moves the state to
 * PASSWORD_TOGGLE only when a toggle drawable was supplied.
 */
package com.torlelia.android.vi.widget.v2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.log.AppLogger;

/**
 * EditText with additional label view.
 */
public class ViEditTextWithLabel extends LinearLayout implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Fixed from the evt_passwordToggleEnabled attribute at construction; decides whether clearing
     * an error returns to PASSWORD_TOGGLE or NONE.
     */
    private final boolean passwordToggleEnabled;
    /**
     * Starts as NONE; the constructor may move it to PASSWORD_TOGGLE.
     */
    private InputState inputState = InputState.NONE;
    private TextInputLayout inputLayout;
    private TextInputEditText editText;
    private TextView labelView;
    /**
     * Read from the evt_passwordToggleTint attribute; when null, updatePasswordToggle leaves the
     * state unchanged.
     */
    private Drawable passwordToggleDrawable;

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Any edit while an error is shown removes the error icon and restores the normal state.
        if(inputState == InputState.ERROR) {
            clearError();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Re-enables the toggle on focus but keeps an ERROR state, since updatePasswordToggle
        // never overwrites ERROR.
        if(passwordToggleEnabled && hasFocus) {
            updatePasswordToggle(true);
        }
    }

    public enum InputState {
        ERROR,
        SUCCESS,
        PASSWORD_TOGGLE,
        NONE
    }

    public ViEditTextWithLabel(@NonNull Context context) {
        this(context, null);
    }

    public ViEditTextWithLabel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViEditTextWithLabel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.edittext_with_label, this);

        inputLayout = (TextInputLayout) findViewById(R.id.wrapper);
        editText = (TextInputEditText) findViewById(R.id.edittext);
        labelView = (TextView) findViewById(R.id.label);

        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.ViEditTextWithLabel, defStyleAttr, 0);
        String labelText = attrArray.getString(R.styleable.ViEditTextWithLabel_evt_labelText);
        String hintText = attrArray.getString(R.styleable.ViEditTextWithLabel_evt_hint);
        // Without the attribute the field falls back to the no-suggestions flag as its input type.
        int inputType = attrArray.getInt(R.styleable.ViEditTextWithLabel_evt_inputType, InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        AppLogger.debug("ViEditTextWithLabel","setting input type to: " + inputType);

        // Both values are read before recycle because updatePasswordToggle at the end of the
        // constructor depends on them.
        this.passwordToggleEnabled = attrArray.getBoolean(R.styleable.ViEditTextWithLabel_evt_passwordToggleEnabled, false);
        this.passwordToggleDrawable = attrArray.getDrawable(R.styleable.ViEditTextWithLabel_evt_passwordToggleTint);


        attrArray.recycle();

        editText.setHint(hintText);
        editText.setInputType(inputType);
        // This view handles its own text and focus events through the TextWatcher and focus
        // methods above.
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);

        editText.setTextAppearance(context, R.style.InputFieldText);

        labelView.setText(labelText);

        // With a toggle drawable present the state becomes PASSWORD_TOGGLE here, since it still
        // holds NONE at this point.
        updatePasswordToggle(true);
    }

    /**
     * With true, the toggle is enabled per the attribute and the state changes only when a
     * drawable exists and no error is shown. With false, the toggle is disabled and the state is
     * left as it is.
     */
    private void updatePasswordToggle(boolean toggleEnabled) {
        if(toggleEnabled) {
            inputLayout.setPasswordVisibilityToggleEnabled(this.passwordToggleEnabled);
            if (passwordToggleDrawable != null) {
                inputLayout.setPasswordVisibilityToggleDrawable(this.passwordToggleDrawable);
                if (inputState != InputState.ERROR) {
                    inputState = InputState.PASSWORD_TOGGLE;
                }
            }
        } else {
            inputLayout.setPasswordVisibilityToggleEnabled(false);
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setError() {
        if(passwordToggleEnabled) {
            // Switches the toggle off while in error; clearError or regaining focus switches it
            // back on.
            updatePasswordToggle(false);
        }
        setInputState(InputState.ERROR);
    }

    public void clearError() {
        setInputState(passwordToggleEnabled ? InputState.PASSWORD_TOGGLE : InputState.NONE);
    }

    public void setInputState(InputState state) {
        // Repeating the current state does nothing, so calling setError twice does not reload the
        // drawable.
        if(state == this.inputState) {
            return;
        }
        // The field is updated before updatePasswordToggle runs below, so that method's ERROR
        // check no longer holds it back.
        this.inputState = state;
        if(state == InputState.ERROR) {
            // Icons sit at the end side only; the other three sides are cleared.
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getDrawable(R.drawable.ic_edittext_error), null);
        } else if(state == InputState.SUCCESS) {
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getDrawable(R.drawable.ic_success_check), null);
        } else if(state == InputState.PASSWORD_TOGGLE) {
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            updatePasswordToggle(true);
        } else {
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public InputState getInputState() {
        return inputState;
    }

    public CharSequence getLabelText() {
        return labelView.getText();
    }

    public void setLabelText(CharSequence labelText) {
        labelView.setText(labelText);
    }
}
