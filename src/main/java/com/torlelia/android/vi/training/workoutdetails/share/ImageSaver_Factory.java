/*
 * Factory for ImageSaver with no dependencies: create always hands back one shared factory, while
 * each get builds a new ImageSaver.
 */
package com.torlelia.android.vi.training.workoutdetails.share;

import dagger.internal.Factory;

public final class ImageSaver_Factory implements Factory<ImageSaver> {
    private static final ImageSaver_Factory INSTANCE = new ImageSaver_Factory();

    @Override
    public ImageSaver get() {
        return newInstance();
    }

    public ImageSaver newInstance() {
        return new ImageSaver();
    }

    public static ImageSaver_Factory create() {
        return INSTANCE;
    }

}
