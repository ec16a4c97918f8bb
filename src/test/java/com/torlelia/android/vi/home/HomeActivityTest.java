package com.torlelia.android.vi.home;

import static com.torlelia.android.vi.preworkout.SignedInRunner.component;
import static com.torlelia.android.vi.preworkout.SignedInRunner.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.vi.binding.WorkoutSummaryBinding2;
import com.torlelia.android.vi.models.data.access.plan.PlanWorkoutCard;
import com.torlelia.android.vi.models.data.access.plan.TrainingPlan;
import com.torlelia.android.vi.preworkout.SignedInRunner;
import com.torlelia.android.vi.preworkout.carddetail.WorkoutCardDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/** Home of a signed-in runner with a training goal: the plan's cards from the backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void signedInWithAGoal() throws Exception {
        SignedInRunner.signUp();
        SignedInRunner.finishOnboarding();
    }

    private static List<WorkoutCardViewData> cards(HomeActivity home) {
        List<WorkoutCardViewData> cards = new ArrayList<>();
        for (Object item : home.viewModel.getHomeItems()) {
            if (item instanceof WorkoutCardViewData) cards.add((WorkoutCardViewData) item);
        }
        return cards;
    }

    @Test
    public void listsThePlanWithDoneCardsLastAndOpensACard() throws Exception {
        HomeActivity home = SignedInRunner.openHome();
        List<WorkoutCardViewData> plan = cards(home);
        assertEquals(3, plan.size());
        assertEquals("walk_to_run_20", plan.get(0).getCardId());
        assertEquals("Level 1 · Timed Walk to Run", plan.get(0).getLevelAndType());

        // The first run is done on this phone; Home, opened again, syncs it and lists it last.
        try (Realm realm = component().getRealm()) {
            realm.executeTransaction(r -> {
                TrainingPlan stored = r.where(TrainingPlan.class).findFirst();
                stored.getWorkoutCards().get(0).setStatus(PlanWorkoutCard.Status.COMPLETE.name());
                stored.setDirty(true);
            });
        }
        HomeActivity.Companion.launch(home);
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        plan = cards(home);
        assertEquals("easy_run_20", plan.get(0).getCardId());
        assertEquals("walk_to_run_20", plan.get(2).getCardId());
        assertEquals(BadgeViewData.BadgeStatus.COMPLETED, plan.get(2).getStatus());

        home.viewModel.getWorkoutSummaryClickListener().onResult(plan.get(0));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WorkoutCardDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("easy_run_20", next.getStringExtra("EXTRA_CARD_ID"));
    }

    @Test
    public void aCardShowsItsSizeLargeWithItsUnitSmallBesideIt() throws Exception {
        HomeActivity home = SignedInRunner.openHome();
        RecyclerView list = home.binding.recyclerView;
        WorkoutSummaryBinding2 card = null;
        for (int i = 0; card == null; i++) {
            ViewDataBinding item = DataBindingUtil.getBinding(list.getChildAt(i));
            if (item instanceof WorkoutSummaryBinding2) card = (WorkoutSummaryBinding2) item;
        }
        // The binding sets the number into unitsText and the unit into valueText.
        assertEquals(cards(home).get(0).getTotalTime(), card.unitsText.getText().toString());
        assertEquals("min", card.valueText.getText().toString());
        assertTrue(card.unitsText.getTextSize() > card.valueText.getTextSize());
        assertTrue(card.unitsText.getRight() <= card.valueText.getLeft());
    }

    @Test
    public void aLinkedCardOpensOnceHomeShows() throws Exception {
        component().getSettingsProvider().setDeepLinkWorkoutCardId("tempo_run_25");

        HomeActivity home = SignedInRunner.openHome();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tempo_run_25", next.getStringExtra("EXTRA_CARD_ID"));
        assertNull(component().getSettingsProvider().getDeepLinkWorkoutCardId());
    }
}
