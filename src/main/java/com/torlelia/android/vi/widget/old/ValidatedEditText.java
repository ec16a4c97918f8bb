/*
 * An edit text that checks its input by type and reports the result through OnErrorListener,
 * coloring the text red on an email error and white otherwise. DEFAULT fields skip focus handling;
 * other types reset the color on each focus change, and EMAIL fields also validate when focus
 * leaves. validate reports every result, with a null message meaning valid, so the listener must
 * be set before it runs.
 */
package com.torlelia.android.vi.widget.old;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.setup.common.util.SetupUtils;

public class ValidatedEditText extends AppCompatEditText {
    public enum InputType {
        DEFAULT,
        PASSWORD,
        EMAIL
    }

    private FontLoader fontLoader = new FontLoader();
    private InputType type = InputType.DEFAULT;
    private OnErrorListener errorListener;
    private int errorColor = Color.RED;
    private int defaultColor = Color.WHITE;

    public ValidatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Outside the layout editor the font comes from the attributes; failures are swallowed and
        // the default typeface stays.
        try {
            if (!isInEditMode())
                setTypeface(fontLoader.loadFromAttributes(context, attrs));
        } catch (Exception ignored) {
        }
    }


    public ValidatedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        try {
            if (!isInEditMode())
                setTypeface(fontLoader.loadFromAttributes(context, attrs));
        } catch (Exception ignored) {
        }
    }

    /**
     * @param type
     * @see InputType
     */
    public void setType(InputType type) {
        this.type = type;
    }

    public InputType getType() {
        return type;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (type != InputType.DEFAULT) {
            resetColor();
            // Only EMAIL validates on blur; a PASSWORD field just gets its color reset.
            if (!focused && this.type == InputType.EMAIL) {
                validate();
            }
        }
    }

    /**
     * @param errorListener {@link OnErrorListener}
     */
    public void setOnErrorListener(OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Function checks if text was entered correctly.
     * Possible checks:
     * - is empty
     * - is email
     */
    public boolean validate() {
        // The email check trims surrounding spaces but the emptiness test does not, so text made
        // only of spaces reaches the email check as an empty string.
        if (!getText().toString().isEmpty() && type == InputType.EMAIL) {
            if (!SetupUtils.isValidEmail(getText().toString().trim())) {
                showError();
                errorListener.onError(this, getResources().getString(R.string.error_email_not_valid));
                return false;
            } else {
                resetColor();
                errorListener.onError(this, null);
                return true;
            }
        }

        // Any other non-empty text passes, including PASSWORD and DEFAULT input, which have no
        // content rules.
        if (!getText().toString().isEmpty()) {
            errorListener.onError(this, null);
            return true;
        }

        // Reached only for empty text. It always returns false.
        errorListener.onError(this, getResources().getString(R.string.common_is_empty));
        return false;
    }

    private void showError() {
        setTextColor(errorColor);
    }

    private void resetColor() {
        setTextColor(defaultColor);
    }

    public interface OnErrorListener {
        void onError(ValidatedEditText view, String errorMessage);
    }
}
