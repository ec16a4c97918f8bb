/*
 * Builds BluetoothConnectionHelper instances, resolving context, handler and adapter from
 * providers at each create call and pairing them with a listener supplied by the caller.
 */
package com.torlelia.android.vi.device;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;

import javax.inject.Provider;

public class ConnectionHelperFactory {
    private final Provider<Context> contextProvider;
    private final Provider<Handler> handlerProvider;
    private final Provider<BluetoothAdapter> adapterProvider;

    public ConnectionHelperFactory(Provider<Context> context, Provider<Handler> handler, Provider<BluetoothAdapter> adapter) {
        this.contextProvider = checkNotNull(context, 1);
        this.handlerProvider = checkNotNull(handler, 2);
        this.adapterProvider = checkNotNull(adapter, 3);
    }

    /**
     * Each call yields a new helper and re-queries every provider; context, handler and callback
     * must be non-null, but the adapter passes unchecked, so a null adapter reaches the helper,
     * whose beginWatching then reports false.
     */
    public BluetoothConnectionHelper create(BluetoothConnectionHelper.ConnectionListener callback) {
        return new BluetoothConnectionHelper(
                checkNotNull(contextProvider.get(), 1),
                checkNotNull(handlerProvider.get(), 2),
                adapterProvider.get(),
                checkNotNull(callback, 4));
    }

    /**
     * Throws NullPointerException naming the argument position, here 1 for context, 2 for handler,
     * 3 for the adapter provider and 4 for the callback.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                            + argumentIndex);
        }
        return reference;
    }
}
