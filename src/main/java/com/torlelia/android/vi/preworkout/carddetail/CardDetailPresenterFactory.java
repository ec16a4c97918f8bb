/*
 * Builds a new WorkoutCardDetailViewModel on each get() call from eight providers that are stored
 * once at construction and never replaced. Seven of them are resolved during get(), so the view
 * model receives concrete instances. The Realm provider is handed over as a provider instead. The
 * static create method and the constructor are interchangeable ways to build the factory.
 */
package com.torlelia.android.vi.preworkout.carddetail;

import android.app.Activity;
import android.media.AudioManager;

import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.home.WorkoutCardViewDataMapper;
import com.torlelia.android.vi.models.data.access.WorkoutCard;
import com.torlelia.android.vi.preworkout.WorkoutStartButtonViewModelFactory;

import io.realm.Realm;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CardDetailPresenterFactory implements Factory<WorkoutCardDetailViewModel> {
    private final Provider<Activity> activityProvider;

    /**
     * Kept as a Provider and forwarded without calling get(), unlike the other seven fields.
     */
    private final Provider<Realm> realmProvider;

    private final Provider<WorkoutCard> workoutCardProvider;

    private final Provider<WorkoutCardViewDataMapper> homeProvider;

    private final Provider<WorkoutStartButtonViewModelFactory> presenterProvider;

    private final Provider<PromptQueue> trackerProvider;

    private final Provider<AudioManager> audioManagerProvider;

    private final Provider<AnalyticsManager> sessionProvider;

    /**
     * Only stores the providers and resolves none of them, so no dependency is created before the
     * first get(). Nothing here rejects a null provider, so a null one only fails later, inside
     * get().
     */
    public CardDetailPresenterFactory(Provider<Activity> activityProvider, Provider<Realm> realmProvider, Provider<WorkoutCard> workoutCardProvider, Provider<WorkoutCardViewDataMapper> homeProvider, Provider<WorkoutStartButtonViewModelFactory> presenterProvider, Provider<PromptQueue> trackerProvider, Provider<AudioManager> audioManagerProvider, Provider<AnalyticsManager> sessionProvider) {

        this.activityProvider = activityProvider;
        this.realmProvider = realmProvider;
        this.workoutCardProvider = workoutCardProvider;
        this.homeProvider = homeProvider;
        this.presenterProvider = presenterProvider;
        this.trackerProvider = trackerProvider;
        this.audioManagerProvider = audioManagerProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Builds a fresh view model on every call and caches nothing, so two calls give two separate
     * instances. Each call may also receive new dependencies, depending on how each provider
     * scopes its value.
     */
    @Override
    public WorkoutCardDetailViewModel get() {
        // realmProvider is passed unresolved, so the view model decides when and how often a Realm is
        // obtained. The other seven providers are each read once, at construction, in argument
        // order from left to right.
        return new WorkoutCardDetailViewModel(activityProvider.get(), realmProvider, workoutCardProvider.get(), homeProvider.get(), presenterProvider.get(), trackerProvider.get(), audioManagerProvider.get(), sessionProvider.get());
    }

    /**
     * Takes the same arguments in the same order as the constructor and just delegates to it.
     */
    public static CardDetailPresenterFactory create(Provider<Activity> activityProvider, Provider<Realm> realmProvider, Provider<WorkoutCard> workoutCardProvider, Provider<WorkoutCardViewDataMapper> homeProvider, Provider<WorkoutStartButtonViewModelFactory> presenterProvider, Provider<PromptQueue> trackerProvider, Provider<AudioManager> audioManagerProvider, Provider<AnalyticsManager> sessionProvider) {
        return new CardDetailPresenterFactory(activityProvider, realmProvider, workoutCardProvider, homeProvider, presenterProvider, trackerProvider, audioManagerProvider, sessionProvider);
    }
}
