/*
 * Turns the runner's current effort zone into at most one spoken keyword, using a goal-specific
 * phrase when the stored user's fitness goal has one. evaluate reads the goal from the current
 * Realm user. Then, only while a session is active and not paused, it maps the snapshot's effort
 * zone to a RunningEffortLevel and checks two goal tables before falling back to the plain zone
 * table. The goal lives in a field that evaluate and the lookup helpers share, so evaluate must
 * set it before getZoneKeywords runs.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.CurrentUserHelper;
import com.torlelia.vi.enummap.EnumMapBuilder;
import com.torlelia.vi.training.RunningEffortLevel;
import com.torlelia.vi.training.models.WorkoutState;

import io.realm.Realm;

import java.util.Map;

public class CurrentEffortZoneCue implements Metric {
    /**
     * Fallback keyword for each level. The three sprint and transitional levels all share the max
     * keyword, and a level missing from this map yields no keyword at all.
     */
    private static final Map<RunningEffortLevel, String> ZONE_KEYWORDS = new EnumMapBuilder<RunningEffortLevel, String>(RunningEffortLevel.class)
        .put(RunningEffortLevel.ACTIVE_RECOVERY_RUNNING, "ez_light")
        .put(RunningEffortLevel.EASY_FLAT_RUNNING, "ez_fat_burn")
        .put(RunningEffortLevel.UP_TEMPO_FLAT_RUNNING, "ez_cardio")
        .put(RunningEffortLevel.HIGH_EFFORT_FLAT_RUNNING, "ez_intense")
        .put(RunningEffortLevel.SPRINT_FLAT_RUNNING, "ez_max")
        .put(RunningEffortLevel.INTENSE_SPRINT_FLAT_RUNNING, "ez_max")
        .put(RunningEffortLevel.TRANSITIONAL_RUNNING, "ez_max")
        .build();

    /**
     * Checked first. It overrides only active recovery running, and only for the lose-weight goal.
     */
    private static final Map<RunningEffortLevel, Map<User.FitnessGoal, String>> GOAL_KEYWORDS_LIGHT = new ImmutableMap.Builder<RunningEffortLevel, Map<User.FitnessGoal, String>>()
            .put(RunningEffortLevel.ACTIVE_RECOVERY_RUNNING, new ImmutableMap.Builder<User.FitnessGoal, String>()
                    .put(User.FitnessGoal.LOSE_WEIGHT, "ez_light_lose_weight")
                    .build())
            .build();

    /**
     * Checked second. For example, EASY_FLAT_RUNNING with REDUCE_STRESS gives
     * ez_fat_burn_reduce_stress, while any other goal falls through to ez_fat_burn.
     */
    private static final Map<RunningEffortLevel, Map<User.FitnessGoal, String>> GOAL_KEYWORDS_FAT_BURN = new ImmutableMap.Builder<RunningEffortLevel, Map<User.FitnessGoal, String>>()
            .put(RunningEffortLevel.EASY_FLAT_RUNNING, new ImmutableMap.Builder<User.FitnessGoal, String>()
                    .put(User.FitnessGoal.LOSE_WEIGHT, "ez_fat_burn_lose_weight")
                    .put(User.FitnessGoal.REDUCE_STRESS, "ez_fat_burn_reduce_stress")
                    .build())
            .build();

    private final WorkoutController workout;
    private final Realm realm;

    /**
     * Overwritten on every evaluate call and read by getZoneKeywords, so it always holds the goal
     * from the latest evaluation.
     */
    private User.FitnessGoal fitnessGoal;

    public CurrentEffortZoneCue(WorkoutController workout, PromptFactory promptFactory, Realm realm) {
        this.workout = workout;
        this.realm = realm;
        promptFactory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable var) {
        // Runs before the session check, so the current user is queried even when the result then
        // turns out empty.
        fitnessGoal = CurrentUserHelper.getCurrentUser(realm).getFitnessGoal();
        if (workout.isSessionActive()) {
            WorkoutState state = workout.getState();
            if (!state.getPauseState().isPaused()) {
                // The effort zone is truncated to an int before the level lookup, so a value of
                // 3.9 is treated as 3.
                return ImmutableList.<String>builder().addAll(getZoneKeywords((int)state.getDataSnapshot().getEffortZone())).build();
            }
        }
        return ImmutableList.of();
    }

    /**
     * Stops at the first table that has a hit: light goals, then fat-burn goals, then
     * ZONE_KEYWORDS. The list therefore holds one keyword or none.
     */
    private ImmutableList<String> getZoneKeywords(int currentEffortZone) {
        RunningEffortLevel level = RunningEffortLevel.findZoneForRate(currentEffortZone);
        Optional<String> keyword = findKeyword(GOAL_KEYWORDS_LIGHT, level, fitnessGoal);
        if (!keyword.isPresent()) {
            keyword = findKeyword(GOAL_KEYWORDS_FAT_BURN, level, fitnessGoal);
        }
        if (!keyword.isPresent()) {
            keyword = Optional.fromNullable(ZONE_KEYWORDS.get(level));
        }
        if (keyword.isPresent()) {
            return ImmutableList.of(keyword.get());
        } else {
            return ImmutableList.of();
        }
    }

    private Optional<String> findKeyword(Map<RunningEffortLevel, Map<User.FitnessGoal, String>> goalKeywords,
                                  RunningEffortLevel level,
                                  User.FitnessGoal fitnessGoal) {
        // The table must contain both the level and the goal. If either is missing, the result is
        // absent and the caller moves on to the next table.
        if (goalKeywords.containsKey(level) && goalKeywords.get(level).containsKey(fitnessGoal)) {
            return Optional.fromNullable(goalKeywords.get(level).get(fitnessGoal));
        } else {
            return Optional.absent();
        }
    }

    @Override
    public String getKey() {
        return "CURRENT_EFFORT_ZONE";
    }
}
