package com.torlelia.android.vi.training.workoutdetails.share;

import android.app.Activity;
import android.os.Bundle;

/**
 * Placeholder activity that stands for the Facebook option in the share sheet;
 * it closes immediately.
 */
public class FacebookShareActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishing in onCreate means no UI is ever shown. The class serves as an entry that
        // ShareChooser lists.
        finish();
    }
}
