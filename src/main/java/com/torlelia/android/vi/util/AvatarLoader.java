/*
 * Downloads an image off the main thread, saves it as a local avatar and reports the result back.
 * The first argument passed to execute is the image URL. doInBackground fetches it through Glide
 * as a bitmap, and UiUtils.saveAvatar stores it. The saved URI string, or null, then reaches
 * onPostExecute. That method hands the constructor's user name, cache flag, user and target to the
 * Listener unchanged, together with the path, so the caller can resume where it started.
 */
package com.torlelia.android.vi.util;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.google.common.base.Optional;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.transfer.platform.response.UserResponse;
import com.torlelia.android.vi.setup.facebook.FbUser;

import java.util.concurrent.ExecutionException;

public class AvatarLoader extends AsyncTask<String, Void, String> {
    private Context context;
    private final String userName;
    private final boolean useCache;
    private final UserResponse user;
    private final FbUser target;

    private final Listener callback;

    public AvatarLoader(Context context, String userName, boolean useCache,
                        UserResponse user, FbUser target, Listener callback) {
        this.context = context;
        this.userName = userName;
        this.useCache = useCache;
        this.user = user;
        this.target = target;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... params) {
        return downloadAvatar(params);
    }

    /**
     * Blocks on Glide's future until the bitmap arrives, so it must run on a background thread.
     * Only the first parameter is read.
     */
    protected String downloadAvatar(String... params) {
        String imageUrl = params[0];
        try {
            Optional<Uri> optionalAvatarPath = UiUtils.saveAvatar(context,
                    Glide.with(context)
                            .load(imageUrl)
                            .asBitmap()
                            .into(-1, -1)
                            .get());
            if (optionalAvatarPath.isPresent()) {
                return optionalAvatarPath.get().toString();
            } else {
                return null;
            }
        } catch (InterruptedException | ExecutionException e) {
            AppLogger.errorWithThrowable("AvatarLoader", "Failed to download bitmap " + imageUrl, e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String imagePath) {
        super.onPostExecute(imagePath);
        AppLogger.debug("AvatarLoader", "onPostExecute() got image path: " + imagePath);
        // The listener gets null both when the download failed and when saveAvatar returned no
        // URI.
        callback.onAvatarReady(userName, useCache, user, target, imagePath);
    }

    public interface Listener {
        void onAvatarReady(String userName, boolean useCache, UserResponse user, FbUser target,
                           String imagePath);
    }
}
