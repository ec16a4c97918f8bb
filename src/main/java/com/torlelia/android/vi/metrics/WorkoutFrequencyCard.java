/*
 * Counts the current user's active workouts that started since the beginning of the user's week,
 * and speaks the count followed by "workout" or "workouts". Both the user's settings and the
 * workouts are read from the one Realm held by the card.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.util.CurrentUserHelper;
import com.torlelia.android.vi.util.NumberWords;
import com.torlelia.android.vi.util.WorkoutQueries;

import io.realm.Realm;

import org.joda.time.DateTime;

import java.util.Date;

public class WorkoutFrequencyCard implements Metric {
    /**
     * Holds the same string that getKey returns, though getKey returns its own literal.
     */
    private final String key;
    private final Realm realm;

    public WorkoutFrequencyCard(
            PromptFactory factory,
            Realm realm) {
        key = "WORKOUT_FREQ_THIS_WEEK_SO_FAR";
        this.realm = realm;

        factory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        User user = CurrentUserHelper.getCurrentUser(realm);
        ImmutableList.Builder<String> builder = new ImmutableList.Builder<>();

        // Joda's withDayOfWeek stays inside the current Monday-to-Sunday week, and the first day
        // must be 1 to 7 or Joda throws. With Sunday as the first day and today a Wednesday, this
        // lands on the coming Sunday.
        DateTime weekStart = DateTime.now().withDayOfWeek(user.getSettings().getFirstDayOfWeek()).withTimeAtStartOfDay();
        if (weekStart.isAfterNow()) {
            // A start that lies in the future is moved back a week, giving the latest first day at
            // midnight at or before now.
            weekStart = weekStart.minusWeeks(1);
        }
        Date firstDayOfWeek = weekStart.toDate();
        // The comparison is strict, so a workout starting exactly at that midnight is not counted.
        // The long count is cast to int.
        int count = (int)WorkoutQueries.queryActiveWorkouts(realm).greaterThan("startTime", firstDayOfWeek).count();

        builder.addAll(NumberWords.numberToWords(count));
        // Only a count of exactly 1 takes the singular; a count of 0 gives "workouts".
        builder.add(count == 1 ? "workout" : "workouts");

        return builder.build();
    }

    @Override
    public String getKey() {
        return "WORKOUT_FREQ_THIS_WEEK_SO_FAR";
    }
}
