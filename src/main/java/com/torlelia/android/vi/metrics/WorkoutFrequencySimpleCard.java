/*
 * Speaks just the number of the current user's active workouts that started after the beginning of
 * the user's week, with no noun after it. The week start and the count are worked out the same way
 * as in WorkoutFrequencyCard.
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

public class WorkoutFrequencySimpleCard implements Metric {
    private final String key;
    private final Realm realm;

    public WorkoutFrequencySimpleCard(
            PromptFactory factory,
            Realm realm) {
        key = "WORKOUT_FREQ_THIS_WEEK_SO_FAR";
        this.realm = realm;

        factory.registerSpecialVariable(this);
    }

    @Override
    public ImmutableList<String> evaluate(SpecialVariable variable) {
        User user = CurrentUserHelper.getCurrentUser(realm);

        // The user's first day of the week is placed within the current Monday-to-Sunday week. For
        // example, Sunday seen from a Wednesday falls in the future and is pulled back a week by
        // the check below.
        DateTime weekStart = DateTime.now().withDayOfWeek(user.getSettings().getFirstDayOfWeek()).withTimeAtStartOfDay();
        if (weekStart.isAfterNow()) {
            weekStart = weekStart.minusWeeks(1);
        }
        Date firstDayOfWeek = weekStart.toDate();

        // Workouts must start strictly after the week's first midnight to count; the long result
        // is cast to int, and a count of 0 is passed to numberToWords like any other.
        return ImmutableList.copyOf(
            NumberWords.numberToWords(
                (int)WorkoutQueries.queryActiveWorkouts(realm)
                    .greaterThan("startTime", firstDayOfWeek)
                    .count()));
    }

    @Override
    public String getKey() {
        return "WORKOUT_FREQ_THIS_WEEK_SO_FAR";
    }
}
