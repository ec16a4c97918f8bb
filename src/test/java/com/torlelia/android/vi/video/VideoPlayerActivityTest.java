/*
 * Creates the video player activity under Robolectric with an intent naming a raw video resource,
 * then reads the shadow of its video view to check that the view was given that resource's
 * android.resource URI and told to start.
 */
package com.torlelia.android.vi.video;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.torlelia.android.component.R;
import com.torlelia.android.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowVideoView;

/** The player plays the raw video named by the intent, full screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void playsTheRequestedRawVideo() {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start(app);
        Intent intent = new Intent(app, VideoPlayerActivity.class).putExtra("EXTRA_VIDEO_RESOURCE_ID", R.raw.pitch_video);

        // setup() takes the activity through create, start and resume, so whatever the activity
        // does in those callbacks has run before the shadow is read.
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();

        ShadowVideoView video = Shadows.shadowOf(activity.binding.videoView);
        // The expected URI is the scheme, the package name and the numeric resource id, not the
        // resource's name.
        assertEquals("android.resource://" + app.getPackageName() + "/" + R.raw.pitch_video, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
