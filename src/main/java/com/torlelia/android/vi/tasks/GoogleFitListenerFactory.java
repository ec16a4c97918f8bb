/*
 * Builds a GoogleFitMonitor.GoogleFitListener for Dagger. get() delegates to newInstance(), which
 * resolves the Context, GoogleFitHelperFactory and Handler providers on each call and passes them
 * to the listener. The static create() forwards its three providers unchanged to the constructor.
 */
package com.torlelia.android.vi.tasks;

import android.content.Context;
import android.os.Handler;

import com.torlelia.android.vi.fit.GoogleFitHelperFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GoogleFitListenerFactory implements Factory<GoogleFitMonitor.GoogleFitListener> {
    private final Provider<Context> contextProvider;

    private final Provider<GoogleFitHelperFactory> fitClientProvider;

    private final Provider<Handler> handlerProvider;

    @Override
    public GoogleFitMonitor.GoogleFitListener get() {
        return newInstance();
    }

    public GoogleFitListenerFactory(
            Provider<Context> contextProvider,
            Provider<GoogleFitHelperFactory> fitClientProvider,
            Provider<Handler> handlerProvider) {
        this.contextProvider = contextProvider;
        this.fitClientProvider = fitClientProvider;
        this.handlerProvider = handlerProvider;
    }

    /**
     * The listener calls create() on the helper factory in its constructor, so each listener built
     * here gets its own GoogleFitHelper.
     */
    public GoogleFitMonitor.GoogleFitListener newInstance() {
        return new GoogleFitMonitor.GoogleFitListener(contextProvider.get(), fitClientProvider.get(), handlerProvider.get());
    }

    public static GoogleFitListenerFactory create(
            Provider<Context> contextProvider,
            Provider<GoogleFitHelperFactory> fitClientProvider,
            Provider<Handler> handlerProvider) {
        return new GoogleFitListenerFactory(contextProvider, fitClientProvider, handlerProvider);
    }
}
