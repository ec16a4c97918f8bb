/*
 * Checks the filter screen against the app's home filter, which is fetched from the application
 * component on each use. Before each test the stored workout cards are replaced with three known
 * cards, so every count starts from three. The first test looks for the range labels the screen
 * shows. The second ticks a difficulty, applies it, and confirms that the home filter narrows the
 * cards and then resets.
 */
package com.torlelia.android.vi.home.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.component.ViComponent;
import com.torlelia.android.vi.models.data.access.WorkoutCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/** The workout filter screen: what is applied there narrows the cards every card list queries. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutCardFilterActivityTest {

    /**
     * Reaches the component through the running application, so the test and the screen work on
     * that application's realm and home filter.
     */
    private static ViComponent component() {
        return AppComponentProvider.getInstance(RuntimeEnvironment.getApplication()).getComponent();
    }

    @Before
    public void storedCards() {
        // Try-with-resources closes the realm after the transaction commits; deleting first keeps
        // cards left by earlier tests out of the counts.
        try (Realm realm = component().getRealm()) {
            realm.executeTransaction(r -> {
                r.delete(WorkoutCard.class);
                // easy has difficulty 1 and no distance, so it is a time card; tempo has
                // difficulty 3; long has difficulty 2 and 8000 m.
                r.copyToRealm(WorkoutFiltersTest.card("easy", "EASY_RUN", 1, 0, 1200));
                r.copyToRealm(WorkoutFiltersTest.card("tempo", "TEMPO_RUN", 3, 0, 1500));
                r.copyToRealm(WorkoutFiltersTest.card("long", "LONG_RUN", 2, 8000, 2700));
            });
        }
    }

    @Test
    public void rangesReadInTheCardsUnits() {
        View screen = Robolectric.buildActivity(WorkoutCardFilterActivity.class).setup().get().binding.getRoot();
        // Idling the main looper runs posted work, so the range labels are bound before they are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();

        // With no user signed in yet the app formats in imperial units, the cards too.
        for (String range : new String[]{"0 mi – 3.11 mi", "6.21 mi+", "0 min – 20 min", "40 min+"}) {
            ArrayList<View> found = new ArrayList<>();
            screen.findViewsWithText(found, range, View.FIND_VIEWS_WITH_TEXT);
            // Each label must match exactly one view; findViewsWithText matches on contained text,
            // so a label repeated inside another view's text would also be counted.
            assertEquals(range, 1, found.size());
        }
    }

    @Test
    public void anAppliedDifficultyNarrowsTheCardsAndResetClearsIt() {
        WorkoutCardFilterActivity screen = Robolectric.buildActivity(WorkoutCardFilterActivity.class).setup().get();
        View view = new View(screen);

        // Ticks the first difficulty option; after applying, only the easy card, which has
        // difficulty 1, is expected to remain.
        screen.viewModel.getDifficultyFilter().getOptions().get(0).onClick(view);
        // Ticks count only once applied.
        assertEquals(3, component().getHomeFilter().queryWorkouts(null).size());
        screen.viewModel.onApplyClicked(view);

        assertTrue(screen.isFinishing());
        WorkoutFilters filters = component().getHomeFilter();
        assertTrue(filters.isActive());
        List<WorkoutCard> cards = filters.queryWorkouts(null);
        assertEquals(1, cards.size());
        assertEquals("easy", cards.get(0).getCardId());

        // refreshFilters drops the applied state, after which the query again returns all three
        // cards.
        filters.refreshFilters();
        assertFalse(filters.isActive());
        assertEquals(3, filters.queryWorkouts(null).size());
    }
}
