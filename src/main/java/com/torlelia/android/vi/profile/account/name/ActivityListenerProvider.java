/*
 * Supplies the NameViewModel.PositionListener by passing the Activity from the held provider to
 * NameModule.providePositionListener and rejecting a null result. The two static create overloads
 * serve different uses: one wraps a module and provider in a new factory, and the other performs a
 * single provision directly from a given Activity.
 */
package com.torlelia.android.vi.profile.account.name;

import android.app.Activity;

import com.torlelia.android.vi.profile.account.name.NameActivity.NameModule;
import com.torlelia.android.vi.profile.account.name.NameViewModel.PositionListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityListenerProvider implements Factory<PositionListener>
{
    private final NameModule module;
    private final Provider<Activity> activityProvider;
    
    public ActivityListenerProvider(final NameModule module, final Provider<Activity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }
    
    @Override
    public PositionListener get() {
        // The activity provider is asked again on each call, and this factory is not cached in
        // DaggerNameComponent, so every get() repeats the module call.
        return create(this.module, this.activityProvider.get());
    }
    
    public static ActivityListenerProvider create(final NameModule nameModule, final Provider<Activity> provider) {
        return new ActivityListenerProvider(nameModule, provider);
    }
    
    public static PositionListener create(final NameModule nameModule, final Activity activity) {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // so callers never receive a null listener.
        return Preconditions.checkNotNull(nameModule.providePositionListener(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
