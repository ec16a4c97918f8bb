/*
 * Runs HomeActivity against the stub backend for a runner whom SignedInRunner signs up and takes
 * through onboarding before each test. Some tests read the plan's cards from the view model, mark
 * the first plan card complete in Realm and relaunch Home to see the updated order, or follow
 * started intents to card details, the plan chatbot, profile and a deep-linked card. Others check
 * the curated first-run layout, DialogManager showing queued dialogs one at a time, the legal
 * terms dialog after two stored runs, and resetting an expired plan week after logging in as a
 * seeded runner. Helpers find a showing dialog by class and collect buttons in tree order.
 */
package com.torlelia.android.vi.home;

import static com.torlelia.android.vi.preworkout.SignedInRunner.component;
import static com.torlelia.android.vi.preworkout.SignedInRunner.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.binding.LoginActivityBinding;
import com.torlelia.android.vi.home.factory.LegalRightsDialog;
import com.torlelia.android.vi.home.workout.plan.ChatBotActivity;
import com.torlelia.android.vi.home.workout.plan.PlanResetDialog;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.transfer.platform.response.TrainingPlanRefreshResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.UserConfigResponse;
import com.torlelia.android.vi.paywall.PaywallDialog;
import com.torlelia.android.vi.profile.ProfileActivity;
import com.torlelia.android.vi.setup.OnScreen;
import com.torlelia.android.vi.setup.login.LoginActivity;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;

