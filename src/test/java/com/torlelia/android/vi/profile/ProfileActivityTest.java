/*
 * Robolectric tests of the profile screen for a runner signed up against a stub backend. Before
 * each test the runner signs up with a random email and a local user is created. Each test then
 * stores workouts or Google Fit data in Realm and opens ProfileActivity, either from Home's
 * profile button or directly. It checks the presenter's stat and history items, the intents the
 * screen starts, or the views shown. workout builds backend-style workout records dated a number
 * of days back, and settle waits for work on other threads between steps.
 */
package com.torlelia.android.vi.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.torlelia.android.vi.preworkout.SignedInRunner.settle;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.component.R;
import com.torlelia.android.component.ViComponent;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.setup.OnScreen;
import com.torlelia.android.vi.home.HomeActivity;
import com.torlelia.android.vi.models.data.access.GoogleFitData;
import com.torlelia.android.vi.profile.account.AccountActivity;
import com.torlelia.android.vi.settings.SettingsActivity;
import com.torlelia.android.vi.widget.old.grid.PagerFragment;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.transfer.platform.TrackPointData;
import com.torlelia.android.vi.models.data.transfer.platform.WorkoutData;
import com.torlelia.android.vi.training.workoutdetails.WorkoutDetailsActivity;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.vi.training.models.WorkoutStage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;

