/*
 * Drives a signed-in user from Home into the workout library, then twice through the filter
 * screen, checking that each applied filter narrows the library's cards, its header and its list
 * adapter. Each screen is built by Robolectric from the intent the previous screen recorded. After
 * each apply the library is paused and resumed so it can pick up the applied filters, and its
 * bindings are flushed before they are read. The second pass adds a distance option on top of the
 * first difficulty choice, which leaves no card and shows the empty-state text.
 */
package com.torlelia.android.vi.home.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.home.HomeActivity;
import com.torlelia.android.vi.home.WorkoutCardViewData;
import com.torlelia.android.vi.home.filter.WorkoutCardFilterActivity;
import com.torlelia.android.vi.preworkout.SignedInRunner;
import com.torlelia.android.vi.setup.OnScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** From Home, the workout library, narrowed on screen by the filters chosen on the filter screen. */
@RunWith(RobolectricTestRunner.class)
public class BrowseWorkoutsActivityTest {

    /**
     * Returns the text of the first view under the library's root whose text contains "workouts",
     * matched case-insensitively; if none is found, get(0) throws, so a header that drops that
     * word fails here.
     */
    private static String header(BrowseWorkoutsActivity browse) {
        ArrayList<View> found = new ArrayList<>();
        browse.binding.getRoot().findViewsWithText(found, "workouts", View.FIND_VIEWS_WITH_TEXT);
        return ((TextView) found.get(0)).getText().toString();
    }

    @Test
    public void theLibraryFromHomeIsNarrowedByAnAppliedFilter() throws Exception {
        SignedInRunner.signUp();
        SignedInRunner.finishOnboarding();
        HomeActivity home = SignedInRunner.openHome();
        View view = home.binding.getRoot();

        OnScreen.press(view, R.string.label_home_add);
        // Pressing add only records an intent on Home; building the activity from that intent is
        // what opens the library, and the controller is kept so its lifecycle can be stepped after
        // each apply.
        ActivityController<BrowseWorkoutsActivity> browsing =
                Robolectric.buildActivity(BrowseWorkoutsActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        BrowseWorkoutsActivity browse = browsing.get();
        // The unfiltered card count, kept to show below that filtering strictly shrinks the list.
        int all = browse.viewModel.getWorkoutCards().size();
        assertEquals("All workouts", header(browse));

        OnScreen.press(browse.binding.getRoot(), R.string.label_filter);
        WorkoutCardFilterActivity filter =
                Robolectric.buildActivity(WorkoutCardFilterActivity.class, shadowOf(browse).getNextStartedActivity()).setup().get();
        // Ticks the first difficulty option; every remaining card is later expected to have
        // difficulty 1, so this option stands for difficulty 1.
        filter.viewModel.getDifficultyFilter().getOptions().get(0).onClick(view);
        filter.viewModel.onApplyClicked(view);
        assertTrue(filter.isFinishing());
        // Pause then resume plays the return from the filter screen, and executePendingBindings
        // pushes the new header text into the views before it is read.
        browsing.pause().resume();
        browse.binding.executePendingBindings();
        assertEquals("All workouts (filtered)", header(browse));

        assertTrue("library of " + all, browse.viewModel.getWorkoutCards().size() < all);
        for (WorkoutCardViewData card : browse.viewModel.getWorkoutCards()) {
            assertEquals(Integer.valueOf(1), card.getDifficulty());
        }
        // The adapter must hold exactly the view model's cards, not an earlier list.
        assertEquals(browse.viewModel.getWorkoutCards().size(), browse.binding.recyclerView.getAdapter().getItemCount());

        // 10 km+ added, which no card reaches: the list empties and says so. A moment on (past the square's debounce),
        // the filter square, selected now, still shows its word.
        SignedInRunner.settle();
        // A fresh filter screen is opened, because the earlier one finished when its filter was
        // applied.
        OnScreen.press(browse.binding.getRoot(), R.string.label_filter);
        filter = Robolectric.buildActivity(WorkoutCardFilterActivity.class, shadowOf(browse).getNextStartedActivity()).setup().get();
        SignedInRunner.settle();
        OnScreen.withText(filter.binding.getRoot(), "10 km+").performClick();
        filter.viewModel.onApplyClicked(view);
        browsing.pause().resume();
        browse.binding.executePendingBindings();
        // The difficulty choice is still applied, so the added distance leaves zero items, and the
        // no-match label must actually be visible.
        assertEquals(0, browse.binding.recyclerView.getAdapter().getItemCount());
        assertTrue(OnScreen.shown(browse.binding.getRoot(), R.string.label_no_matching_workouts).isShown());
    }
}
