/*
 * Supplies InRunMusicUseCase instances for dependency injection. Each get or createDialog call
 * builds a new use case from the AudioSessionFactory held in presenterProvider and from the
 * EventBus provider. The static create method only wraps the two providers in a new factory.
 */
package com.torlelia.android.vi.training.inrun.music;

import dagger.internal.Factory;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.music.AudioSessionFactory;

import javax.inject.Provider;

public final class InRunDialog_Factory implements Factory<InRunMusicUseCase> {
    private final Provider<AudioSessionFactory> presenterProvider;
    private final Provider<EventBus> eventBusProvider;

    @Override
    public InRunMusicUseCase get() {
        return createDialog();
    }

    public InRunDialog_Factory(Provider<AudioSessionFactory> presenterProvider, Provider<EventBus> eventBusProvider) {
        this.presenterProvider = presenterProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public InRunMusicUseCase createDialog() {
        return new InRunMusicUseCase(presenterProvider.get(), eventBusProvider.get());
    }

    public static InRunDialog_Factory create(Provider<AudioSessionFactory> presenterProvider, Provider<EventBus> eventBusProvider) {
        return new InRunDialog_Factory(presenterProvider, eventBusProvider);
    }
}
