/*
 * Builds CurrentStepRateNumSummarizer instances for Dagger. It takes a PromptFactory, a
 * WorkoutController and a BleDeviceManager from their providers, in that order, and passes them to
 * the constructor. The providers are stored untouched and are resolved only when get is called.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ItemFactory implements Factory<CurrentStepRateNumSummarizer>
{
    private final Provider<PromptFactory> hostProvider;

    private final Provider<WorkoutController> trainingProvider;

    private final Provider<BleDeviceManager> deviceProvider;

    public ItemFactory(Provider<PromptFactory> hostProvider, Provider<WorkoutController> trainingProvider, Provider<BleDeviceManager> deviceProvider)
    {
        this.hostProvider = hostProvider;
        this.trainingProvider = trainingProvider;
        this.deviceProvider = deviceProvider;
    }

    /**
     * Each call resolves all three providers again and constructs a new object, since no instance
     * is cached here.
     */
    @Override
    public CurrentStepRateNumSummarizer get()
    {
        return new CurrentStepRateNumSummarizer(this.hostProvider.get(), this.trainingProvider.get(),
                this.deviceProvider.get());
    }

    public static ItemFactory of(Provider<PromptFactory> hostProvider, Provider<WorkoutController>
            trainingProvider, Provider<BleDeviceManager> deviceProvider)
    {
        return new ItemFactory(hostProvider, trainingProvider, deviceProvider);
    }
}
