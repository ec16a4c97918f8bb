/*
 * Robolectric tests of the run details screen over the run DetailsFixture stores, 2.5 km in 900 s
 * with 26 track points, 100 m apart. Each test starts the app, stores the run at a chosen stage
 * and edits fields in Realm before opening the screen. Assertions read the visible text collected
 * by shownTexts, the view model, dialogs, started activities, and the backend's copy of the run
 * through serverHasRun. The cases cover totals, charts and splits followed by a delete, a distance
 * workout stopped early, a run already deleted, the route drawing, a finished race's leaderboard,
 * the treadmill distance keypad and achievement pages.
 */
package com.torlelia.android.vi.training.workoutdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.client.ViClientException;
import com.torlelia.android.vi.preworkout.SignedInRunner;
import com.torlelia.android.vi.setup.OnScreen;
import com.torlelia.android.vi.models.data.access.Achievement;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.access.WorkoutAchievement;
import com.torlelia.android.vi.training.workoutdetails.race.LeaderboardActivity;
import com.torlelia.android.vi.training.workoutdetails.route.RouteActivity;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A stored run opened from the history: its totals, charts and splits on screen, then deleted. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutDetailsActivityTest {
    /**
     * Collects the text of visible TextViews depth-first; a hidden view returns at once, so its
     * whole subtree is skipped.
     */
    private static void shownTexts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void aStoredRunShowsItsTotalsChartsAndSplitsAndCanBeDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = DetailsFixture.start(app);
        // Signed up because this test checks the backend's copy of the run; tests that never ask
        // the server skip this.
        SignedInRunner.signUp();
        DetailsFixture.storeRun(component, WorkoutStage.COMPLETED);
        // The session sync uploads the completed run.
        assertTrue(serverHasRun(component));
        UnitFormatter units = component.getUnitsProvider();
        // The best week so far, 30 km run in an earlier week.
        try (Realm realm = component.getRealm()) {
            realm.executeTransaction(r -> {
                // Dated earlier than the run's start, with a value of 30000 against this run's
                // 2500.
                Achievement bestWeek = new Achievement();
                bestWeek.setDate(new Date(1_500_000_000_000L));
                bestWeek.setValue(30000);
                r.copyToRealm(bestWeek);
            });
        }

        WorkoutDetailsActivity activity = DetailsFixture.open(app);
        ShadowLooper.idleMainLooper();
        List<String> shown = new ArrayList<>();
        shownTexts(activity.binding.getRoot(), shown);

        assertTrue(shown.toString(), shown.contains("Totals"));
        // The fixture's 2500 m distance is shown as 2.50 in kilometres.
        assertTrue(shown.toString(), shown.contains("2.50"));
        assertTrue(shown.toString(), shown.contains(units.formatSecondsDuration(900)));
        // Outdoor running: speed, pace and step-rate charts.
        assertEquals(3, activity.binding.includeBar.pager.getAdapter().getCount());
        // Splits: a full 1 km and the closing partial at 2.5 km.
        assertTrue(shown.toString(), shown.contains("1 km"));
        assertTrue(shown.toString(), shown.contains("2.5 km"));
        // At 36 s per 100 m, each kilometre after the first takes 360 s, so that time must appear
        // among the splits.
        assertTrue(shown.toString(), shown.contains(units.formatSecondsDuration(360)));

        // Discard opens a confirmation dialog, and its positive button is what confirms the
        // delete.
        activity.viewModel.onDiscardClick(activity.binding.actionButton);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        try (Realm realm = component.getRealm()) {
            // After the delete, the active-workouts query no longer finds the run.
            assertEquals(0, new WorkoutHelper().queryActiveWorkouts(realm).equalTo("workoutId", DetailsFixture.WORKOUT_ID).count());
            // Earlier runs' best week stays.
            assertEquals(1, realm.where(Achievement.class).count());
        }
        // The session sync deletes it on the server.
        assertTrue(!serverHasRun(component));
    }

    @Test
    public void aDistanceWorkoutStoppedHalfWayShowsWhatWasLeft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = DetailsFixture.start(app);
        DetailsFixture.storeRun(component, WorkoutStage.COMPLETED);
        // The 2.5 km run was a 5 km workout.
        try (Realm realm = component.getRealm()) {
            realm.executeTransaction(r -> {
                Workout run = r.where(Workout.class).equalTo("workoutId", DetailsFixture.WORKOUT_ID).findFirst();
                run.setVolumeType(VolumeType.DISTANCE);
                run.setTarget(5000);
            });
        }

        WorkoutDetailsActivity activity = DetailsFixture.open(app);
        ShadowLooper.idleMainLooper();

        VolumeSummaryViewModel summary = activity.viewModel.getVolumeSummary();
        // 2500 done of the 5000 target leaves 5000 - 2500 = 2500.
        assertEquals(2500, summary.getCompletedVolume());
        assertEquals(2500, summary.getRemainingVolume());
    }

    @Test
    public void aRunDeletedFromHistoryClosesItsDetailsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Deleted runs stay stored until the session sync removes them.
        DetailsFixture.storeRun(DetailsFixture.start(app), WorkoutStage.DELETED);

        assertTrue(DetailsFixture.open(app).isFinishing());
    }

    /** Whether the backend holds the run, once the session sync has had its time. */
    private static boolean serverHasRun(AppComponent component) throws InterruptedException {
        // Settles first so queued sync work has run before the server is asked.
        SignedInRunner.settle();
        AtomicReference<Object> answer = new AtomicReference<>();
        // answer::set is both the success and the error callback, so any reply ends the wait loop
        // below.
        component.getApiClient().getWorkout(DetailsFixture.WORKOUT_ID, answer::set, answer::set);
        while (answer.get() == null) SignedInRunner.settle();
        // An error reply, a ViClientException, means the server does not hold the run; any other
        // reply means it does.
        return !(answer.get() instanceof ViClientException);
    }

    @Test
    public void theRouteScreenDrawsTheRunsRoute() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = DetailsFixture.start(app);
        DetailsFixture.storeRun(component, WorkoutStage.COMPLETED);
        WorkoutDetailsActivity details = DetailsFixture.open(app);

        details.viewModel.onRouteClick(details.binding.getRoot());
        Intent route = Shadows.shadowOf(details).getNextStartedActivity();
        RouteActivity activity = Robolectric.buildActivity(RouteActivity.class, route).setup().get();
        SignedInRunner.settle();

        // The run's 2.5 km north, drawn in the route colour across the map.
        View screen = activity.getWindow().getDecorView();
        // Renders the whole route screen into a bitmap, so the route line can be found by its
        // colour.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        int routeColor = app.getColor(R.color.purple_v2);
        int top = shot.getHeight();
        int bottom = 0;
        // Scans only the centre column; the fixture's points all share one longitude, so the
        // northward line is expected to cross it vertically.
        for (int y = 0; y < shot.getHeight(); y++) {
            // Exact colour match, so blended edge pixels of the line do not count.
            if (shot.getPixel(shot.getWidth() / 2, y) == routeColor) {
                top = Math.min(top, y);
                bottom = y;
            }
        }
        // Passes only if the first and last route pixels span more than half the screen height.
        assertTrue("route from " + top + " to " + bottom, bottom - top > shot.getHeight() / 2);

        OnScreen.press(screen, R.string.label_close);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savingAFinishedRaceOpensItsLeaderboard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = DetailsFixture.start(app);
        SignedInRunner.signUp();
        // The run as the 5K race card's workout, finished in 25 minutes, left unsaved when the app stopped.
        DetailsFixture.storeRun(component, WorkoutStage.IN_RUN);
        try (Realm realm = component.getRealm()) {
            realm.executeTransaction(r -> {
                Workout race = r.where(Workout.class).equalTo("workoutId", DetailsFixture.WORKOUT_ID).findFirst();
                // As a race card's workout with a 5000 target, 5000 covered and 1500 s to finish,
                // which is 25 minutes.
                race.setRace(true);
                race.setCardId("race_5k");
                race.setVolumeType(VolumeType.DISTANCE);
                race.setTarget(5000);
                race.setDistance(5000);
                race.setTimeToFinishRace(1500);
            });
        }
        WorkoutDetailsActivity details = DetailsFixture.open(app);

        // As the runner finds it: the notice of the run left unsaved, then the rating sheet, put away with Back.
        OnScreen.press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.string.label_continue);
        details.onBackPressed();
        SignedInRunner.settle();
        // The ribbon's button shows its word in its placeholder image.
        assertEquals(R.drawable.ic_save, Shadows.shadowOf(details.binding.headerView.closeButton.getDrawable()).getCreatedFromResId());
        // Pressed through a touch rather than performClick.
        OnScreen.touch(details.binding.headerView.closeButton);
        SignedInRunner.settle();
        Intent next = Shadows.shadowOf(details).getNextStartedActivity();
        LeaderboardActivity leaderboard = Robolectric.buildActivity(LeaderboardActivity.class, next).setup().get();
        SignedInRunner.settle();

        // The leaderboard page's address must carry the race's card id.
        String url = Shadows.shadowOf(leaderboard.webView).getLastLoadedUrl();
        assertTrue(url, url.contains("cardId=race_5k"));
        // Fetches the page at that address and expects the 1500 s finish time written as 0:25:00.
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("0:25:00"));
    }

    @Test
    public void anInterruptedTreadmillRunAsksForItsDistanceWithAKeypadThatDeletes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = DetailsFixture.start(app);
        DetailsFixture.storeRun(component, WorkoutStage.IN_RUN);
        try (Realm realm = component.getRealm()) {
            // The indoor flag makes the interrupted run a treadmill run, which asks for its
            // distance.
            realm.executeTransaction(r -> r.where(Workout.class).equalTo("workoutId", DetailsFixture.WORKOUT_ID).findFirst().setIndoor(true));
        }
        DetailsFixture.open(app);

        // Past the interrupted-workout notice, the distance entry: "5", then its "Del" key erases it.
        OnScreen.press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.string.label_continue);
        View entry = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Pressing the 5 key enters a single "5" in the distance field.
        OnScreen.withText(entry, "5").performClick();
        ShadowLooper.idleMainLooper();
        TextView entered = entry.findViewById(R.id.entered_distance);
        assertEquals("5", entered.getText().toString());
        OnScreen.press(entry, R.string.setup_label_del);
        // Del removes the only digit, leaving the field empty, while Cancel stays within reach.
        assertEquals("", entered.getText().toString());
        assertTrue(OnScreen.reachable(OnScreen.shown(entry, R.string.label_cancel)));
    }

    @Test
    public void aRunsRecordsShowAmongItsAchievements() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = DetailsFixture.start(app);
        DetailsFixture.storeRun(component, WorkoutStage.COMPLETED);
        // The engine's record of the run, stored with it as a finished run's are.
        try (Realm realm = component.getRealm()) {
            realm.executeTransaction(r -> {
                Workout run = r.where(Workout.class).equalTo("workoutId", DetailsFixture.WORKOUT_ID).findFirst();
                WorkoutAchievement record = new WorkoutAchievement();
                // A record named first_5_km with a value of 1500, shown below as the formatted
                // duration.
                record.setName("first_5_km");
                record.setValue(1500);
                record.setWorkout(run);
                // The link goes both ways: the record points at the run, and the record's managed
                // copy is added to the run.
                run.addAchievement(r.copyToRealm(record));
            });
        }

        WorkoutDetailsActivity activity = DetailsFixture.open(app);
        ShadowLooper.idleMainLooper();

        // Its best distance and calories (the only run's) and its 5 km time, two to a page; an item shows only
        // when its name and its icon are found.
        ViewPager pages = activity.binding.pager.viewPager;
        // Three items at two to a page give 2 pages.
        assertEquals(2, pages.getAdapter().getCount());
        List<String> shown = new ArrayList<>();
        shownTexts(pages, shown);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Most calories", "Longest distance", "Fastest 5 km",
                component.getUnitsProvider().formatSecondsDuration(1500))));
    }
}
