/*
 * Checks that createEmailIntent wraps a mailto send in a chooser. It also checks that the
 * attachment is left out when the given file does not exist.
 */
package com.torlelia.android.vi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntentUtilsTest {

    @Test
    public void emailWithoutAnExistingAttachmentIsSentWithoutOne() {
        Context context = RuntimeEnvironment.getApplication();
        // The file is only named under the files directory, never created, so it is missing.
        Intent chooser = IntentUtils.createEmailIntent(context, "coach@example.com", "logs", "see attached",
                new File(context.getFilesDir(), "missing.zip"));

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send email with…", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser carries the actual email intent as its EXTRA_INTENT. The recipient is in the
        // mailto data rather than in an extra.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:coach@example.com", email.getDataString());
        assertEquals("logs", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // No stream extra means the missing file was skipped.
        assertFalse(email.hasExtra(Intent.EXTRA_STREAM));
    }
}
