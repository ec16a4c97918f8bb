package com.torlelia.android.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.common.internal.GmsClientSupervisor;
import com.google.firebase.FirebaseApp;
import com.karumi.dexter.Dexter;
import com.segment.analytics.Analytics;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.component.ViApplication;

import io.realm.Realm;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The host's part of starting the manifest's application, as a device does it (robolectric.properties
 * names this class): a fresh process (no analytics client, Firebase app, Realm, Dexter, file provider or Play services state or app graph left from an earlier
 * start in this JVM), the manifest's network permission granted at install, and the manifest's Firebase
 * and Facebook init providers run before the application. Binding to one of the app's own services
 * creates it once and hands its binder to the connection, as the system does.
 */
public class HostApplication extends ViApplication {
    private final Map<String, Service> services = new HashMap<>();

    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(Analytics.class, "singleton", null);
        ReflectionHelpers.<List<String>>getStaticField(Analytics.class, "INSTANCES").clear();
        // The previous app's process is gone on a device: its backend calls die with it.
        AppComponentProvider previous = ReflectionHelpers.getStaticField(AppComponentProvider.class, "instance");
        if (previous != null) {
            ReflectionHelpers.<Provider<OkHttpClient>>getField(previous.getComponent(), "okHttpClientProvider").get()
                    .dispatcher().cancelAll();
        }
        ReflectionHelpers.setStaticField(AppComponentProvider.class, "instance", null);
        ReflectionHelpers.setStaticField(Realm.class, "applicationContext", null);
        ReflectionHelpers.<Map<?, ?>>getStaticField(Realm.class, "STORES").clear();
        ReflectionHelpers.setStaticField(Dexter.class, "instance", null);
        // Play services' binding supervisor (the served build names its singleton field zzdq).
        ReflectionHelpers.setStaticField(GmsClientSupervisor.class, "zzdq", null);
        FirebaseApp.clearInstancesForTest();
        // The file provider's roots, read from the previous app's data folders.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // A device's spinner reports its selection from its layout, with the selected item's view.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET);
        FirebaseApp.initializeApp(this);
        Robolectric.setupContentProvider(FacebookInitProvider.class, getPackageName() + ".FacebookInitProvider");
        super.onCreate();
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ComponentName name = intent.getComponent();
        if (name == null || !getPackageName().equals(name.getPackageName())) {
            return super.bindService(intent, connection, flags);
        }
        // As on a device, the service is created and connected after this call returns.
        new Handler(Looper.getMainLooper()).post(() -> {
            Service service = services.get(name.getClassName());
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(name.getClassName()).asSubclass(Service.class), intent).get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                services.put(name.getClassName(), service);
                service.onCreate();
            }
            connection.onServiceConnected(name, service.onBind(intent));
        });
        return true;
    }

    /** A test's own instance of one of the app's services, handed to the app when it binds that service. */
    public void putService(Service service) {
        services.put(service.getClass().getName(), service);
    }
}
