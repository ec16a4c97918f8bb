/*
 * Supplies the AsrService for the ASR component by passing the module's Service through
 * AsrModule.cast. Each get fetches the Service and casts it again. AsrComponentImpl wraps this
 * factory in DoubleCheck, so the cast runs once per component.
 */
package com.torlelia.android.vi.asr;

import android.app.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * @see AsrService.AsrModule#cast(Service)
 */
public final class AsrServiceFactory implements Factory<AsrService> {
    private final AsrService.AsrModule module;
    private final Provider<Service> serviceProvider;

    public AsrServiceFactory(AsrService.AsrModule module, Provider<Service> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public AsrService get() {
        return newAsrService();
    }

    public AsrService newAsrService() {
        return provideAsrService(module, serviceProvider.get());
    }

    public static AsrServiceFactory create(AsrService.AsrModule module, Provider<Service> serviceProvider) {
        return new AsrServiceFactory(module, serviceProvider);
    }

    /**
     * A null from cast, which occurs when the provider yields null, becomes a NullPointerException
     * with this message.
     */
    public static AsrService provideAsrService(AsrService.AsrModule instance, Service service) {
        return Preconditions.checkNotNull(instance.cast(service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