/** Home of a signed-in runner with a training goal: the plan's cards from the backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void signedInWithAGoal() throws Exception {
        // Each test starts with a new signed-up runner who has finished onboarding with a training
        // goal.
        SignedInRunner.signUp();
        SignedInRunner.finishOnboarding();
    }

    /** Marks the plan's first card done on this phone, as the end of its run does, and opens Home again. */
    private static HomeActivity completeFirstPlanCardAndReopen(HomeActivity home) throws InterruptedException {
        // try-with-resources closes this Realm before Home is relaunched.
        try (Realm realm = component().getRealm()) {
            realm.executeTransaction(r -> {
                TrainingPlan stored = r.where(TrainingPlan.class).findFirst();
                // The card's status is stored as the enum constant's name string.
                stored.getWorkoutCards().get(0).setStatus(PlanWorkoutCard.Status.COMPLETE.name());
                // setDirty(true) flags the plan as changed on this phone; the callers then expect
                // the reopened Home to show that card completed and moved last.
                stored.setDirty(true);
            });
        }
        // launch starts a new Home from the old one; the intent it started is then built into a
        // fresh activity, so Home's setup runs again.
        HomeActivity.Companion.launch(home);
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Settling lets the relaunched Home's sync replies land before the cards are read.
        settle();
        return home;
    }

    private static List<WorkoutCardViewData> cards(HomeActivity home) {
        List<WorkoutCardViewData> cards = new ArrayList<>();
        // The home list mixes item types; only workout cards are kept, in their list order.
        for (Object item : home.viewModel.getHomeItems()) {
            if (item instanceof WorkoutCardViewData) cards.add((WorkoutCardViewData) item);
        }
        return cards;
    }

    @Test
    public void listsThePlanWithDoneCardsLastAndOpensACard() throws Exception {
        HomeActivity home = SignedInRunner.openHome();
        List<WorkoutCardViewData> plan = cards(home);
        // The backend's plan for this goal has three cards, and walk_to_run_20 comes first.
        assertEquals(3, plan.size());
        assertEquals("walk_to_run_20", plan.get(0).getCardId());
        assertEquals("Level 1 · Timed Walk to Run", plan.get(0).getLevelAndType());

        // The first run is done on this phone; Home, opened again, syncs it and lists it last.
        home = completeFirstPlanCardAndReopen(home);
        plan = cards(home);
        // Once the first card is completed, easy_run_20 leads and walk_to_run_20 moves to index 2,
        // the last of the three.
        assertEquals("easy_run_20", plan.get(0).getCardId());
        assertEquals("walk_to_run_20", plan.get(2).getCardId());
        assertEquals(BadgeViewData.BadgeStatus.COMPLETED, plan.get(2).getStatus());

        // The click listener is called directly with the card's view data instead of through a
        // click on a view.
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
        // The laid-out children are scanned in order until the first whose binding is a
        // WorkoutSummaryBinding2.
        for (int i = 0; card == null; i++) {
            ViewDataBinding item = DataBindingUtil.getBinding(list.getChildAt(i));
            if (item instanceof WorkoutSummaryBinding2) card = (WorkoutSummaryBinding2) item;
        }
        // The binding sets the number into unitsText and the unit into valueText.
        assertEquals(cards(home).get(0).getTotalTime(), card.unitsText.getText().toString());
        assertEquals("min", card.valueText.getText().toString());
        // A larger text size and unitsText's right edge lying at or before valueText's left edge
        // put the large number to the left of the small unit.
        assertTrue(card.unitsText.getTextSize() > card.valueText.getTextSize());
        assertTrue(card.unitsText.getRight() <= card.valueText.getLeft());
    }

    @Test
    public void editPlanInTheRibbonOpensThePlanChatbot() throws Exception {
        HomeActivity home = SignedInRunner.openHome();
        OnScreen.press(home.binding.getRoot(), R.string.label_home_edit_plan);
        assertEquals(ChatBotActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLinkedCardOpensOnceHomeShows() throws Exception {
        // The deep link is set before Home opens, so Home should act on it at startup.
        component().getSettingsProvider().setDeepLinkWorkoutCardId("tempo_run_25");

        HomeActivity home = SignedInRunner.openHome();

        // The card activity is read from the application's shadow because it is not started from
        // Home's own shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tempo_run_25", next.getStringExtra("EXTRA_CARD_ID"));
        // Null afterwards means Home clears the link once it has used it, so the card opens only
        // once.
        assertNull(component().getSettingsProvider().getDeepLinkWorkoutCardId());
    }

    /** The dialog of that class Home shows over it, once the app has settled. */
    private static <T extends Dialog> T shown(Class<T> type) {
        // getShownDialogs also lists dialogs that have since been dismissed, so isShowing picks
        // out the one still on screen.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return type.cast(dialog);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static void closePaywall() throws InterruptedException {
        // Closes the paywall through its close string and settles, so any dialog queued behind it
        // can show.
        OnScreen.tap(shown(PaywallDialog.class).findViewById(android.R.id.content), R.string.paywall_close);
        settle();
    }

    private static List<Button> buttons(View view) {
        List<Button> buttons = new ArrayList<>();
        // A view is added before its children, so index 0 is the first button in tree order.
        if (view instanceof Button) buttons.add((Button) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            buttons.addAll(buttons(((ViewGroup) view).getChildAt(i)));
        }
        return buttons;
    }

    @Test
    public void aNewRunnersHomeIsTheCuratedFirstRunUntilItIsDone() throws Exception {
        // A second runner is signed up who goes through answerOnboarding instead of
        // finishOnboarding; this is the runner whose Home is expected to be the curated first run.
        SignedInRunner.signUp();
        SignedInRunner.answerOnboarding();

        HomeActivity home = SignedInRunner.openHome();
        assertTrue(home.binding.firstRunStub.isInflated());
        assertEquals("first_run_low", home.viewModel.getWorkoutCard().getCardId());
        // The ribbon shows only Profile: the binding hides the edit image and the FAB, and no part of their words shows.
        View root = home.binding.getRoot();
        // A false result from getGlobalVisibleRect means that no part of the label is visible on
        // screen.
        assertFalse(OnScreen.shown(root, R.string.label_home_edit_plan).getGlobalVisibleRect(new Rect()));
        assertFalse(OnScreen.shown(root, R.string.label_home_add).getGlobalVisibleRect(new Rect()));
        OnScreen.press(root, R.string.label_home_profile);
        assertEquals(ProfileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The first run is done on this phone; Home, opened again, syncs it and the goal's plan follows.
        home = completeFirstPlanCardAndReopen(home);
        // Completing the first run clears the curated flag, and the goal's plan cards take its
        // place.
        assertFalse(home.viewModel.getCuratedFirstRun().get());
        assertEquals("walk_to_run_20", cards(home).get(0).getCardId());
    }

    @Test
    public void twoDialogsQueuedTogetherShowOneAtATime() throws Exception {
        HomeActivity home = SignedInRunner.openHome();
        // This DialogManager is created over Home only for the test, so only the two dialogs below
        // pass through its queue.
        DialogManager dialogs = new DialogManager(home);
        Dialog first = new Dialog(home);
        Dialog second = new Dialog(home);
        dialogs.enqueue(first, null, null);
        dialogs.enqueue(second, null, null);

        assertTrue(first.isShowing());
        assertFalse(second.isShowing());
        // Dismissing the first dialog and then settling gives the manager the chance to show the
        // next one in the queue.
        first.dismiss();
        settle();
        assertTrue(second.isShowing());
        second.dismiss();
    }

    @Test
    public void afterTwoRunsANewRunnerAcceptsTheTermsOnHome() throws Exception {
        try (Realm realm = component().getRealm()) {
            realm.executeTransaction(r -> {
                // Two completed FREE runs of 2500 m in 900 s each are stored locally; the test
                // expects Home to show the terms dialog after them.
                for (String id : new String[]{"run-1", "run-2"}) {
                    Workout run = new Workout();
                    run.setWorkoutId(id);
                    run.setStartTime(new Date());
                    run.setStage(WorkoutStage.COMPLETED);
                    run.setSource(Workout.Source.SENSOR);
                    run.setActivityType(ActivityType.EASY_RUN);
                    run.setVolumeType(VolumeType.FREE);
                    run.setDistance(2500);
                    run.setDurationSeconds(900);
                    r.copyToRealm(run);
                }
            });
        }

        HomeActivity home = SignedInRunner.openHome();
        LegalRightsDialog legal = shown(LegalRightsDialog.class);
        assertEquals(home.getString(R.string.legal_title),
                ((TextView) legal.findViewById(R.id.title_text)).getText().toString());
        // The first button in tree order is taken as Accept.
        Button accept = buttons(legal.findViewById(android.R.id.content)).get(0);
        assertTrue("Accept is out of reach", OnScreen.reachable(accept));
        accept.performClick();
        // The accepted versions reach the backend with the app's next user sync.
        for (int i = 0; i < 3; i++) settle();

        AtomicReference<UserConfigResponse> config = new AtomicReference<>();
        // Errors are ignored; if the config never arrives, config.get() is null and the last
        // assertion fails.
        component().getApiClient().getUserConfig(config::set, error -> { });
        settle();
        assertFalse(legal.isShowing());
        // "none" means the backend holds no terms version left for this runner to sign.
        assertEquals("none", config.get().getTermsOfUseVersionNeedToSign());
    }

    @Test
    public void aPlanWhoseWeekRanOutIsResetFromHome() throws Exception {
        // After a sign-out, a runner whose plan began weeks ago (the backend's seed data) logs in on this phone.
        component().getSettingsDelegate().signOut();
        settle();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The login form's binding is taken from the first child of the content view.
        LoginActivityBinding form = DataBindingUtil.getBinding(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        form.username.setText("returning-runner@example.com");
        form.password.setText("abcd1234");
        settle();
        // The login screen's submit button is bound as signUpButton.
        form.signUpButton.performClick();
        settle();

        // Home is built from the intent the login screen started, as after a real login.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        settle();
        // Unpaid, the runner meets Home's paywall and the plan's dialog in one queue, in the order their replies
        // (subscription status, plan refresh) came: the second waits until the first is closed.
        boolean paywallFirst = SignedInRunner.shownPaywall() != null;
        if (paywallFirst) closePaywall();
        PlanResetDialog reset = shown(PlanResetDialog.class);
        // The first button resets the week, the second skips it.
        buttons(reset.findViewById(android.R.id.content)).get(0).performClick();
        settle();
        if (!paywallFirst) closePaywall();

        assertFalse(reset.isShowing());
        assertEquals(TrainingPlanRefreshResponse.Status.ACTIVE,
                component().getApiClient().refreshTrainingPlan(null).blockingGet().getStatus());
        // After the reset the plan again shows three cards.
        assertEquals(3, cards(home).size());
    }
}
