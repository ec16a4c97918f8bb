/*
 * First tutorial page, which plays a looping video from a raw resource in the layout's VideoView.
 * onCreateView binds the view and sets its source, and onPrepared turns on looping once the player
 * is ready. onResume and onPause start and pause playback as the fragment resumes and pauses.
 */
package com.torlelia.android.vi.hrwizard.tutorial;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.util.ResourceUtils;
import com.torlelia.android.vi.y.compat.CompatHelper;

public class TutorialVideoFragment extends Fragment implements MediaPlayer.OnPreparedListener {

    /**
     * Null until onCreateView runs, which is why onResume and onPause check it before use.
     */
    private VideoView videoView;

    public static Fragment newInstance() {
        return new TutorialVideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tutorial_1_fragment, container, false);
        VideoView video = view.findViewById(R.id.videoContainer);
        setupVideo(video, R.raw.tutorial_1);
        return view;
    }

    private void setupVideo(VideoView video, int videoRes) {

       // The raw resource id is turned into a Uri by ResourceUtils because VideoView takes its
       // source as a URI.
       Uri videoUri = ResourceUtils.resourceUri(getContext(), videoRes);

        videoView = video;
        videoView.setVideoURI(videoUri);

        CompatHelper.disableAudio(videoView);
        videoView.setOnPreparedListener(this);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Looping is set on the prepared player so the clip restarts when it reaches its end.
        mp.setLooping(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }
}
