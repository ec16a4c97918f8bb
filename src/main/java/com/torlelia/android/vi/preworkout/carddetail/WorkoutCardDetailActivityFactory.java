/*
 * Supplies the WorkoutCardDetailActivity by resolving the current Activity and passing it to
 * ActivityModule.provideActivity. That module method does the conversion, and this class rejects a
 * null result.
 */
package com.torlelia.android.vi.preworkout.carddetail;

import android.app.Activity;

import com.torlelia.android.vi.preworkout.carddetail.WorkoutCardDetailActivity.ActivityModule;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkoutCardDetailActivityFactory implements Factory<WorkoutCardDetailActivity> {
    private final ActivityModule module;

    private final Provider<Activity> activityProvider;

    /**
     * The module is held directly, not through a provider, so every get() calls the same module
     * instance.
     */
    public WorkoutCardDetailActivityFactory(ActivityModule module, Provider<Activity> activityProvider) {

        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public WorkoutCardDetailActivity get() {
        // Resolves the Activity again on each call, so the result follows whatever
        // activityProvider currently returns.
        return provideWorkoutCardDetailActivity(module, activityProvider.get());
    }

    public static WorkoutCardDetailActivityFactory create(ActivityModule module, Provider<Activity> activityProvider) {
        return new WorkoutCardDetailActivityFactory(module, activityProvider);
    }

    /**
     * Fails with a NullPointerException that carries the quoted message when provideActivity
     * returns null, so callers never receive null.
     */
    public static WorkoutCardDetailActivity provideWorkoutCardDetailActivity(ActivityModule instance, Activity activity) {
        return Preconditions.checkNotNull(instance.provideActivity(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
