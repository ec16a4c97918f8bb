/*
 * Covers starting workouts from a card detail screen or a customised run: the subscription gate,
 * the checks before a run, and what a finished run leaves on Home, the backend and in storage.
 * Before each test a runner signs up with location and phone-state permissions, GPS and network
 * providers enabled and Bluetooth off. The helpers chain: openCard builds a detail screen,
 * startFromCard keeps GPS fixes fresh and presses Start, nextScreen steps past library permission
 * screens to the next app screen, and runCard builds the in-run screen and WorkoutService, runs
 * north, pauses and stops, returning the details screen. earlierRun stores a prior workout and
 * registers the test so spoken prompts are recorded.
 */
package com.torlelia.android.vi.preworkout;

import static com.torlelia.android.vi.preworkout.SignedInRunner.component;
import static com.torlelia.android.vi.preworkout.SignedInRunner.settle;
import static com.torlelia.android.vi.preworkout.SignedInRunner.shownPaywall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.binding.CustomizePickerDialogBinding;
import com.torlelia.android.vi.home.HomeActivity;
import com.torlelia.android.vi.home.WorkoutCardViewData;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.access.plan.PlanWorkoutCard;
import com.torlelia.android.vi.models.data.transfer.platform.cards.plan.TrainingPlanDto;
import com.torlelia.android.vi.preworkout.carddetail.WorkoutCardDetailActivity;
import com.torlelia.android.vi.preworkout.common.IndoorOption;
import com.torlelia.android.vi.preworkout.customize.CustomizePickerDialog;
import com.torlelia.android.vi.preworkout.customize.CustomizeWorkoutActivity;
import com.torlelia.android.vi.setup.OnScreen;
import com.torlelia.android.vi.training.inrun.InRunActivity;
import com.torlelia.android.vi.training.inrun.InRunActivityTest;
import com.torlelia.android.vi.training.inrun.WorkoutService;
import com.torlelia.android.vi.training.workoutdetails.WorkoutDetailsActivity;
import com.torlelia.android.vi.training.workoutdetails.race.LeaderboardActivity;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;
import com.torlelia.vi.training.sensors.SourceWrapper;

import com.google.common.eventbus.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.realm.Realm;

/** Starting a workout from a card or a customised run: the subscription gate, then the checks before the run. */
@RunWith(RobolectricTestRunner.class)
public class PreworkoutStartTest {
    private Application app;
    /**
     * Set by runCard; tests that need the session over destroy it after the run.
     */
    private ServiceController<WorkoutService> service;

    @Before
    public void runnerWithLocation() throws Exception {
        SignedInRunner.signUp();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // No headset: the earphone check reports none at once.
        shadowOf(component().getBluetoothAdapter()).setEnabled(false);
    }

