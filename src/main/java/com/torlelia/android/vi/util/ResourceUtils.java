/*
 * Resolves resource names to ids in the app's own package through Resources.getIdentifier, which
 * returns 0 when no resource of that name and type exists. It also builds android.resource URIs
 * from an id.
 */
package com.torlelia.android.vi.util;

import android.content.Context;
import android.net.Uri;

public class ResourceUtils {
    public static int getStringId(Context context, String key) {
        return lookupResourceId(context, key, "string");
    }

    public static int getDrawableId(Context context, String key) {
        return lookupResourceId(context, key, "drawable");
    }

    private static int lookupResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static Uri resourceUri(Context context, int resId) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
    }
}
