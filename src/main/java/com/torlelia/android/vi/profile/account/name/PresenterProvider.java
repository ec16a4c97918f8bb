/*
 * Builds a NameViewModel from nine providers by calling get() on each and passing the results to
 * its constructor in a fixed order. The static create only wraps the providers in a new factory,
 * and nothing is resolved until get() runs. Each get() makes a new NameViewModel and asks every
 * provider again. Single-instance behavior comes from the DoubleCheck that DaggerNameComponent
 * puts around this factory.
 */
package com.torlelia.android.vi.profile.account.name;

import android.app.Activity;
import android.os.Handler;

import com.torlelia.android.vi.audio.MediaFilePlayerFactory;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.profile.account.name.NameViewModel.PositionListener;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.y.compat.CompatHelper;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Holds providers, not values, so each dependency is needed only when get() runs, not when the
 * factory is created.
 */
public final class PresenterProvider implements Factory<NameViewModel>
{
    private final Provider<Activity> activityProvider;
    private final Provider<NameManager> nameManagerProvider;
    private final Provider<CompatHelper> compatHelperProvider;
    private final Provider<MediaFilePlayerFactory> mediaFilePlayerFactoryProvider;
    private final Provider<Realm> realmProvider;
    private final Provider<Handler> handlerProvider;
    private final Provider<PositionListener> positionListenerProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<UserHelper> userHelperProvider;
    
    public PresenterProvider(final Provider<Activity> activityProvider, final Provider<NameManager> nameManagerProvider, final Provider<CompatHelper> compatHelperProvider, final Provider<MediaFilePlayerFactory> mediaFilePlayerFactoryProvider, final Provider<Realm> realmProvider, final Provider<Handler> handlerProvider, final Provider<PositionListener> positionListenerProvider, final Provider<AnalyticsManager> analyticsManagerProvider, final Provider<UserHelper> userHelperProvider) {
        this.activityProvider = activityProvider;
        this.nameManagerProvider = nameManagerProvider;
        this.compatHelperProvider = compatHelperProvider;
        this.mediaFilePlayerFactoryProvider = mediaFilePlayerFactoryProvider;
        this.realmProvider = realmProvider;
        this.handlerProvider = handlerProvider;
        this.positionListenerProvider = positionListenerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.userHelperProvider = userHelperProvider;
    }
    
    @Override
    public NameViewModel get() {
        // Providers are called left to right, so the activity is resolved first. An exception from
        // any of them aborts construction before a NameViewModel exists. The argument order
        // matches the constructor: activity, name manager, compat helper, player factory, Realm,
        // handler, listener, analytics, user helper.
        return new NameViewModel(this.activityProvider.get(), this.nameManagerProvider.get(), this.compatHelperProvider.get(), this.mediaFilePlayerFactoryProvider.get(), this.realmProvider.get(), this.handlerProvider.get(), this.positionListenerProvider.get(), this.analyticsManagerProvider.get(), this.userHelperProvider.get());
    }
    
    /**
     * The numbered parameters follow the same order as the constructor: provider is the activity
     * and provider9 the user helper.
     */
    public static PresenterProvider create(final Provider<Activity> provider, final Provider<NameManager> provider2, final Provider<CompatHelper> provider3, final Provider<MediaFilePlayerFactory> provider4, final Provider<Realm> provider5, final Provider<Handler> provider6, final Provider<PositionListener> provider7, final Provider<AnalyticsManager> provider8, final Provider<UserHelper> provider9) {
        return new PresenterProvider(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }
}