    /** The next app screen started, after going through Dexter's permission screens. */
    private Intent nextScreen() throws Exception {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Any screen outside the app's package is built and settled so it can finish and let the
        // app go on; the loop stops at the first app screen or when nothing more was started.
        while (next != null && !next.getComponent().getClassName().startsWith("com.torlelia")) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Robolectric.buildActivity(cls, next).setup();
            settle();
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void aSubscriberStartsACardFromHomeAndTheInRunScreenOpens() throws Exception {
        SignedInRunner.finishOnboarding();
        HomeActivity home = SignedInRunner.openHome();
        // Straight after the start, Home offers the subscription to the unpaid runner.
        shownPaywall().dismiss();
        // The easy_run_20 card is found among Home's items and its click listener is called, which
        // starts the detail screen read next.
        for (Object item : home.viewModel.getHomeItems()) {
            if (item instanceof WorkoutCardViewData && "easy_run_20".equals(((WorkoutCardViewData) item).getCardId())) {
                home.viewModel.getWorkoutSummaryClickListener().onResult((WorkoutCardViewData) item);
            }
        }
        Intent intent = shadowOf(home).getNextStartedActivity();
        WorkoutCardDetailActivity card = Robolectric.buildActivity(WorkoutCardDetailActivity.class, intent).setup().get();
        settle();
        // The runner subscribes before Start, so the gate lets this start through.
        SignedInRunner.subscribe(card, "vi_monthly");
        // The music button is pressed before Start; the init params checked below report music
        // off.
        OnScreen.press(card.binding.getRoot(), R.string.learn_more_buttons_music);
        // A precise fix a moment ago, so the GPS check lets an outdoor run go on.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.37);
        fix.setLongitude(4.89);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        // Both the wall-clock time and the elapsed-realtime stamp are set to now, so an age check
        // on either clock sees a new fix.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);

        // The button's word shows whole, on one line.
        assertEquals(1, card.binding.startButton.startButton.getLayout().getLineCount());
        card.binding.startButton.startButton.performClick();
        settle();

        // Permission screens may come first, so the run screen is looked for past them.
        Intent next = nextScreen();
        assertNotNull("nothing started", next);
        assertEquals(InRunActivity.class.getName(), next.getComponent().getClassName());
        WorkoutInitParams params = next.getParcelableExtra("EXTRA_INIT_PARAMS");
        assertEquals("easy_run_20", params.getCardId());
        assertFalse(params.getMusicEnabled());
        // After the subscription the start shows no offers.
        assertNull(shownPaywall());
    }

    @Test
    public void aCustomRunOfThirtyMinutesShowsThePaywallToAnUnpaidRunner() throws Exception {
        // A bare activity is used only to launch the customise screen, whose started intent is
        // then built.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CustomizeWorkoutActivity.Companion.start(from, ActivityType.CUSTOM_RUN);
        Intent intent = shadowOf(from).getNextStartedActivity();
        CustomizeWorkoutActivity custom = Robolectric.buildActivity(CustomizeWorkoutActivity.class, intent).setup().get();
        settle();

        // Only the time option is picked and confirmed, so "30 min" is the duration the picker
        // gives without an entered value.
        custom.viewModel.onVolumeClick(custom.binding.getRoot());
        settle();
        CustomizePickerDialog picker = (CustomizePickerDialog) ShadowDialog.getLatestDialog();
        ViewGroup content = picker.findViewById(android.R.id.content);
        // The picker's binding is found from the first child of its content view.
        CustomizePickerDialogBinding pickers = DataBindingUtil.findBinding(content.getChildAt(0));
        pickers.timeRadio.performClick();
        pickers.confirmButton.performClick();
        settle();
        assertEquals(VolumeType.TIME, custom.viewModel.getVolumeType());
        assertEquals("30 min", custom.viewModel.getVolumeSummary());
        OnScreen.press(custom.binding.getRoot(), R.string.indoor_option_on);
        assertEquals(IndoorOption.INDOOR, custom.viewModel.getEnvironment());

        custom.binding.toolbar.startButton.performClick();
        settle();

        assertNotNull("no paywall on Start", shownPaywall());
        // No started screen shows the start was held at the gate.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A precise GPS fix taken now. */
    private void gpsFix(double latitude, float speed) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(4.89);
        fix.setAccuracy(5);
        fix.setSpeed(speed);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    private WorkoutCardDetailActivity openCard(String cardId) throws InterruptedException {
        Intent intent = new Intent(app, WorkoutCardDetailActivity.class).putExtra("EXTRA_CARD_ID", cardId);
        WorkoutCardDetailActivity card = Robolectric.buildActivity(WorkoutCardDetailActivity.class, intent).setup().get();
        settle();
        return card;
    }

    /** Start on the card's detail screen with a fresh fix; the next app screen started. */
    private Intent startFromCard(String cardId) throws Exception {
        WorkoutCardDetailActivity card = openCard(cardId);
        gpsFix(52.37, 0);
        card.binding.startButton.startButton.performClick();
        settle();
        // The start waits on work off the main thread, which a busy machine can slow; meanwhile the phone
        // keeps its fix fresh, as the GPS check wants one under 10 s old (wall clock) when the load ends.
        for (int i = 0; i < 10 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            gpsFix(52.37, 0);
            settle();
        }
        // The loop only peeks, so the started intent is still queued for nextScreen to take.
        return nextScreen();
    }

    /** The text a section shows, its visible lines joined by spaces. */
    private static String shown(View view) {
        // Hidden views and views that are neither text nor groups yield "", and so do groups whose
        // children show nothing.
        if (view.getVisibility() != View.VISIBLE || !(view instanceof TextView || view instanceof ViewGroup)) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            String line = shown(((ViewGroup) view).getChildAt(i));
            if (!line.isEmpty()) {
                // Empty children are skipped, so spaces fall only between shown lines: a label
                // "Time" and value "25 min" give "Time 25 min".
                text.append(text.length() > 0 ? " " : "").append(line);
            }
        }
        return text.toString();
    }

    @Test
    public void aTimedCardShowsItsTimeAndCooldownEachInItsOwnRow() throws Exception {
        WorkoutCardDetailActivity card = openCard("tempo_run_25");

        assertEquals("Time 25 min", shown(card.binding.timeSection));
        assertEquals("Cooldown 3 min", shown(card.binding.cooldownLayout));
    }

    @Test
    public void whileTheWorkoutLoadsTheStartButtonSaysCancelAndCancelsIt() throws Exception {
        // Clearing the log first means the search below sees only messages from this screen.
        ShadowLog.clear();
        WorkoutCardDetailActivity card = openCard("easy_run_20");
        // The screen's own preload of the card's prompts is done first, or its end would start the run.
        for (int i = 0; i < 30 && ShadowLog.getLogs().stream().noneMatch(log -> log.msg.startsWith("Successfully updated prompts")); i++) settle();
        WorkoutStartButtonViewModel start = card.viewModel.getStartButtonViewModel();
        // Loading is switched on directly instead of through Start; the button then shows Cancel,
        // and pressing it must clear loading.
        start.setLoading(true);
        settle();
        OnScreen.press(card.binding.getRoot(), R.string.label_cancel);
        assertFalse(start.isLoading());
    }

    @Test
    public void theLongRunCardShowsItsThreeMinuteCooldownAndItsDistance() throws Exception {
        WorkoutCardDetailActivity card = openCard("long_run_5k");

        assertEquals("Cooldown 3 min", shown(card.binding.cooldownLayout));
        assertEquals("Distance 3.1 mi", shown(card.binding.distanceLayout));
        // An empty result means the time section is hidden or shows no text on this distance card.
        assertEquals("", shown(card.binding.timeSection));
    }

    /** The card's run from its detail screen: north for the seconds at the given pace, then paused and ended; its details screen. */
    private WorkoutDetailsActivity runCard(String cardId, int seconds, double degreesPerSecond) throws Exception {
        // Every media source reports 300 ms with no prepare delay, so coaching audio finishes
        // quickly in the looper.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        InRunActivity run = Robolectric.buildActivity(InRunActivity.class, startFromCard(cardId)).setup().get();
        // The service is built from the intent InRunActivityTest gives, created and started with
        // flags 0 and start id 1, and kept for later destruction.
        service = Robolectric.buildService(WorkoutService.class, InRunActivityTest.workoutServiceStarted(app)).create().startCommand(0, 1);
        View screen = run.binding.getRoot();
        run.viewModel.onResumeClicked(screen);
        // The run starts from latitude 52.37, the same latitude the start fixes used.
        SignedInRunner.runNorth(52.37, seconds, degreesPerSecond);
        run.viewModel.onPauseClicked(screen);
        run.viewModel.onStopClicked(screen);
        settle();
        // Settling after stop lets the details screen be started, and it is built from that
        // intent.
        return Robolectric.buildActivity(WorkoutDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aSecondStartAfterARunHasEndedOpensTheInRunScreenAgain() throws Exception {
        SignedInRunner.subscribe(Robolectric.buildActivity(Activity.class).setup().get(), "vi_monthly");
        // The run's details screen saves it when the runner leaves it.
        runCard("easy_run_20", 12, 0.0001).viewModel.endWorkout(false);
        // The service is destroyed and settled so the session has ended before the check;
        // otherwise the second start would meet an active session.
        service.destroy();
        settle();
        assertFalse(component().getTrainingStore().isSessionActive());

        Intent next = startFromCard("easy_run_20");
        assertNotNull("nothing started the second time", next);
        assertEquals(InRunActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anOutdoorRaceRunToItsEndListsItsRunnerAndFinishTimeOnTheLeaderboard() throws Exception {
        SignedInRunner.answerOnboarding();
        SignedInRunner.subscribe(Robolectric.buildActivity(Activity.class).setup().get(), "vi_monthly");
        // 5.1 km north, then saved (short, by the engine's wall clock): a finished race opens its leaderboard.
        WorkoutDetailsActivity details = runCard("race_5k", 230, 0.0002);
        // Save asks for confirmation, and its positive button completes the save that opens the
        // leaderboard.
        details.viewModel.onSaveClick(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        LeaderboardActivity leaderboard = Robolectric.buildActivity(LeaderboardActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        settle();

        int finished;
        try (Realm realm = component().getRealm()) {
            List<Integer> timesAtEachPercent = realm.where(Workout.class).equalTo("race", true).findFirst().getRaceSummary();
            assertEquals(100, timesAtEachPercent.size());
            // The race summary holds 100 times, and the last is taken as the finish time shown on
            // the leaderboard.
            finished = timesAtEachPercent.get(99);
        }
        // The page is fetched from the URL the web view last loaded, so its HTML can be searched.
        String page = new String(new URL(shadowOf(leaderboard.webView).getLastLoadedUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The finish time is formatted as h:mm:ss, e.g. 1385 s gives 1385/3600 = 0, 1385/60%60 =
        // 23, 1385%60 = 5, so 0:23:05.
        assertTrue(page, page.contains(String.format(Locale.US, "<li>Ann %d:%02d:%02d</li>", finished / 3600, finished / 60 % 60, finished % 60)));
    }

    @Test
    public void aShortFirstRunLeavesTheFirstRunCardNotDoneOnHomeAndOnTheBackend() throws Exception {
        SignedInRunner.answerOnboarding();
        SignedInRunner.subscribe(Robolectric.buildActivity(Activity.class).setup().get(), "vi_monthly");
        HomeActivity home = SignedInRunner.openHome();
        assertEquals("first_run_low", home.viewModel.getWorkoutCard().getCardId());

        // 33 seconds of GPS fixes into the 15-minute first run, then ended and saved.
        runCard("first_run_low", 33, 0.0001).viewModel.endWorkout(false);
        service.destroy();
        settle();
        // Home relaunches itself, and the started intent is built so the new Home reads the saved
        // run.
        HomeActivity.Companion.launch(home);
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settle();

        assertTrue(home.viewModel.getCuratedFirstRun().get());
        assertEquals("first_run_low", home.viewModel.getWorkoutCard().getCardId());
        // The plan is refreshed from the backend, so the first card's INCOMPLETE status is the
        // backend's view, not only Home's.
        TrainingPlanDto plan = component().getApiClient().refreshTrainingPlan(null).blockingGet().getPlan();
        assertTrue(plan.getCuratedFirstRun());
        assertEquals(PlanWorkoutCard.Status.INCOMPLETE, plan.getCards().getWorkouts().get(0).getStatus());
    }

    /** The prompts the coaching audio starts, by their event's id, in order. */
    private final List<String> spoken = Collections.synchronizedList(new ArrayList<>());

    @Subscribe
    public void onPromptPlaying(SourceWrapper playing) {
        // eventNameOf maps the playing source to its event id, the form the insight tests look
        // for.
        spoken.add(TrainingEventDispatcher.eventNameOf(playing.source));
    }

    /** A subscriber with an earlier run stored, started the given days ago; the coaching audio heard from now on. */
    private void earlierRun(int daysAgo, int metres, int seconds) throws Exception {
        SignedInRunner.answerOnboarding();
        SignedInRunner.subscribe(Robolectric.buildActivity(Activity.class).setup().get(), "vi_monthly");
        // Home's start fetches the coaching rule set.
        SignedInRunner.openHome();
        try (Realm realm = component().getRealm()) {
            Workout run = new Workout();
            run.setWorkoutId("earlier-run");
            // One day is 86,400,000 ms; the long literal keeps the product in long arithmetic,
            // e.g. 10 days gives 864,000,000 ms earlier.
            run.setStartTime(new Date(System.currentTimeMillis() - daysAgo * 86_400_000L));
            run.setStage(WorkoutStage.POST_WORKOUT);
            run.setActivityType(ActivityType.EASY_RUN);
            run.setVolumeType(VolumeType.FREE);
            run.setDistance(metres);
            run.setDurationSeconds(seconds);
            // Every stored Workout is deleted first, so the earlier run is the only one before the
            // new run.
            realm.executeTransaction(r -> {
                r.delete(Workout.class);
                r.copyToRealm(run);
            });
        }
        // Registered last, so only prompts from the coming run are recorded.
        component().getThreadGate().register(this);
    }

    /** The insights stored on the latest run. */
    private static List<String> storedInsights() {
        try (Realm realm = component().getRealm()) {
            List<String> names = new ArrayList<>();
            // Sorted by start time descending, so the first result is the most recent run.
            realm.where(Workout.class).sort("startTime", io.realm.Sort.DESCENDING).findFirst().getInsights().forEach(s -> names.add(s.getValue()));
            return names;
        }
    }

    @Test
    public void aRunAfterALongBreakSpeaksTheLongBreakFocusInsight() throws Exception {
        // An earlier easy run ten days ago, 2000 m in 900 s.
        earlierRun(10, 2000, 900);
        runCard("easy_run_20", 10, 0.0001);
        assertTrue(spoken.toString(), spoken.contains("VI_focusLongBreak1_Trainer"));
    }

    @Test
    public void theFirstNinetyMinutesRunTogetherAreSpokenInTheRunAndStoredOnIt() throws Exception {
        // A second of this run makes the first ninety minutes run together.
        earlierRun(1, 2000, 5399);
        runCard("easy_run_20", 40, 0.0001);
        assertTrue(spoken.toString(), spoken.contains("VI_standAloneTimeTogether_Trainer"));
        assertEquals(Collections.singletonList("TimeTogether"), storedInsights());
    }

    @Test
    public void aRunLongerThanEveryEarlierOneClosesWithTheLongestDistanceBeforeTheEnd() throws Exception {
        earlierRun(1, 1000, 600);
        // 60 s at 0.0002 degrees per second is 0.012 degrees north, about 1.3 km, longer than the
        // earlier 1000 m.
        runCard("easy_run_20", 60, 0.0002);
        settle();
        int closing = spoken.indexOf("VI_closingThoughtsMaxDistance_Trainer");
        // indexOf gives -1 when a prompt is absent, so the bounds check fails if the closing
        // prompt is missing or if the end prompt never plays.
        assertTrue(spoken.toString(), closing >= 0 && closing < spoken.indexOf("endOfSession_Trainer"));
        assertTrue(storedInsights().toString(), storedInsights().contains("MaxDistance"));
    }
}
