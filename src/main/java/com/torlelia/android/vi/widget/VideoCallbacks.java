package com.torlelia.android.vi.widget;

/**
 * Lets a view model start and stop the video shown by its screen.
 */
public interface VideoCallbacks {
    void startVideo();

    void stopVideo();
}
