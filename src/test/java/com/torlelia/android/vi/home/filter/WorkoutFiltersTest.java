/*
 * Builds WorkoutFilters directly on a realm of its own name with metric formatting, ticks filter
 * options by setting their selected flags, and checks which stored cards the query returns.
 * updateActiveState is called after each change of ticks and before each query. The card helper
 * here is also used by the filter screen test.
 */
package com.torlelia.android.vi.home.filter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.torlelia.android.vi.models.data.access.WorkoutCard;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.units2.MetricUnits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** Ticked ranges of one filter widen the cards; different filters narrow them together. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkoutFiltersTest {

    /**
     * Builds an unmanaged card. A positive distance makes it a distance card and zero makes it a
     * time card, so card("easy", "EASY_RUN", 1, 0, 1200) gets volume type TIME and a 1200 s
     * duration.
     */
    static WorkoutCard card(String id, String type, int difficulty, int meters, int seconds) {
        WorkoutCard card = new WorkoutCard();
        card.setCardId(id);
        card.setActivityType(type);
        card.setVolumeType(meters > 0 ? "DISTANCE" : "TIME");
        card.setDifficulty(difficulty);
        card.setDistanceMeters(meters);
        card.setTotalDuration(seconds);
        return card;
    }

    /**
     * Returns the card ids sorted, so the assertions do not depend on the order of the realm
     * results.
     */
    private static List<String> ids(List<WorkoutCard> cards) {
        List<String> ids = new ArrayList<>();
        for (WorkoutCard card : cards) ids.add(card.getCardId());
        Collections.sort(ids);
        return ids;
    }

    @Test
    public void rangesWidenAndFiltersNarrow() {
        Application app = RuntimeEnvironment.getApplication();
        Realm.init(app);
        // A realm file with its own name keeps these three cards apart from other stored data.
        RealmConfiguration config = new RealmConfiguration.Builder().name("filters.realm").build();
        try (Realm realm = Realm.getInstance(config)) {
            realm.executeTransaction(r -> {
                r.copyToRealm(card("easy", "EASY_RUN", 1, 0, 1200));
                r.copyToRealm(card("long", "LONG_RUN", 2, 8000, 2000));
                r.copyToRealm(card("longer", "LONG_RUN", 2, 12000, 4000));
            });
        }
        // The supplier opens a realm on the same configuration whenever the filters ask for one;
        // metric units make the distance options kilometre ranges.
        WorkoutFilters filters = new WorkoutFilters(() -> Realm.getInstance(config), new UnitFormatter(app, new MetricUnits()));

        // 5-10 km or 10 km and more
        filters.getDistanceFilter().getOptions().get(1).getSelected().set(true);
        // Ticked together, these options match long (8000 m) and longer (12000 m), while easy,
        // with no distance, drops out.
        filters.getDistanceFilter().getOptions().get(2).getSelected().set(true);
        filters.updateActiveState();
        assertEquals(List.of("long", "longer"), ids(filters.queryWorkouts(null)));

        // and 40 minutes or more
        filters.getDurationFilter().getOptions().get(2).getSelected().set(true);
        filters.updateActiveState();
        assertEquals(List.of("longer"), ids(filters.queryWorkouts(null)));
    }
}
