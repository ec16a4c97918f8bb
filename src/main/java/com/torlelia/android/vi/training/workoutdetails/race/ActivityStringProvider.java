/*
 * Supplies the String returned by LeaderboardModule.getCardId through Dagger's Factory interface,
 * and throws NullPointerException with a message instead of passing on a null.
 */
package com.torlelia.android.vi.training.workoutdetails.race;

@SuppressWarnings("WeakerAccess")
public final class ActivityStringProvider implements dagger.internal.Factory<String> {
    private final LeaderboardActivity.LeaderboardModule module;

    public ActivityStringProvider(LeaderboardActivity.LeaderboardModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        // Calls the static method on every get. DaggerLeaderboardComponent wraps this factory in
        // DoubleCheck, so there it runs at most once per component.
        return provideString(module);
    }

    public static ActivityStringProvider create(LeaderboardActivity.LeaderboardModule module) {
        return new ActivityStringProvider(module);
    }

    public static String provideString(LeaderboardActivity.LeaderboardModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.getCardId(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
