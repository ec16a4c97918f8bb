package com.torlelia.android.vi.util;

import com.torlelia.android.vi.models.data.access.WorkoutAchievement;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Queries for the stored personal records (workout achievements).
 */
public class RecordQueries {

    public static RealmQuery<WorkoutAchievement> recordsQuery(Realm realm) {
        return realm.where(WorkoutAchievement.class);
    }
}
