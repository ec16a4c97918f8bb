package com.torlelia.android.vi.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.access.WorkoutAchievement;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.data.access.config.personalrecords.TrainerDistanceMilestone;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;

import io.realm.Sort;
import io.realm.Realm;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class AchievementUtils {

    /**
     * Result order is best-value achievements first, one per AchievementType in declaration order,
     * then at most one first achievement per applicable milestone. With no records the result is
     * empty even if milestones match.
     */
    public static List<WorkoutAchievement> collectAchievements(final @NonNull Realm store, final List<TrainerDistanceMilestone> milestones, final TrainerSettings.Units units) {
        final ImmutableList.Builder<WorkoutAchievement> achievements = new ImmutableList.Builder<>();

        // nothing to report while no records exist
        if (RecordQueries.recordsQuery(store).findAll().isEmpty()) {
            return Collections.emptyList();
        }

        // collect best values so far

        for (final AchievementType type : AchievementType.values()) {
            // A type adds nothing when no cycling workout has a value for its field, or the best
            // value is below 1.
            final Optional<WorkoutAchievement> maybeAchievement = findBestAchievement(store, type);
            if(maybeAchievement.isPresent()) {
                achievements.add(maybeAchievement.get());
            }
        }

        // explicitly find firsts

        for(final TrainerDistanceMilestone milestone : milestones) {

            // UNIVERSAL milestones always apply. METRIC and US apply only when units match, so
            // null units leave only UNIVERSAL ones.
            if(milestone.getType() == TrainerDistanceMilestone.MilestoneType.UNIVERSAL ||
                    (milestone.getType() == TrainerDistanceMilestone.MilestoneType.METRIC && units == TrainerSettings.Units.METRIC) ||
                    (milestone.getType() == TrainerDistanceMilestone.MilestoneType.US && units == TrainerSettings.Units.US)
                    ){

                // At most one achievement is added per milestone: the first result whose workout
                // is neither DELETED nor DISCARDED.
                for(WorkoutAchievement firstAchievement : store.where(WorkoutAchievement.class)
                        .equalTo("name", milestone.getName())
                        .sort("value", Sort.ASCENDING)
                        .findAll()){

                    if (firstAchievement.getWorkout().getStage() != WorkoutStage.DELETED && firstAchievement.getWorkout().getStage() != WorkoutStage.DISCARDED) {
                        achievements.add(firstAchievement);
                        break; //get the first result only
                    }
                }
            }
        }

        return achievements.build();
    }

    /**
     * Find the best workout achievement for given type.
     * @param store Realm store to search.
     * @param achievement Achievement type.
     * @return Achievement bean or absent.
     */
    private static Optional<WorkoutAchievement> findBestAchievement(final @NonNull Realm store, final AchievementType achievement) {

        // Best values come from cycling workouts only.
        final Optional<WorkoutAchievement> maybeAchievement;
        final String metricField = achievement.metricField;

        // collect absolute best training values

        final Number bestValue = WorkoutQueries2.nonCyclingQuery(store).max(metricField);

        if(bestValue == null) {
            maybeAchievement = Optional.absent();
        }
        else {
            // intValue truncates, e.g. 12.7 becomes 12, so a best value below 1 yields no
            // achievement.
            final int bestValueInt = bestValue.intValue();

            if (bestValueInt > 0) {

                @Nullable final Workout best = WorkoutQueries2.nonCyclingQuery(store)
                        .sort(metricField, Sort.DESCENDING)
                        .findFirst();

                final WorkoutAchievement uniqueAchievement = new WorkoutAchievement();
                uniqueAchievement.setName(achievement.achievementName);
                uniqueAchievement.setWorkout(best);
                uniqueAchievement.setValue(bestValueInt);

                maybeAchievement = Optional.of(uniqueAchievement);
            } else {
                maybeAchievement = Optional.absent();
            }
        }

        return maybeAchievement;
    }

    /**
     * Get the string resource for given achievement type name.
     *
     * @param context a Context to locate the resources
     * @param name Achievement type full name
     * @return Achievement Name string resource.
     */
    public static int getAchievementResId(final @NonNull Context context, final @NonNull String name) {
        final String resKey = toAchievementKey(name);
        return ResourceUtils.getStringId(context, resKey);
    }

    public static int getDistanceAchievementResId(final @NonNull Context context, final @NonNull String name){
        final String keyName = toDistanceAchievementKey(name);
        return ResourceUtils.getDrawableId(context, keyName);
    }

    /**
     * Convenience method to get the achievement string key
     *
     * @param name Name of the achievement.
     * @return Name Achievement key e.g. achievement_single_calories
     */
    private static String toAchievementKey(final @NonNull String name) {
        // "BEST_CALORIES" gives "achievement_best_calories". Locale.US keeps the lowercasing
        // independent of the device locale, e.g. the Turkish dotless i.
        return "achievement_" + name.toLowerCase(Locale.US);
    }

    /**
     * Order matters: "_miles" must be tried before "_mile", or "_miles" would become "_mis".
     */
    private static final String[] mileSuffixes = {"_miles", "_mile"};

    /**
     * Convenience method to get the distance achievement key, with mile suffixes shortened to "_mi".
     *
     * @param name Name of the achievement.
     * @return Achievement key.
     */
    private static String toDistanceAchievementKey(final @NonNull String name) {
        String keyName = name;
        for (String suffix: mileSuffixes) {
            // Matching is case-sensitive and happens before lowercasing. Only the first suffix
            // found is replaced, at every occurrence, e.g. "first_5_miles" gives
            // "achievement_first_5_mi".
            if (keyName.contains(suffix)) {
                keyName = keyName.replace(suffix, "_mi");
                break;
            }
        }
        return "achievement_" + keyName.toLowerCase(Locale.US);
    }

    /**
     * Achievements associated with a real numeric value.
     */
    public enum AchievementType {

        /**
         * achievementName becomes the achievement's name; metricField is the workout field
         * searched for the best value.
         */
        CALORIES("best_calories", "calories"),
        DISTANCE("best_distance", "distance");

        public final String achievementName;
        public final String metricField;

        AchievementType(final String achievementName, final String metricField) {
            this.achievementName = achievementName;
            this.metricField = metricField;
        }

        /**
         * Returns null instead of throwing for ImmutableList unknown name. Objects.equals also makes a null
         * name return null.
         */
        public static AchievementType fromAchievementName(final String achievementName) {
            for (final AchievementType type : AchievementType.values()) {
                if (Objects.equals(type.achievementName, achievementName)) {
                    return type;
                }
            }
            return null;
        }

    }

}
