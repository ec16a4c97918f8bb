/*
 * Shows a permission explanation dialog whose title depends on whether the permission was
 * permanently denied. Only the permanently denied case adds a button that opens this app's
 * settings screen.
 */
package com.torlelia.android.vi.location;

import android.app.Activity;
import android.content.DialogInterface;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.util.IntentUtils;

/**
 * Provides a static method to show a permission dialog.
 */
public class PermissionDialogHelper {

    /**
     * The dialog is cancelable. In the not-permanently-denied case it has no buttons, so back or
     * an outside touch is the only way to close it.
     */
    public static void showPermissionDialog(Activity activity, int messageResourceId, boolean permanentlyDenied) {
        int permissionTitle = !permanentlyDenied
                ? R.string.permissions_required_title
                : R.string.permissions_permanently_denied_title;

        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setTitle(activity.getString(permissionTitle))
                .setMessage(messageResourceId)
                .setCancelable(true);

        if (permanentlyDenied) {
            alertDialogBuilder
                    .setPositiveButton(R.string.settings, (d, id) -> openAppSettings(activity, d, id));
        }
        alertDialogBuilder.show();
    }

    /**
     * The dialog and button id are ignored; the settings intent comes from
     * IntentUtils.createAppSettingsIntent.
     */
    private static void openAppSettings(Activity activity, DialogInterface d, int id) {
        activity.startActivity(IntentUtils.createAppSettingsIntent(activity));
    }

}
