/*
 * Stores and queries achievement records in a Realm handed in at construction. Each best-of lookup
 * sorts matching records by value in descending order and wraps the first one in a Guava Optional,
 * which is absent when nothing matches. Progress lookups also filter by an improvement-type code.
 * The best week is looked up by counting weeks from the earliest workout to now, using the user's
 * first day of week, and passing both to WorkoutQueries2.findLongestWeek. The factory methods hand
 * out constructors of the Realm model classes, so callers create objects that this storage can
 * later cast and copy into the Realm.
 */
package com.torlelia.android.vi.training.storage;

import com.google.auto.factory.AutoFactory;
import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.torlelia.android.vi.models.data.access.Achievement;
import com.torlelia.android.vi.models.data.access.ProgressAchievement;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.util.CurrentUserHelper;
import com.torlelia.android.vi.util.WorkoutQueries2;
import com.torlelia.vi.training.models.data.access.achievements.AchievementStorage;
import com.torlelia.vi.training.models.data.access.achievements.TrainerAchievement;
import com.torlelia.vi.training.models.data.access.achievements.TrainerProgressAchievement;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.util.DateUtils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Collections;
import java.util.Date;
import java.util.List;

@AutoFactory
public class RealmAchievementStorage implements AchievementStorage {

    /**
     * Every query and write goes through this one instance, so it must stay open, on the thread
     * Realm ties it to, for as long as this storage is used.
     */
    private final Realm realm;

    public RealmAchievementStorage(Realm realm) {
        this.realm = realm;
    }

    @Override
    public Optional<TrainerAchievement> findBestWeeklyDistance() {
        // Highest value first; for example, records valued 12.0, 30.5 and 20.0 give 30.5.
        RealmResults<Achievement> achievements = realm.where(Achievement.class).sort("value", Sort.DESCENDING).findAll();
        if(!achievements.isEmpty()) {
            return Optional.of(achievements.get(0));
        }
        return Optional.absent();
    }

    private static void insertAchievement(final TrainerAchievement achievement, final Realm transactionRealm) {
        // The cast requires an Achievement instance, such as one built by achievementFactory();
        // any other TrainerAchievement implementation throws ClassCastException here.
        transactionRealm.copyToRealm((Achievement)achievement);
    }

    @Override
    public void insertBestWeeklyDistance(final TrainerAchievement achievement) {
        // Wraps the copy in a write transaction, which Realm commits on return or cancels if it
        // throws.
        realm.executeTransaction(transactionRealm -> insertAchievement(achievement, transactionRealm));
    }

    @Override
    public Optional<TrainerProgressAchievement> getImprovedRunDistance() {
        // Only records whose type equals the RUN_DISTANCE code take part; the next two getters
        // differ only in the code they filter on.
        RealmResults<ProgressAchievement> progressAchievements = realm.where(ProgressAchievement.class).equalTo("type", Integer.valueOf(TrainerProgressAchievement.ImprovementType.RUN_DISTANCE.value)).sort("value", Sort.DESCENDING).findAll();
        if(!progressAchievements.isEmpty()) {
            return Optional.of(progressAchievements.get(0));
        }
        return Optional.absent();
    }

    @Override
    public Optional<TrainerProgressAchievement> getImprovedRunDistanceToday() {
        RealmResults<ProgressAchievement> progressAchievements = realm.where(ProgressAchievement.class).equalTo("type", Integer.valueOf(TrainerProgressAchievement.ImprovementType.RUN_DISTANCE_TODAY.value)).sort("value", Sort.DESCENDING).findAll();
        if(!progressAchievements.isEmpty()) {
            return Optional.of(progressAchievements.get(0));
        }
        return Optional.absent();
    }

    @Override
    public Optional<TrainerProgressAchievement> getImprovedWeeklyDistance() {
        RealmResults<ProgressAchievement> progressAchievements = realm.where(ProgressAchievement.class).equalTo("type", Integer.valueOf(TrainerProgressAchievement.ImprovementType.WEEKLY_DISTANCE.value)).sort("value", Sort.DESCENDING).findAll();
        if(!progressAchievements.isEmpty()) {
            return Optional.of(progressAchievements.get(0));
        }
        return Optional.absent();
    }

    @Override
    public void insertImprovedDistance(TrainerProgressAchievement progressAchievement) {
        // Realm allows copyToRealm only inside a write transaction, and this method opens none, so
        // callers must already be in one, for example through
        // RealmTrainingStorage.executeTransaction.
        realm.copyToRealm((ProgressAchievement) progressAchievement);
    }

    @Override
    public List<TrainerWorkout> getBestWeek() {
        // The user's settings supply the first day of week, which is used both for counting weeks
        // and for the longest-week lookup.
        final User user = CurrentUserHelper.getCurrentUser(realm);
        final Workout firstWorkout = WorkoutQueries2.sortedWorkouts(realm, Sort.ASCENDING).first();

        int firstDayOfWeek = user.getSettings().getFirstDayOfWeek();
        // Weeks from the earliest workout's start time up to now; this count bounds the
        // longest-week lookup.
        int weeks = DateUtils.weeksBetween(firstWorkout.getStartTime(), new Date(), firstDayOfWeek);

        if(WorkoutQueries2.findLongestWeek(this.realm, firstDayOfWeek, weeks).isPresent()) {
            // Lists.transform gives a lazy view: each element is cast to TrainerWorkout only when
            // it is read, and reads go to the underlying list.
            return Lists.transform(WorkoutQueries2.findLongestWeek(this.realm, firstDayOfWeek, weeks).get(), new Function<Workout, TrainerWorkout>() {
                @Override
                public TrainerWorkout apply(Workout input) {
                    return toTrainerWorkout(input);
                }

                public TrainerWorkout toTrainerWorkout(Workout input) {
                    return (TrainerWorkout) input;
                }
            });
        }

        // Reached when findLongestWeek returns nothing.
        return Collections.emptyList();
    }

    @Override
    public AchievementFactory achievementFactory() {
        // Constructor reference, so each call of the returned factory builds a new unmanaged
        // Achievement that insertBestWeeklyDistance can cast and copy.
        return Achievement::new;
    }

    @Override
    public ProgressAchievementFactory progressAchievementFactory() {
        return ProgressAchievement::new;
    }

}
