package com.torlelia.android.vi.demo.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.log.LogWriter;
import com.torlelia.android.vi.setup.OnScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

/** The log viewer lists the files in the log directory and clears them on request. */
@RunWith(RobolectricTestRunner.class)
public class ViewLogsActivityTest {

    @Test
    public void listsLogFilesAndClearsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(LogWriter.getLogDirectory(app));
        dir.mkdirs();
        try (FileWriter out = new FileWriter(new File(dir, "FullLog_1.txt"))) {
            out.write("[tag] message\n");
        }

        // The settings screen opens the viewer with this intent; the app's own log file is listed too.
        ViewLogsActivity activity = Robolectric.buildActivity(ViewLogsActivity.class, ViewLogsActivity.createIntent(app)).setup().get();
        assertEquals(dir.listFiles().length, activity.binding.logsList.getAdapter().getItemCount());
        assertTrue(dir.listFiles().length > 1);

        // "Share" sends a selected log by email.
        activity.binding.logsList.getChildAt(0).performClick();
        OnScreen.press(activity.binding.getRoot(), R.string.label_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());

        // "Delete" deletes all the logs.
        OnScreen.press(activity.binding.getRoot(), R.string.distance_entry_delete);

        assertFalse(dir.exists());
        assertEquals(0, activity.binding.logsList.getAdapter().getItemCount());
    }
}
