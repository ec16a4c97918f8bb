/*
 * Supplies a new TimeTogether, registered with the freshly resolved PromptFactory, on each get.
 * The of method simply forwards the provider to the constructor.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TimeTogetherFactory implements Factory<TimeTogether>
{
    private final Provider<PromptFactory> hostProvider;

    public TimeTogetherFactory(Provider<PromptFactory> hostProvider)
    {
        this.hostProvider = hostProvider;
    }

    /**
     * No instance is cached.
     */
    @Override
    public TimeTogether get()
    {
        return new TimeTogether(this.hostProvider.get());
    }

    public static TimeTogetherFactory of(Provider<PromptFactory> hostProvider)
    {
        return new TimeTogetherFactory(hostProvider);
    }
}
