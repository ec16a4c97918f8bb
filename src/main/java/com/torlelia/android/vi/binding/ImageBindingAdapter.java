/*
 * Static helpers that push images and image state into an ImageView. A drawable resource is loaded
 * either through Glide or directly, a bundled asset is decoded to a bitmap, and selected state and
 * drawable level are set as given. Load failures are logged instead of thrown.
 */
package com.torlelia.android.vi.binding;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torlelia.android.vi.log.AppLogger;

import java.io.IOException;
import java.io.InputStream;

public class ImageBindingAdapter {

    public static void setImageFromResource(ImageView image, int imageResource, boolean useGlide){
        if(useGlide) {
            try {
                com.bumptech.glide.request.target.GlideDrawableImageViewTarget target = new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(image);
                Glide.with(image.getContext())
                        .load(Integer.valueOf(imageResource))
                        .into(target);
            } catch (Exception e) {
                AppLogger.errorWithThrowable("ImageViewBindingAdapter","Failed to load image with Glide", e);
            }
        }else{
            // A resource id of 0 clears the drawable instead of asking the context to resolve it.
            image.setImageDrawable(imageResource != 0? image.getContext().getDrawable(imageResource) : null);
        }
    }

    public static void setImageFromAsset(ImageView image, String asset) {
        // try-with-resources closes the asset stream even when decoding fails or the open throws.
        try (InputStream assetInput = image.getContext().getAssets().open(asset)) {
            image.setImageBitmap(BitmapFactory.decodeStream(assetInput));
        } catch (IOException e) {
            AppLogger.verboseWithError("ImageViewBindingAdapter", "Failed to open asset: " + asset, e);
        }
    }

    public static void setImageSelected(ImageView image, boolean newSelected) {
        image.setSelected(newSelected);
    }

    public static void setImageLevel(ImageView image, int newLevel) {
        image.setImageLevel(newLevel);
    }
}
