/*
 * Plays a YouTube video by ID. When the YouTube API service is available on the device, the
 * standalone player is used; otherwise a watch URL is opened. playYouTubeVideoResource first reads
 * the ID from a string resource.
 */
package com.torlelia.android.vi.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.torlelia.android.component.R;

public class YouTubeLauncher {
    public static void playYouTubeVideoResource(Activity activity, int idYouTubeId) {
        playYouTubeVideo(activity, activity.getString(idYouTubeId));
    }

    public static void playYouTubeVideo(Activity activity, String youTubeId) {
        Intent intent;
        if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(activity) == YouTubeInitializationResult.SUCCESS) {
            // The API key comes from resources; playback starts at 0 ms with autoplay on and
            // lightbox mode off.
            intent = YouTubeStandalonePlayer.createVideoIntent(activity,
                    activity.getString(R.string.youtube_api_token),
                    youTubeId,
                    0, true, false);
        } else {
            // Fallback that any app able to view the web URL can handle.
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.youtube.com/watch?v=" + youTubeId));
        }
        activity.startActivity(intent);
    }
}
