/*
 * Creates a Typeface from an asset path each time it is called, with no caching.
 */
package com.torlelia.android.vi.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class FontLoader {
    public static Typeface loadTypeface(AssetManager assets, String path) {
        return Typeface.createFromAsset(assets, path);
    }
}
