/*
 * Checks the email and password rules of a validated text field placed in a small form, recording
 * every message its error listener receives. Validation runs either when focus moves from the
 * field to the plain field beside it or when validate() is called directly. The listener is called
 * with null when the text passes, so errors gets one entry per check, in order.
 */
package com.torlelia.android.vi.widget.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric runs these tests against a plain Application instead of the application class
 * declared in the app's manifest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ValidatedEditTextTest {
    /**
     * Index n is the result of the nth check, and a pass is stored as null.
     */
    private final List<String> errors = new ArrayList<>();
    /**
     * A second field beside the one under test, so requestFocus on it takes focus away from the
     * field under test.
     */
    private EditText nextField;

    /**
     * Each call builds a new activity and form and replaces nextField, so a test must use the
     * field that came from its own call.
     */
    private ValidatedEditText emailField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ValidatedEditText field = new ValidatedEditText(activity, Robolectric.buildAttributeSet().build());
        field.setType(ValidatedEditText.InputType.EMAIL);
        field.setOnErrorListener((view, message) -> errors.add(message));
        nextField = new EditText(activity);
        LinearLayout form = new LinearLayout(activity);
        form.addView(field);
        form.addView(nextField);
        // The form is set as the activity's content so both fields are attached to a window and
        // can take focus.
        activity.setContentView(form);
        return field;
    }

    @Test
    public void leavingTheFieldChecksTheTypedEmail() {
        ValidatedEditText field = emailField();
        field.requestFocus();
        field.setText("runner@");
        nextField.requestFocus();
        assertEquals("Please enter a valid email address", errors.get(0));
        assertEquals(Color.RED, field.getCurrentTextColor());

        field.requestFocus();
        // The well-formed address has spaces around it, and the check still passes.
        field.setText("  runner@example.com ");
        nextField.requestFocus();
        // A pass calls the listener too, with null, which is why this is index 1.
        assertNull(errors.get(1));
        assertEquals(Color.WHITE, field.getCurrentTextColor());
    }

    @Test
    public void emptyTextIsReportedAsEmpty() {
        // Nothing has been typed, so the field's text is empty when validate() runs.
        assertFalse(emailField().validate());
        assertEquals("This field can't be empty", errors.get(0));
    }

    @Test
    public void aTypedPasswordIsValid() {
        ValidatedEditText field = emailField();
        // Switching the type keeps the listener set in emailField().
        field.setType(ValidatedEditText.InputType.PASSWORD);
        field.setText("abcd1234");
        assertTrue(field.validate());
        assertNull(errors.get(0));
    }
}
