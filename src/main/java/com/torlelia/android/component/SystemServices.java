/*
 * Wraps a Context and exposes Android system services, managers and a few helper objects to the
 * dependency graph. Getters without parameters use the stored context. Methods that take a Context
 * use the argument, not the field. Lookups through getSystemService fail fast with a
 * NullPointerException when the platform returns no service.
 */
package com.torlelia.android.component;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.hardware.SensorManager;
import android.location.Geocoder;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.common.base.Preconditions;

import java.util.Locale;

public class SystemServices {
    /**
     * Backs only the parameterless getters.
     */
    private final Context context;

    public SystemServices(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public ContentResolver getContentResolver() {
        return context.getContentResolver();
    }

    public LocalBroadcastManager getLocalBroadcastManager() {
        // Returns the process-wide instance for this context, so all callers share one local
        // broadcast channel.
        return LocalBroadcastManager.getInstance(context);
    }

    public AssetManager getAssetManager() {
        return context.getAssets();
    }

    public AudioManager getAudioManager() {
        return getSystemService(context, Context.AUDIO_SERVICE);
    }

    public LocationManager getLocationManager() {
        return getSystemService(context, Context.LOCATION_SERVICE);
    }

    public Geocoder createGeocoder() {
        // Fixed to Locale.US, so geocoder results use US English whatever the device locale is.
        return new Geocoder(context, Locale.US);
    }

    public SensorManager getSensorManager() {
        return getSystemService(context, Context.SENSOR_SERVICE);
    }

    public BluetoothManager getBluetoothManager() {
        // On a device with no Bluetooth service, the null check in getSystemService throws here
        // rather than returning null.
        return getSystemService(context, Context.BLUETOOTH_SERVICE);
    }

    public ConnectivityManager getConnectivityManager() {
        return getSystemService(context, Context.CONNECTIVITY_SERVICE);
    }

    public TelephonyManager getTelephonyManager() {
        return getSystemService(context, Context.TELEPHONY_SERVICE);
    }

    /**
     * Uses the Context argument rather than the stored field; the same holds for each method down
     * to getInputMethodManager.
     */
    public PowerManager getPowerManager(final Context context) {
        return getSystemService(context, Context.POWER_SERVICE);
    }

    public NotificationManagerCompat getNotificationManagerCompat(final Context context) {
        return NotificationManagerCompat.from(context);
    }

    public NotificationManager getNotificationManager(final Context context) {
        return getSystemService(context, Context.NOTIFICATION_SERVICE);
    }

    public PackageManager getPackageManager(final Context context) {
        return context.getPackageManager();
    }

    public InputMethodManager getInputMethodManager(final Context context) {
        return getSystemService(context, Context.INPUT_METHOD_SERVICE);
    }

    public BluetoothAdapter getBluetoothAdapter(final BluetoothManager btManager) {
        return btManager.getAdapter();
    }

    public SharedPreferences getSharedPreferences() {
        // Every caller shares the one private preferences file named "vi".
        return context.getSharedPreferences("vi", Context.MODE_PRIVATE);
    }

    public Looper getMainLooper() {
        return Looper.getMainLooper();
    }

    public Handler createHandler(final Looper mainLooper) {
        // Messages posted to this handler run on the looper passed in; with getMainLooper that is
        // the UI thread.
        return new Handler(mainLooper);
    }

    public MediaSessionCompat createMediaSession(final Context context) {
        // Builds a new session on each call, tagged "Music"; the caller owns it and must release
        // it.
        return new MediaSessionCompat(context, "Music");
    }

    /**
     * The unchecked cast means a mismatch between the service name and the caller's type surfaces
     * as a ClassCastException at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    private <T> T getSystemService(Context context, String serviceName) {
        return (T) Preconditions.checkNotNull(context.getSystemService(serviceName));
    }
}
