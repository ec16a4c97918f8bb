/*
 * Provides the CustomizeWorkoutActivity by passing the current Activity to
 * ActivityBinder.asWorkoutActivity. The result is null-checked before it is returned.
 */
package com.torlelia.android.vi.preworkout.customize;

import android.app.Activity;

import com.torlelia.android.vi.preworkout.customize.CustomizeWorkoutActivity.ActivityBinder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomizeWorkoutActivityFactory implements Factory<CustomizeWorkoutActivity> {
    private final ActivityBinder module;

    private final Provider<Activity> activityProvider;

    /**
     * The binder is held directly, so every get() uses the same instance. The Activity is looked
     * up on each call.
     */
    public CustomizeWorkoutActivityFactory(ActivityBinder module, Provider<Activity> activityProvider) {

        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public CustomizeWorkoutActivity get() {
        return provideCustomizeWorkoutActivity(module, activityProvider.get());
    }

    public static CustomizeWorkoutActivityFactory create(ActivityBinder module, Provider<Activity> activityProvider) {
        return new CustomizeWorkoutActivityFactory(module, activityProvider);
    }

    /**
     * Throws a NullPointerException with the quoted message if asWorkoutActivity returns null, so
     * get() never returns null.
     */
    public static CustomizeWorkoutActivity provideCustomizeWorkoutActivity(ActivityBinder instance, Activity activity) {
        return Preconditions.checkNotNull(instance.asWorkoutActivity(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
