/*
 * Builds the custom text view from an attribute set holding a font asset path, an underline flag
 * and a links flag, and checks that each one takes effect: a typeface other than the default, the
 * underline paint flag, and a link movement method.
 */
package com.torlelia.android.vi.widget.old;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;

import com.torlelia.android.component.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViTextViewTest {

    @Test
    public void appliesFontUnderlineAndLinksFromItsAttributes() {
        ViTextView view = new ViTextView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.vtv_font, "fonts/futura_heavy.ttf")
                .addAttribute(R.attr.vtv_underline, "true")
                .addAttribute(R.attr.vtv_links, "true")
                .build());

        assertNotEquals(Typeface.DEFAULT, view.getTypeface());
        // The paint flags are a bit set, and masking with UNDERLINE_TEXT_FLAG isolates that single
        // bit.
        assertTrue((view.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        // A LinkMovementMethod is what makes link spans in the text respond to clicks.
        assertTrue(view.getMovementMethod() instanceof LinkMovementMethod);
    }
}
