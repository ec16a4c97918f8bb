/*
 * Supplies the screen's data-binding object. get asks the inflater provider for a LayoutInflater,
 * passes it to the activity module's inflate method, and throws NullPointerException if the result
 * is null. Every get inflates a fresh binding; reuse within one component comes from the caching
 * wrapper the component puts around this factory.
 */
package com.torlelia.android.vi.setup.iq;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.IqActivityBinding;

public final class ActivityBindingFactory implements dagger.internal.Factory<IqActivityBinding> {
    private final FitnessIqActivity.ActivityModule activityModule;
    private final javax.inject.Provider<LayoutInflater> inflaterProvider;

    public ActivityBindingFactory(FitnessIqActivity.ActivityModule activityModule, javax.inject.Provider<LayoutInflater> inflaterProvider) {
        this.activityModule = activityModule;
        this.inflaterProvider = inflaterProvider;
    }

    @Override
    public IqActivityBinding get() {
        return provideBinding();
    }

    public IqActivityBinding provideBinding() {
        return provideBinding(activityModule, inflaterProvider.get());
    }

    public static ActivityBindingFactory create(FitnessIqActivity.ActivityModule activityModule, javax.inject.Provider<LayoutInflater> inflaterProvider) {
        return new ActivityBindingFactory(activityModule, inflaterProvider);
    }

    /**
     * This static path does the work for get; instance must not be null, because inflate is called
     * on it directly.
     */
    public static IqActivityBinding provideBinding(FitnessIqActivity.ActivityModule instance, LayoutInflater inflater) {
        return dagger.internal.Preconditions.checkNotNull(instance.inflate(inflater), "Cannot return null from a non-@Nullable @Provides method");
    }
}
