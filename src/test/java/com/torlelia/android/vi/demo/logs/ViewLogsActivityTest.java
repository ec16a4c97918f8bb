package com.torlelia.android.vi.demo.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.log.LogWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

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

        // The icon that says it deletes all the logs does.
        ArrayList<View> icons = new ArrayList<>();
        activity.binding.getRoot().findViewsWithText(icons, app.getString(R.string.logs_delete_all), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        icons.get(0).performClick();

        assertFalse(dir.exists());
        assertEquals(0, activity.binding.logsList.getAdapter().getItemCount());
    }
}
