/*
 * Supplies the inflated GoogleFitConnectBinding for the connect screen as a Dagger factory: get()
 * takes a LayoutInflater from its provider, passes it to the activity module's inflate method, and
 * refuses a null result. Nothing is cached here, so each get() inflates again; the component wraps
 * this factory in DoubleCheck so the layout is inflated once.
 */
package com.torlelia.android.vi.setup.googlefit;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.GoogleFitConnectBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectViewFactory implements Factory<GoogleFitConnectBinding> {
    private final GoogleFitConnectActivity.BindingFactory activityModule;
    private final Provider<LayoutInflater> layoutInflaterProvider;

    public ConnectViewFactory(GoogleFitConnectActivity.BindingFactory activityModule, Provider<LayoutInflater> layoutInflaterProvider) {
        this.activityModule = activityModule;
        this.layoutInflaterProvider = layoutInflaterProvider;
    }

    @Override
    public GoogleFitConnectBinding get() {
        // The inflater provider is asked again on every call; any reuse of the result is up to
        // whoever wraps this factory.
        return provideView(activityModule, layoutInflaterProvider.get());
    }

    public static ConnectViewFactory create(GoogleFitConnectActivity.BindingFactory activityModule, Provider<LayoutInflater> layoutInflaterProvider) {
        return new ConnectViewFactory(activityModule, layoutInflaterProvider);
    }

    public static GoogleFitConnectBinding provideView(GoogleFitConnectActivity.BindingFactory activityModule, LayoutInflater inflater) {
        // A null from inflate becomes a NullPointerException carrying this message, so the
        // activity never receives a null binding.
        return Preconditions.checkNotNull(
                activityModule.inflate(inflater),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
