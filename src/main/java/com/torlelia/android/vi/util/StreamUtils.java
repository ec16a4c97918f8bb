/*
 * Opens input streams from assets or content URIs and looks up a URI's display name. An asset
 * failure becomes an unchecked exception, while the URI helpers report absence through Guava
 * Optional.
 */
package com.torlelia.android.vi.util;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.google.common.base.Optional;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
    public static InputStream openAsset(AssetManager assets, String path) {
        try {
            return assets.open(path);
        } catch (IOException e) {
            throw new RuntimeException("Failed to open stream from path: " + path, e);
        }
    }

    /**
     * A missing file and a null stream from the resolver both give absent; other exceptions
     * propagate to the caller.
     */
    public static Optional<InputStream> openUriStream(Uri fileUri, ContentResolver resolver) {
        try {
            return Optional.fromNullable(resolver.openInputStream(fileUri));
        } catch (FileNotFoundException e) {
            return Optional.absent();
        }
    }

    public static Optional<String> queryDisplayName(Uri uri, ContentResolver resolver) {
        // try-with-resources closes the cursor. Absent is returned when the provider gives no
        // cursor, has no DISPLAY_NAME column, or has no rows. Only the first row is read.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor == null) {
                return Optional.absent();
            }
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (nameIndex < 0 || !cursor.moveToFirst()) {
                return Optional.absent();
            }
            return Optional.of(cursor.getString(nameIndex));
        }
    }
}
