/*
 * Builds a GpsHelper on demand by pulling one value from each of four injected providers: a
 * LocationServiceFactory, the AppPreferences, a Guava EventBus and the AppCompatActivity. The
 * providers are stored unchanged, so nothing is resolved until get() runs, and each get() builds a
 * fresh GpsHelper from whatever the providers return at that moment.
 */
package com.torlelia.android.vi.home.location;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import com.torlelia.android.vi.preferences.AppPreferences;

import javax.inject.Provider;

public final class GpsHelperFactory implements Factory<GpsHelper> {
    private final Provider<LocationServiceFactory> locationServiceFactoryProvider;

    private final Provider<AppPreferences> repositoryProvider;

    private final Provider<com.google.common.eventbus.EventBus> helperFactoryProvider;

    private final Provider<AppCompatActivity> contextProvider;

    public GpsHelperFactory(Provider<LocationServiceFactory> locationServiceFactoryProvider, Provider<AppPreferences> repositoryProvider, Provider<com.google.common.eventbus.EventBus> helperFactoryProvider, Provider<AppCompatActivity> contextProvider) {  this.locationServiceFactoryProvider = locationServiceFactoryProvider; this.repositoryProvider = repositoryProvider; this.helperFactoryProvider = helperFactoryProvider; this.contextProvider = contextProvider;  }

    @Override
    public GpsHelper get() {
        // The third argument comes from helperFactoryProvider, which yields the EventBus; the
        // order of the four values must match the GpsHelper constructor's parameters.
        return new GpsHelper(locationServiceFactoryProvider.get(), repositoryProvider.get(), helperFactoryProvider.get(), contextProvider.get());
    }

    /**
     * Same as calling the constructor; no provider is invoked here.
     */
    public static GpsHelperFactory create(Provider<LocationServiceFactory> locationServiceFactoryProvider, Provider<AppPreferences> repositoryProvider, Provider<com.google.common.eventbus.EventBus> helperFactoryProvider, Provider<AppCompatActivity> contextProvider) {
        return new GpsHelperFactory(locationServiceFactoryProvider, repositoryProvider, helperFactoryProvider, contextProvider);
    }
}
