/*
 * Builds a labelled edit text from attributes inside a themed activity and checks how its input
 * state reacts to setError followed by typing. The label and the input type come from the
 * attribute set, and the inner EditText is reached through getEditText. In an email field, typing
 * returns the state to NONE. In a password field with the toggle enabled, typing returns the state
 * to PASSWORD_TOGGLE and clears the end icon that setError put there.
 */
package com.torlelia.android.vi.widget.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.text.InputType;

import com.torlelia.android.component.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViEditTextWithLabelTest {

    @Test
    public void typingAfterAnErrorClearsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the view is built, so the view's themed attributes resolve
        // against it.
        activity.setTheme(R.style.Theme_vi_light);
        ViEditTextWithLabel field = new ViEditTextWithLabel(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.evt_labelText, "Email")
                .addAttribute(R.attr.evt_inputType, "textEmailAddress")
                .build());

        assertEquals("Email", field.getLabelText().toString());
        // textEmailAddress in the attribute set becomes the text class combined with the
        // email-address variation bits.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, field.getEditText().getInputType());

        field.setError();
        assertEquals(ViEditTextWithLabel.InputState.ERROR, field.getInputState());
        // The text is set on the inner EditText, and that change alone clears the error state of
        // the wrapper.
        field.getEditText().setText("runner@example.com");
        assertEquals(ViEditTextWithLabel.InputState.NONE, field.getInputState());
        assertEquals("runner@example.com", field.getText());
    }

    @Test
    public void typingInAPasswordFieldInErrorRemovesTheErrorIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.Theme_vi_light);
        ViEditTextWithLabel field = new ViEditTextWithLabel(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.evt_inputType, "textPassword")
                .addAttribute(R.attr.evt_passwordToggleEnabled, "true")
                .build());

        field.setError();
        // Index 2 of getCompoundDrawables is the end (right) drawable, where the error shows an
        // icon.
        assertNotNull(field.getEditText().getCompoundDrawables()[2]);
        field.getEditText().setText("abcd1234");
        assertEquals(ViEditTextWithLabel.InputState.PASSWORD_TOGGLE, field.getInputState());
        // Once the error state is cleared, the end slot is empty again.
        assertNull(field.getEditText().getCompoundDrawables()[2]);
    }
}
