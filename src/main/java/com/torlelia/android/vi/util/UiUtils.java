package com.torlelia.android.vi.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;

import com.google.common.base.Optional;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.log.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UiUtils {
    private static final String tag = "com.torlelia.android.vi.y.ab";

    /**
     * Get Theme attribute data value.
     *
     * @param context Resources context.
     * @param id      Theme attribute id.
     * @return Attribute related data value.
     */
    public static int resolveThemeAttribute(final @NonNull Context context, final @AttrRes int id) {
        // References are followed to the final value. The raw data is returned; its meaning
        // depends on the attribute type, and an unresolved attribute leaves the default 0.
        final TypedValue data = new TypedValue();
        context.getTheme().resolveAttribute(id, data, true);
        return data.data;
    }

    /**
     * Apply theme stored in application preferences.
     *
     * @param context Activity to apply the theme to.
     */
    public static void applyTheme(final @NonNull AppCompatActivity context) {

        // Unset or false selects dark, true selects light. Uses the same file and key as
        // applyFullScreenTheme, so the two must stay in step. This must run before the activity
        // inflates its content.
        final SharedPreferences settings = context.getSharedPreferences("vi", Context.MODE_PRIVATE);
        final boolean mode = settings.getBoolean("theme", false);

        if (mode) {
            context.setTheme(R.style.Theme_vi_light);
        } else {
            context.setTheme(R.style.Theme_vi_dark);
        }
    }

    /**
     * Apply saved application theme and make the activity fullscreen.
     *
     * @param context Activity to apply the theme to.
     */
    public static void applyFullScreenTheme(final @NonNull AppCompatActivity context) {

        // Same preference and default as applyTheme, with the full-screen variants.
        final SharedPreferences settings = context.getSharedPreferences("vi", Context.MODE_PRIVATE);
        final boolean mode = settings.getBoolean("theme", false);

        if (mode) {
            context.setTheme(R.style.Theme_vi_light_fullScreen);
        } else {
            context.setTheme(R.style.Theme_vi_dark_fullScreen);
        }
    }

    /**
     * Store bitmap as a file and return its content URI.
     *
     * @param context Context to locate the storage dir.
     * @param bitmap  Avatar to store.
     * @return Avatar content URI
     */
    public static Optional<Uri> saveAvatar(final @NonNull Context context, final @NonNull Bitmap bitmap) {
        // prepare file name

        final File dest = new File(context.getFilesDir(), "avatar_" + System.currentTimeMillis() + ".jpg");

        // compress image

        Optional<Uri> uri;
        // The millisecond timestamp makes a new file per save, and older avatars are not removed
        // here. A failure to open or close the file is logged and gives an empty result.
        try (final FileOutputStream out = new FileOutputStream(dest)) {

            // Quality 90 on the 0 to 100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            uri = Optional.fromNullable(FileUtils.getUriForFile(context, dest));
        } catch (final IOException e) {
            AppLogger.errorWithThrowable(tag, "Failed to compress avatar bitmap.", e);
            uri = Optional.absent();
        }

        return uri;
    }

    /**
     * Tell if there is connectivity.
     *
     * @param context Context to lookup.
     * @return True if a data connection is available.
     */
    public static boolean isNetworkConnected(final @NonNull Context context) {
        // Returns false when no network is active or the active one is not connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Build transition options for the activity's shared elements.
     *
     * @param activity Target activity.
     * @param elements Shared elements within the current activity.
     * @return Transition Bundle.
     */
    public static Bundle makeTransitionOptions(final @NonNull Activity activity, final @NonNull List<Pair<View, String>> elements) {
        // The caller's list is copied, so appending the system bar elements leaves it unchanged.
        final List<Pair<View, String>> sharedElements = new ArrayList<>(elements);

        // include status bar and navigation bar transitions when present

        View statusBar = activity.findViewById(android.R.id.statusBarBackground);
        // The status and navigation bar views are missing on some windows, so each is added only
        // when found.
        if (statusBar != null) {
            sharedElements.add(Pair.create(statusBar, Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME));
        }

        View navigationBar = activity.findViewById(android.R.id.navigationBarBackground);
        if (navigationBar != null) {
            sharedElements.add(Pair.create(navigationBar, Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME));
        }

        return com.google.common.base.Preconditions.checkNotNull(androidx.core.app.ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity, sharedElements.toArray(new Pair[sharedElements.size()]))
                .toBundle()
        );
    }

    /**
     * Build transition options for the single shared elements..
     *
     * @param activity Target activity.
     * @param element  Shared element within the current activity.
     * @return Transition Bundle.
     */
    public static Bundle makeSingleTransitionOptions(final @NonNull Activity activity, final @NonNull View element, final @NonNull String toOpenActivity) {

        // toOpenActivity is the transition name the element is matched with in the opened
        // activity.
        final List<Pair<View, String>> sharedElements = new ArrayList<>();
        // use explicit animation name. Each view should define its own name.
        sharedElements.add(Pair.create(element, toOpenActivity));
        return makeTransitionOptions(activity, sharedElements);
    }

    /**
     * Until the view is drawn, delay entering transition.
     *
     * @param activity Target activity.
     */
    public static void postponeEnterTransitionUntilDrawn(final @NonNull Activity activity) {

        // The enter transition is held until the decor view's first pre-draw.
        activity.postponeEnterTransition();

        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself first so the transition is resumed only
                        // once; returning true lets that frame draw.
                        decorView.getViewTreeObserver().removeOnPreDrawListener(this);
                        // resume shared element transition
                        activity.startPostponedEnterTransition();
                        return true;
                    }
                }
        );
    }

    /**
     * Handle simple html formatted strings.
     *
     * @param source Html formatted string.
     * @return Spanned text.
     */
    public static Spanned fromHtml(final @NonNull String source) {
        Spanned result;

        // On N and later, FROM_HTML_MODE_LEGACY keeps the output of the single-argument form used
        // on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(source);
        }

        return result;
    }
}
