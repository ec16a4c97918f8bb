/*
 * Loads an avatar from a URL into an ImageView with Glide and shows it cropped to a circle.
 */
package com.torlelia.android.vi.binding;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.torlelia.android.component.R;

public class AvatarBindingAdapter {

    /**
     * Both the disk cache and the memory cache are skipped, so every call downloads the url again.
     * The view's current drawable stays in place as the placeholder while loading, and a failed
     * load shows ic_avatar.
     */
    public static void loadAvatar(ImageView imageView, String url) {
        final Context context = imageView.getContext();
        Glide.with(context).load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.ic_avatar)
                .placeholder(imageView.getDrawable())
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // show the avatar as a round image
                        final RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(),
                                resource);
                        // A circular drawable uses half the bitmap's smaller side as its radius.
                        // The earlier centerCrop decides which part of the picture is kept.
                        drawable.setCircular(true);
                        // view is the ImageView that was handed to the target, the same one passed
                        // in.
                        view.setImageDrawable(drawable);
                    }
                });
    }
}
