/*
 * Renders a view into a JPEG file in a Vi folder under the app cache directory and returns that
 * file, or null when the folder cannot be created or writing fails.
 */
package com.torlelia.android.vi.training.workoutdetails.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.log.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {
    private static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;

    private Bitmap renderViewToBitmap(View view, View reference) {
        // The bitmap takes its size from the reference view, while the drawn view keeps its own
        // bounds, so anything beyond the reference size is clipped.
        Bitmap returnedBitmap = Bitmap.createBitmap(reference.getWidth(), reference.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(returnedBitmap);

        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);

        return returnedBitmap;
    }

    public File saveViewAsImage(Context context, View view, View reference) {
        // Make sure the directory exists
        File directory = new File(context.getCacheDir(), "Vi");

        if (!directory.exists() && !directory.mkdirs()) {
            AppLogger.error("BitmapHelper", "Can't create directory to save the image");
            Toast.makeText(context, R.string.share_create_dir_failed, Toast.LENGTH_LONG).show();
            // Only this failure shows a toast; a write error below is just logged before returning
            // null.
            return null;
        }

        // Save the file with a unique name (just use a timestamp)
        final String filename = directory.getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        File image = new File(filename);
        Bitmap bitmap = renderViewToBitmap(view, reference);

        try (FileOutputStream out = new FileOutputStream(image)) {
            // Quality 80 on the 0 to 100 JPEG scale; try-with-resources closes the stream whether
            // or not writing succeeds.
            bitmap.compress(COMPRESS_FORMAT, 80, out);
            AppLogger.debug("BitmapHelper", "Image saved: " + filename);
        } catch (IOException e) {
            AppLogger.errorWithThrowable("BitmapHelper", "There was an error saving the image.", e);
            return null;
        }

        return image;
    }
}
