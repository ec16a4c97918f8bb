package com.torlelia.android.vi.home.filter;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.models.data.access.WorkoutCard;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

/**
 * The app-wide workout card filter state shared by the browse and filter screens: the filters
 * applied to card queries and whether any of them is in force.
 */
public class WorkoutFilters {
    private final Provider<Realm> realmProvider;
    private final UnitFormatter unitFormatter;
    private final List<Filter<?>> filters = new ArrayList<>();
    private final DifficultyFilter difficultyFilter;
    private final DistanceFilter distanceFilter;
    private final DurationFilter durationFilter;
    /**
     * Whether the filters applied last time narrow the cards; follows Apply, not the ticks on screen.
     */
    private boolean active;

    public WorkoutFilters(Provider<Realm> realmProvider, UnitFormatter unitFormatter) {
        this.realmProvider = realmProvider;
        this.unitFormatter = unitFormatter;
        difficultyFilter = new DifficultyFilter(Arrays.asList(
                new DifficultyOption(1, R.drawable.ic_difficulty_level, false),
                new DifficultyOption(2, R.drawable.ic_difficulty_level, false),
                new DifficultyOption(3, R.drawable.ic_difficulty_level, false)));
        distanceFilter = new DistanceFilter(unitFormatter, Arrays.asList(
                distanceOption(0, 5000),
                distanceOption(5000, 10000),
                distanceOption(10000, Integer.MAX_VALUE)));
        durationFilter = new DurationFilter(unitFormatter, Arrays.asList(
                durationOption(0, 1200),
                durationOption(1200, 2400),
                durationOption(2400, Integer.MAX_VALUE)));
        filters.add(difficultyFilter);
        filters.add(distanceFilter);
        filters.add(durationFilter);
    }

    private DistanceOption distanceOption(int startMeters, int endMeters) {
        String start = distanceLabel(startMeters);
        String label = endMeters == Integer.MAX_VALUE ? start + "+" : start + " – " + distanceLabel(endMeters);
        return new DistanceOption(startMeters, endMeters, label, false);
    }

    private DurationOption durationOption(int startSeconds, int endSeconds) {
        String start = durationLabel(startSeconds);
        String label = endSeconds == Integer.MAX_VALUE ? start + "+" : start + " – " + durationLabel(endSeconds);
        return new DurationOption(startSeconds, endSeconds, label, false);
    }

    /** In the cards' distance unit: 5000 m reads "5 km" (or "3.11 mi"). */
    private String distanceLabel(int meters) {
        return unitFormatter.formatDistanceWithUnits(meters, UnitFormatter.ValueFormat.FRIENDLY, UnitFormatter.FormatStyle.ABBREVIATED);
    }

    /** In the cards' minutes: 1200 s reads "20 min". */
    private String durationLabel(int seconds) {
        return unitFormatter.formatSecondsElapsed(seconds, UnitFormatter.ValueFormat.FRIENDLY, UnitFormatter.FormatStyle.ABBREVIATED);
    }

    public boolean isActive() {
        return active;
    }

    public DifficultyFilter getIntensityFilter() {
        return difficultyFilter;
    }

    public DistanceFilter getDistanceFilter() {
        return distanceFilter;
    }

    public DurationFilter getDurationFilter() {
        return durationFilter;
    }

    /**
     * Apply: the ticks on screen become the filters the queries use.
     */
    public void updateActiveState() {
        active = false;
        for (Filter<?> filter : filters) {
            filter.commit();
            active |= filter.isApplied();
        }
    }

    /**
     * Reset: unticks every option on screen; the queries change only on the next Apply.
     */
    public void resetFilters() {
        for (Filter<?> filter : filters) {
            filter.clear();
        }
    }

    /**
     * Leaving the filter screen: ticks that were never applied are dropped.
     */
    public void clearFilters() {
        for (Filter<?> filter : filters) {
            filter.restore();
        }
    }

    /**
     * The applied filters by analytics key, e.g. setDifficultyFilter -> "1;3".
     */
    public Map<String, String> getFilterValues() {
        Map<String, String> values = new LinkedHashMap<>();
        for (Filter<?> filter : filters) {
            values.put(filter.getSummary().getKey(), filter.getSummary().getLabel());
        }
        return values;
    }

    /**
     * Leaving the browse screen: every filter is taken off, so the next browse starts unfiltered.
     */
    public void refreshFilters() {
        resetFilters();
        updateActiveState();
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
