/*
 * Dagger factory that builds a PromptFactory from injected providers. get and create both
 * construct a new PromptFactory on every call, so each instance starts with empty special-variable
 * and rule maps that callers must fill again. The static create only wraps the six providers
 * without resolving any of them.
 */
package com.torlelia.android.vi.core;

import com.torlelia.android.vi.factories.ActionTriggerRegistry;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.log.LogAdapter;
import com.torlelia.android.vi.prompts.PromptAudioValidator;
import com.torlelia.android.vi.training.WorkoutController;

import io.realm.Realm;

public final class PromptFactoryFactory
        implements dagger.internal.Factory<PromptFactory>
{
    /**
     * Held as providers so that nothing is resolved until create runs.
     */
    private final javax.inject.Provider<ViConfig>                 repositoryProvider;
    private final javax.inject.Provider<WorkoutController>        trainingSessionProvider;
    private final javax.inject.Provider<ActionTriggerRegistry>    eventConditionsProvider;
    /**
     * Passed on as a provider rather than resolved, so PromptFactory obtains a Realm on each
     * createPrompt call and closes it afterwards.
     */
    private final javax.inject.Provider<Realm>                 realmProvider;
    private final javax.inject.Provider<PromptAudioValidator>               settingsProvider;
    private final javax.inject.Provider<LogAdapter> loggerProvider;

    public PromptFactoryFactory(javax.inject.Provider<ViConfig> repositoryProvider,
                                javax.inject.Provider<WorkoutController> trainingSessionProvider,
                                javax.inject.Provider<ActionTriggerRegistry> eventConditionsProvider,
                                javax.inject.Provider<Realm> realmProvider,
                                javax.inject.Provider<PromptAudioValidator> settingsProvider,
                                javax.inject.Provider<LogAdapter> loggerProvider)
    {
        this.repositoryProvider = repositoryProvider;
        this.trainingSessionProvider = trainingSessionProvider;
        this.eventConditionsProvider = eventConditionsProvider;
        this.realmProvider = realmProvider;
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public PromptFactory get()
    {
        // Delegates to create, so injected and direct calls build identical factories.
        return create();
    }

    public PromptFactory create()
    {
        // Five dependencies are resolved from their providers at this call. Whether they return
        // shared instances depends on how those providers are bound.
        return new PromptFactory(repositoryProvider.get(),
                                 trainingSessionProvider.get(),
                                 eventConditionsProvider.get(),
                                 realmProvider,
                                 settingsProvider.get(),
                                 loggerProvider.get());
    }

    /**
     * Static entry point whose only effect is allocating the factory around the given providers.
     */
    public static PromptFactoryFactory create(javax.inject.Provider<ViConfig> repositoryProvider,
                                              javax.inject.Provider<WorkoutController> trainingSessionProvider,
                                              javax.inject.Provider<ActionTriggerRegistry> eventConditionsProvider,
                                              javax.inject.Provider<Realm> realmProvider,
                                              javax.inject.Provider<PromptAudioValidator> settingsProvider, javax.inject.Provider<LogAdapter> loggerProvider)
    {
        return new PromptFactoryFactory(repositoryProvider,
                                        trainingSessionProvider,
                                        eventConditionsProvider,
                                        realmProvider,
                                        settingsProvider, loggerProvider);
    }

}
