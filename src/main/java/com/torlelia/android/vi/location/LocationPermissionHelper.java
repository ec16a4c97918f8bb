/*
 * Requests fine location access through the Dexter library and, once it is granted, checks the
 * device for conditions that would block location use before telling the caller the outcome
 * through one of two callbacks. requestLocationPermission drives the flow. A grant leads into
 * showRestrictionDialogIfNeeded, which tests the providers, power saving, background restriction
 * and a manufacturer-specific preference in a fixed order and shows at most one settings dialog.
 * showSettingsDialog builds that dialog from an Intent made by one of the create…Intent methods.
 * When that Intent is null or no activity can handle it, the dialog falls back to a plain OK
 * button. isLocationEnabled is a separate check that shows no dialog.
 */
package com.torlelia.android.vi.location;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.Toast;

import com.karumi.dexter.PermissionToken;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.preferences.AppPreferences;

/**
 * Helper responsible for Location Permission check and request.
 */
public class LocationPermissionHelper {
    private final LocationManager locationManager;
    private final AppPreferences preferences;
    private PermissionGrantedListener grantedListener;
    private PermissionDeniedListener deniedListener;

    public LocationPermissionHelper(LocationManager locationManager,
                                    AppPreferences preferences) {
        this.locationManager = locationManager;
        this.preferences = preferences;
        // Both listener fields start as no-op method references, so they are never null before the
        // first request.
        this.grantedListener = LocationPermissionHelper::noOpGranted;
        this.deniedListener = LocationPermissionHelper::noOpDenied;
    }

    /**
     * The anonymous listener below reads this call's parameters, which shadow the fields of the
     * same names.
     */
    public void requestLocationPermission(Activity activity, PermissionGrantedListener grantedListener, PermissionDeniedListener deniedListener) {
        this.grantedListener = grantedListener;
        this.deniedListener = deniedListener;

        // While another Dexter request is still in progress, this call returns at once and neither
        // listener runs for it.
        if (com.karumi.dexter.Dexter.isRequestOngoing()) {
            return;
        }

        com.karumi.dexter.Dexter.checkPermission(new com.karumi.dexter.listener.single.PermissionListener() {

            @Override
            public void onPermissionRationaleShouldBeShown(com.karumi.dexter.listener.PermissionRequest permission, PermissionToken token) {
                // No rationale UI is shown; the system prompt simply goes ahead.
                token.continuePermissionRequest();
            }

            @Override
            public void onPermissionGranted(com.karumi.dexter.listener.PermissionGrantedResponse response) {
                // A grant alone is not reported as success. If any restriction dialog was shown,
                // the caller gets the denied callback instead.
                if (showRestrictionDialogIfNeeded(activity)) {
                    deniedListener.onLocationPermissionDenied();
                } else {
                    AppLogger.debug("BLE", "All location permissions and restrictions are OK.");
                    grantedListener.onLocationPermissionGranted();
                }
            }

            @Override
            public void onPermissionDenied(com.karumi.dexter.listener.PermissionDeniedResponse response) {
                // The dialog's wording depends on isPermanentlyDenied. The denied listener runs
                // straight after the dialog is shown, without waiting for the user to respond.
                PermissionDialogHelper.showPermissionDialog(activity, R.string.permissions_location, response.isPermanentlyDenied());
                deniedListener.onLocationPermissionDenied();
            }

        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * The permission test passes when either fine or coarse location is granted, and only the GPS
     * provider is then required. Example: coarse granted, fine refused, GPS on and network off
     * returns true. The same device would still get the high-accuracy dialog from
     * showRestrictionDialogIfNeeded, which also needs the network provider.
     */
    public boolean isLocationEnabled(Context context) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AppLogger.debug("BLE", "Location permissions are not granted.");
            return false;
        } else if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AppLogger.debug("BLE", "GPS is disabled.");
            return false;
        }
        return true;
    }

    private boolean isGpsAndNetworkEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Returns true exactly when a dialog was shown. The checks run in this order and the first
     * failing one wins. For example, a device with GPS off and power saving on sees only the
     * location dialog; the power saving dialog can only appear on a later request once both
     * providers are on.
     */
    private boolean showRestrictionDialogIfNeeded(Context context) {
        if (!isGpsAndNetworkEnabled()) {
            AppLogger.debug("BLE", "Unable to begin the workout. isHighAccuracyEnabled = false");
            showSettingsDialog(
                    context,
                    R.string.permissions_enable_location_high_accuracy_dialog_title,
                    R.string.permissions_enable_location_high_accuracy_dialog_body,
                    createLocationSettingsIntent(),
                    null,
                    0
            );
        } else if (isPowerSaveModeActive(context)) {
            AppLogger.debug("BLE", "Unable to begin the workout. isPowerSaveModeActive = true");
            showSettingsDialog(
                    context,
                    R.string.battery_saver_mode_dialog_title,
                    R.string.battery_saver_mode_dialog_body,
                    createBatterySaverIntent(context),
                    null,
                    0
            );
        } else if (isRestrictedModeActive(context)) {
            AppLogger.debug("BLE", "Unable to begin the workout. isRestrictedModeActive = true");
            // Only this dialog passes a toast hint, which appears just after its settings screen
            // is opened.
            showSettingsDialog(
                    context,
                    R.string.restricted_mode_dialog_title,
                    R.string.restricted_mode_dialog_body,
                    createIgnoreBatteryOptimizationIntent(),
                    null,
                    R.string.battery_optimization_hint
            );
        } else if (shouldShowXiaomiDialog(context)) {
            AppLogger.debug("BLE", "Unable to begin the workout due to the xiaomi info dialog. shouldShowXiaomiRestrictedModeDialog = true");
            // Only this branch passes a positive-button listener. It clears the stored preference
            // when the user confirms, so the dialog stops appearing; Cancel leaves the preference
            // set.
            showSettingsDialog(
                    context,
                    R.string.restricted_xiaomi_mode_dialog_title,
                    R.string.restricted_xiaomi_mode_dialog_body,
                    createMiuiAppConfigIntent(context),
                    this::onXiaomiDialogConfirmed,
                    0
            );
        } else {
            return false;
        }
        return true;
    }

