package com.torlelia.android.vi.training.workoutdetails.share;

import android.app.Activity;
import android.os.Bundle;

/**
 * This is a fake activity to indicate that the image should be saved locally to the
 * device.
 */
public class SaveActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishes at once. ShareChooser lists this class as the save entry.
        finish();
    }
}