/** The profile of a runner with stored workouts: totals, history, and a workout fetched from the backend. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    /**
     * Milliseconds in a day: 24 × 3600 gives 86400 as an int, and the long factor 1000L makes the
     * product 86,400,000 as a long, so later multiplications by a day count do not overflow.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private static ViComponent component() {
        return AppComponentProvider.getInstance(RuntimeEnvironment.getApplication()).getComponent();
    }


    /** A workout as the backend lists it. */
    private static WorkoutData workout(String id, String activityType, int daysAgo, int seconds, int meters, int calories, int climb) {
        // Every record is a free-volume sensor workout that starts daysAgo whole days before now,
        // with user-entered distance set to -1. Duration, distance, calories and climb are passed
        // straight through.
        WorkoutData data = new WorkoutData();
        data.setWorkoutId(id);
        data.setActivityType(activityType);
        data.setVolumeType("FREE");
        data.setSource(WorkoutData.Source.SENSOR);
        data.setStartTime(System.currentTimeMillis() - daysAgo * DAY);
        data.setDuration(seconds);
        data.setDistance(meters);
        data.setUserEnteredDistance(-1);
        data.setCalories(calories);
        data.setClimb(climb);
        return data;
    }

    @Before
    public void signedInRunner() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh stub server for each test, and a random email gives each test a new account.
        StubServer.start(app);
        AtomicBoolean done = new AtomicBoolean();
        // Both callbacks set the flag, so the wait also ends on failure.
        component().getApiClient().signUp(UUID.randomUUID() + "@example.com", "abcd1234", response -> done.set(true), error -> done.set(true));
        while (!done.get()) settle();
        try (Realm realm = component().getRealm()) {
            // Ensures the local user row exists for the screens opened later.
            new UserHelper().getOrCreateUser(realm);
        }
    }

    /**
     * Builds Home directly, presses its profile label and builds ProfileActivity from the intent
     * Home started, so any extras Home put on it are kept.
     */
    private ProfileActivity openProfileFromHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        OnScreen.press(home.binding.getRoot(), R.string.label_home_profile);
        Intent profile = shadowOf(home).getNextStartedActivity();
        // Fails unless the profile button started ProfileActivity.
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, profile).setup().get();
        settle();
        return activity;
    }

    @Test
    public void totalsCountTheStoredRunsOnly() throws Exception {
        try (Realm realm = component().getRealm()) {
            new WorkoutHelper().saveWorkouts(realm, Arrays.asList(
                    workout("run-1", "EASY_RUN", 3, 1500, 5000, 300, 20),
                    workout("run-2", "EASY_RUN", 2, 900, 3000, 200, 10),
                    // Rides and discarded runs are left out of the running totals.
                    workout("ride", "CYCLE", 1, 3600, 20000, 600, 100),
                    workout("dropped", "EASY_RUN", 1, 600, 2000, 100, 5)));
            // The stage is changed after saveWorkouts has stored the record, inside a transaction
            // because Realm allows managed objects to change only in one.
            realm.executeTransaction(r -> r.where(Workout.class).equalTo("workoutId", "dropped").findFirst()
                    .setStage(WorkoutStage.DISCARDED));
        }

        ProfileActivity activity = openProfileFromHome();

        // Worked totals for the two runs: distance 5000 + 3000 = 8000 m, calories 300 + 200 = 500,
        // time 1500 + 900 = 2400 s, climb 20 + 10 = 30 m. Pace is 2400 s over 8 km, which is 300 s
        // a km, or 5.0 minutes.
        UnitFormatter units = component().getUnitsProvider();
        List<String> values = new ArrayList<>();
        // Collects each stat item's displayed value in order, so the whole list can be compared
        // with the formatted totals.
        for (ProfileViewModel2.StatItem item : activity.presenter.getStatItems()) {
            values.add(item.getValue());
        }
        // Distance, calories, time, elevation and pace over the two runs: 8 km in 40 minutes.
        assertEquals(Arrays.asList(
                units.formatDistanceAbbreviated(8000),
                units.formatCaloriesWithUnits(500, UnitFormatter.ValueFormat.NONE, UnitFormatter.FormatStyle.NONE),
                units.formatSecondsDuration(2400),
                units.formatElevationAbbreviated(30),
                units.formatPaceMinutes(5.0)), values);
        // The history lists the active workouts, newest first.
        assertEquals("ride", activity.presenter.getWorkoutItems().get(0).getId());
        // Three items: run-1, run-2 and the ride. The discarded run is left out of the history as
        // well, and the ride, one day old, comes first.
        assertEquals(3, activity.presenter.getWorkoutItems().size());
    }

    @Test
    public void aWorkoutWithoutTrackPointsIsFetchedBeforeItsDetailsOpen() throws Exception {
        // One day old, 600 s and 2000 m, with no climb.
        WorkoutData run = workout("run-3", "EASY_RUN", 1, 600, 2000, 100, 0);
        List<TrackPointData> points = new ArrayList<>();
        // Three points one second apart from the workout's start. Duration runs 0, 1, 2, distance
        // 0, 3, 6, and latitude rises 0.0001 per point along a fixed longitude.
        for (int i = 0; i < 3; i++) {
            TrackPointData point = new TrackPointData();
            point.setWorkoutId("run-3");
            point.setTime(run.getStartTime().getTime() + i * 1000L);
            point.setDuration(i);
            point.setDistance(i * 3);
            point.setLat(52.37 + i * 0.0001);
            point.setLon(4.89);
            points.add(point);
        }
        // The blocking upload waits for its callback on the main looper, so it runs on its own thread.
        ApiClient client = component().getApiClient();
        AtomicReference<ApiClient.Result<?>> uploaded = new AtomicReference<>();
        // The thread stores the upload's result, and the settle loop below keeps the main looper
        // running until the result appears.
        new Thread(() -> uploaded.set(client.uploadWorkout("run-3", run, points))).start();
        while (uploaded.get() == null) settle();
        assertTrue(uploaded.get().isSuccess());
        // Listed by the backend without its track.
        try (Realm realm = component().getRealm()) {
            // Saving only the workout record leaves the local copy with no track points.
            new WorkoutHelper().saveWorkouts(realm, Arrays.asList(run));
        }

        // Opened directly without an intent, since only the presenter's details action is
        // exercised.
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        settle();
        // The presenter is asked for run-3, whose local copy has no track yet.
        activity.presenter.openWorkoutDetails("run-3");
        settle();

        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkoutDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries the workout id under EXTRA_WORKOUT_ID.
        assertEquals("run-3", details.getStringExtra("EXTRA_WORKOUT_ID"));
        try (Realm realm = component().getRealm()) {
            // All three uploaded points are now stored locally for run-3.
            assertEquals(3, realm.where(Workout.class).equalTo("workoutId", "run-3").findFirst().getWorkoutTrackPoints().size());
        }
    }

    @Test
    public void theRibbonOpensTheAccountAndItsSettingsCircleTheSettings() throws Exception {
        ProfileActivity activity = openProfileFromHome();
        // Pressing the settings label must start SettingsActivity.
        OnScreen.press(activity.binding.getRoot(), R.string.settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // getNextStartedActivity removes each intent it returns, so the next call sees only what
        // the ribbon click started.
        activity.binding.ribbon.performClick();
        Intent account = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), account.getComponent().getClassName());
    }

    @Test
    public void googleFitStepsAndCaloriesShowAsTiles() throws Exception {
        // What the Google Fit sync stores once the connection succeeded.
        try (Realm realm = component().getRealm()) {
            realm.executeTransaction(r -> {
                // copyToRealmOrUpdate returns the managed object, so the setters below change the
                // stored record within the same transaction.
                GoogleFitData data = r.copyToRealmOrUpdate(new GoogleFitData());
                data.setAuthorized(true);
                data.setSteps(4321);
                data.setCalories(250f);
            });
        }
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        settle();
        // The Google Fit container must hold a PagerFragment and be visible.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.google_fit_container) instanceof PagerFragment);
        assertTrue(activity.findViewById(R.id.google_fit_container).isShown());
    }

    @Test
    public void personalRecordsListTheRunsRecords() throws Exception {
        // One long run of 5000 m in 1500 s that carries a single achievement.
        WorkoutData run = workout("run-5k", "LONG_RUN", 1, 1500, 5000, 350, 10);
        WorkoutData.WorkoutAchievementData record = new WorkoutData.WorkoutAchievementData();
        // The achievement's value of 1500 equals the run's duration.
        record.name = "first_5_km";
        record.value = 1500;
        run.setAchievements(Arrays.asList(record));
        try (Realm realm = component().getRealm()) {
            new WorkoutHelper().saveWorkouts(realm, Arrays.asList(run));
        }

        ProfileActivity activity = openProfileFromHome();

        View root = activity.getWindow().getDecorView();
        // Besides the first-5-km achievement, the single run is expected to give best-calories and
        // best-distance records. Each label must be found in the window and be shown.
        for (int name : new int[]{R.string.achievement_best_calories, R.string.achievement_best_distance, R.string.achievement_first_5_km}) {
            assertTrue(OnScreen.shown(root, name).isShown());
        }
    }
}