    /**
     * Runs from the positive button on both the settings path and the OK-only fallback, so either
     * choice turns this dialog off for good.
     */
    private void onXiaomiDialogConfirmed(DialogInterface d, int n) {
        preferences.setShouldShowXiaomiRestrictedModeDialog(false);
    }

    private boolean isPowerSaveModeActive(Context context) {
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isPowerSaveMode();
    }

    private boolean isRestrictedModeActive(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Background restriction can only be queried on API 28 and later. Older versions report
        // not restricted, which skips to the next check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return activityManager.isBackgroundRestricted();
        } else {
            return false;
        }
    }

    private boolean shouldShowXiaomiDialog(Context context) {
        // All three must hold: a case-insensitive match on the manufacturer literal, API 24 or
        // later, and the stored preference still true.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && preferences.shouldShowXiaomiRestrictedModeDialog();
    }

    private void showSettingsDialog(
            Context context,
            int titleRes,
            int messageRes,
            Intent intent,
            DialogInterface.OnClickListener positiveButtonListener,
            int toastMessageRes
    ) {
        // setCancelable(false) stops back presses and outside touches from dismissing the dialog,
        // so the user must pick a button.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setCancelable(false);

        // Without a resolvable settings intent, only an OK button with the given listener is shown.
        if (canResolveIntent(context, intent)) {
            builder.setPositiveButton(R.string.go_to_settings,
                    (d, n) -> openSettingsOnClick(context, intent, toastMessageRes, positiveButtonListener, d, n)
            );
            builder.setNegativeButton(R.string.permissions_dialog_button_cancel, LocationPermissionHelper::cancelDialog);
        } else {
            // With a null listener, this button only dismisses the dialog.
            builder.setPositiveButton(R.string.permissions_dialog_button_ok, positiveButtonListener);
        }

        builder.show();
    }

    /**
     * Starts the settings screen first. It then shows the optional hint, where a resource id of 0
     * means no hint, and finally forwards the click to the extra listener if one was given.
     */
    private static void openSettingsOnClick(Context context, Intent intent, int toastMessageRes, DialogInterface.OnClickListener positiveButtonListener, DialogInterface d, int n) {
        context.startActivity(intent);
        if (toastMessageRes != 0) {
            Toast.makeText(context, toastMessageRes, Toast.LENGTH_LONG).show();
        }
        if (positiveButtonListener != null) {
            positiveButtonListener.onClick(d, n);
        }
    }

    private static void cancelDialog(DialogInterface d, int n) {
        d.cancel();
    }

    private Intent createLocationSettingsIntent() {
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    private Intent createBatterySaverIntent(Context context) {
        // The vendor battery screen is tried only on a matching manufacturer below API 28, and
        // only when something can handle it. Otherwise the generic battery saver settings are used
        // on API 22 and later.
        if ("samsung".equalsIgnoreCase(Build.MANUFACTURER)
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Intent intent = new Intent("com.samsung.android.sm.ACTION_BATTERY");
            intent.setComponent(new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"));
            if (canResolveIntent(context, intent)) {
                return intent;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
        } else {
            // A null result makes showSettingsDialog fall back to the OK-only dialog.
            return null;
        }
    }

    private Intent createIgnoreBatteryOptimizationIntent() {
        // The ignore-battery-optimization settings action exists from API 23. Older versions get
        // null and therefore an OK-only dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        }
        return null;
    }

    private Intent createMiuiAppConfigIntent(Context context) {
        // Targets an explicit component in another app and passes this app's package name and
        // label as extras. If that component is absent, the intent does not resolve and the dialog
        // shows only OK.
        Intent intent = new Intent();
        intent.setClassName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity");
        intent.putExtra("package_name", context.getPackageName());
        intent.putExtra("package_label", context.getText(R.string.app_name));
        return intent;
    }

    private static boolean canResolveIntent(Context context, Intent intent) {
        // A null intent counts as unresolvable. Otherwise the PackageManager is asked, with no
        // flags, for an activity matching the intent.
        if (intent != null) {
            PackageManager packageManager = context.getPackageManager();
            return intent.resolveActivityInfo(packageManager, 0) != null;
        }
        return false;
    }

    /**
     * Defaults installed by the constructor until a request supplies real listeners.
     */
    private static void noOpGranted() {}

    private static void noOpDenied() {}

    public interface PermissionGrantedListener {
        void onLocationPermissionGranted();
    }

    public interface PermissionDeniedListener {
        void onLocationPermissionDenied();
    }
}
