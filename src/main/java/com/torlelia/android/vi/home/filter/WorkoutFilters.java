package com.torlelia.android.vi.home.filter;

import com.torlelia.android.vi.models.data.access.WorkoutCard;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

/**
 * The app-wide workout card filter state shared by the browse and filter screens: the filters
 * applied to card queries and whether any of them is in force.
 */
public class WorkoutFilters {
    private final Provider<Realm> realmProvider;
    private final UnitFormatter unitFormatter;
    private final List<Filter<?>> filters = new ArrayList<>();

    public WorkoutFilters(Provider<Realm> realmProvider, UnitFormatter unitFormatter) {
        this.realmProvider = realmProvider;
        this.unitFormatter = unitFormatter;
    }

    public boolean isActive() {
        for (Filter<?> filter : filters) {
            if (filter.isApplied()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops selections that were never applied, going back to the applied ones.
     */
    public void refreshFilters() {
        for (Filter<?> filter : filters) {
            filter.restore();
        }
    }

    /**
     * Stored cards of the given activity types (all types when null or empty) that pass every
     * applied filter, detached from Realm.
     */
    public List<WorkoutCard> queryWorkouts(ActivityType[] activityTypes) {
        try (Realm realm = realmProvider.get()) {
            RealmQuery<WorkoutCard> query = realm.where(WorkoutCard.class);
            if (activityTypes != null && activityTypes.length > 0) {
                String[] names = new String[activityTypes.length];
                for (int i = 0; i < activityTypes.length; i++) {
                    names[i] = activityTypes[i].name();
                }
                query = query.in("activityType", names);
            }
            for (Filter<?> filter : filters) {
                query = filter.applyQuery(query);
            }
            return realm.copyFromRealm(query.findAll());
        }
    }
}
