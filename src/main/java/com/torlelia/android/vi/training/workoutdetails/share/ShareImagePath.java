/*
 * Stores a path formatted into the share_image_path string resource, with the given path as its
 * format argument.
 */
package com.torlelia.android.vi.training.workoutdetails.share;

import android.content.Context;

import com.torlelia.android.component.R;

public class ShareImagePath {
    public final String path;

    public ShareImagePath(Context context, String path) {
        this.path = context.getString(R.string.share_image_path, path);
    }
}
