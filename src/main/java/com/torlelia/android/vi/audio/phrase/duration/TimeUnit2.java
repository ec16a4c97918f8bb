package com.torlelia.android.vi.audio.phrase.duration;

/**
 * This class and its derivatives attempt to audibly pronounce time units properly
 */
public abstract class TimeUnit2 {

    /**
     * When true, the hour, minute and month phrases keep the plain key.
     */
    protected boolean mid;

}
