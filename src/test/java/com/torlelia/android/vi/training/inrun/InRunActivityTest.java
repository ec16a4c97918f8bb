/*
 * Robolectric tests that open InRunActivity with the intent the pre-workout screen sends, then
 * start WorkoutService by hand from the start request the activity queued, since Robolectric
 * records started services without running them. Runner movement comes from
 * SignedInRunner.runNorth, which feeds GPS fixes, and results are checked both in
 * WorkoutController's state and on screen, where find and click search the view tree by text or
 * content description. Setup grants location permissions, enables the GPS provider and makes sure
 * a user exists in Realm. The cases cover pause, resume and end from the screen and the
 * notification, a phone call, a restored screen with no workout, and the debug buttons.
 */
package com.torlelia.android.vi.training.inrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.component.R;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.home.HomeActivity;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.preworkout.SignedInRunner;
import com.torlelia.android.vi.preworkout.WorkoutInitParams;
import com.torlelia.android.vi.setup.OnScreen;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.workoutdetails.WorkoutDetailsActivity;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


/** The in-run screen driven by the workout service, the engine and (shadowed) GPS fixes. */
@RunWith(RobolectricTestRunner.class)
public class InRunActivityTest {
    private Application app;
    private LocationManager locationManager;
    /**
     * Starting latitude of the simulated runner; run() advances it and keeps the result, so each
     * call continues where the last one stopped.
     */
    private double latitude = 52.37;
    /**
     * Set by startWorkout, so notification() can read the foreground notification of the service
     * the test started.
     */
    private WorkoutService workoutService;

    @Before
    public void signedInRunnerWithGps() {
        app = RuntimeEnvironment.getApplication();
        StubServer.start(app);
        // Granted before the screen starts, so the workout's location requests are allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        try (Realm realm = component().getRealm()) {
            // Makes sure a user row exists before the screen starts; the try closes the Realm
            // straight afterwards.
            new UserHelper().getOrCreateUser(realm);
        }
    }

    private static com.torlelia.android.component.ViComponent component() {
        // Looked up through the application's provider on each call, so tests read the controller
        // and Realm from the app's own component.
        return AppComponentProvider.getInstance(RuntimeEnvironment.getApplication()).getComponent();
    }

    /** The intent InRunActivity.start sends from the pre-workout screen, for a free easy run. */
    private Intent inRunIntent(boolean indoor) {
        // Only the activity type, the FREE volume with a target of 0, the indoor flag and the
        // title carry meaning here; the remaining arguments are left null, false, zero or -1.0.
        WorkoutInitParams params = new WorkoutInitParams(ActivityType.EASY_RUN, VolumeType.FREE, 0, indoor, false,
                null, null, null, "Easy run", -1.0, false, null, 0, null);
        // The extra key must match the one InRunActivity reads its start parameters from.
        return new Intent(app, InRunActivity.class).putExtra("EXTRA_INIT_PARAMS", params);
    }

    /** Opens the screen, which starts the workout, and runs the foreground service it asks for. */
    private InRunActivity startWorkout(boolean indoor) {
        // setup() takes the activity through create, start and resume, which is when it starts the
        // workout and asks for the service.
        InRunActivity activity = Robolectric.buildActivity(InRunActivity.class, inRunIntent(indoor)).setup().get();
        Intent service = workoutServiceStarted(app);
        // Delivers the queued start request with flags 0 and start id 1, the point where the
        // service puts itself in the foreground.
        workoutService = Robolectric.buildService(WorkoutService.class, service).create().startCommand(0, 1).get();
        // Checks that the service went foreground under notification id 412.
        assertEquals(412, shadowOf(workoutService).getLastForegroundNotificationId());
        return activity;
    }

    /** The start of WorkoutService among the services the app asked for (others may come first). */
    public static Intent workoutServiceStarted(Application app) {
        Intent service = shadowOf(app).getNextStartedService();
        // Drains the started-service queue in order, skipping requests with no component or for
        // another class; if the queue runs out first, service ends up null and the assert below
        // fails.
        while (service != null && (service.getComponent() == null
                || !WorkoutService.class.getName().equals(service.getComponent().getClassName()))) {
            service = shadowOf(app).getNextStartedService();
        }
        assertTrue("WorkoutService was not started", service != null);
        return service;
    }

    /** Seconds of GPS fixes, one per sample tick: running north at about 11 m/s, or standing. */
    private void run(int seconds, boolean moving) throws InterruptedException {
        // A moving runner passes a step of 0.0001 degrees per tick and a standing one passes 0;
        // the returned latitude is kept so the next call starts from it.
        latitude = SignedInRunner.runNorth(latitude, seconds, moving ? 0.0001 : 0);
    }

    private static void click(View root, String label) {
        View view = find(root, label);
        // Requires the match to be visible, not merely present in the tree, before clicking it.
        assertTrue(label + " is not shown", view != null && view.isShown());
        view.performClick();
        // Idles afterwards so work the click posts to the main thread has run before the caller
        // checks state.
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        // Depth-first search: text first, then content description, then the children in order, so
        // when labels repeat the earliest view in the tree wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The pause control is an icon, found by its content description.
        if (view.getContentDescription() != null && text.contentEquals(view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the multi-stat cell at index, checked to be on screen. */
    private static String cell(InRunActivity activity, int index) {
        // Idles first so updates from the last run() have reached the view model before its cell
        // is read.
        ShadowLooper.idleMainLooper();
        // The text comes from the view model and must also appear somewhere on screen, so the
        // screen is shown to match the model; this test reads index 0 as distance and index 2 as
        // pace.
        String text = activity.multiStatViewModel.getCells().get(index).getData().get();
        assertTrue(text + " is not on screen", find(activity.getWindow().getDecorView(), text) != null);
        return text;
    }

    @Test
    public void gpsFixesMoveDistanceAndPacePauseHoldsThemAndStopStoresTheWorkoutAndOpensDetails() throws Exception {
        InRunActivity activity = startWorkout(false);
        WorkoutController workoutController = component().getTrainingStore();
        View screen = activity.getWindow().getDecorView();
        run(2, false);
        // Standing still outdoors keeps the run pending until the runner taps resume.
        assertEquals(WorkoutStage.PENDING_WARMUP, workoutController.getState().getStage());
        String distanceAtStart = cell(activity, 0);
        String paceAtStart = cell(activity, 2);

        // Resumes through the view model directly, which moves the run out of its pending warm-up.
        activity.viewModel.onResumeClicked(screen);
        run(12, true);
        assertEquals(WorkoutStage.IN_RUN, workoutController.getState().getStage());
        String distance = cell(activity, 0);
        // Twelve ticks of moving fixes must change both the distance and the pace cells from their
        // values while standing.
        assertNotEquals(distanceAtStart, distance);
        assertNotEquals(paceAtStart, cell(activity, 2));

        // The pause control draws as a coloured shape, not a grey square.
        int pauseColour = ((BitmapDrawable) ((ImageView) find(screen, "Pause")).getDrawable()).getBitmap().getPixel(24, 24);
        // Full alpha rules out a transparent pixel, and red differing from blue rules out any
        // grey, since a grey has equal channels; the pixel is read at (24, 24).
        assertTrue(Color.alpha(pauseColour) == 255 && Color.red(pauseColour) != Color.blue(pauseColour));
        OnScreen.press(screen, R.string.label_pause);
        assertTrue(workoutController.getState().getPauseState().isPaused());
        // The word goes with the icon while End and Resume show.
        assertFalse(OnScreen.reachable(OnScreen.shown(screen, R.string.label_pause)));
        // Three seconds of movement while paused must leave the distance cell at its value from
        // before the pause.
        run(3, true);
        assertEquals(distance, cell(activity, 0));

        click(screen, "Resume");
        assertFalse(workoutController.getState().getPauseState().isPaused());
        // Long enough for the engine's relay to forget the first pause, which it drops as a repeat.
        run(30, true);
        assertNotEquals(distance, cell(activity, 0));
        // Captured before ending, to match both the details intent and the stored Workout row
        // below.
        String workoutId = workoutController.getWorkout().getWorkoutId();

        // Ending is offered next to resume, once paused.
        OnScreen.press(screen, R.string.label_pause);
        click(screen, "End");
        // Ending opens the details screen for the same workout and finishes the in-run screen.
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(WorkoutDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(workoutId, details.getStringExtra("EXTRA_WORKOUT_ID"));
        assertTrue(activity.isFinishing());
        // The last track points are written on the updater's thread.
        Thread.sleep(200);
        try (Realm realm = component().getRealm()) {
            Workout stored = realm.where(Workout.class).equalTo("workoutId", workoutId).findFirst();
            assertEquals(WorkoutStage.POST_WORKOUT, stored.getStage());
            // The stored run must end in POST_WORKOUT, keep its track points and cover more than
            // 100 in distance after the moving stretches.
            assertFalse(stored.getWorkoutTrackPoints().isEmpty());
            assertTrue(stored.getDistance() > 100);
        }
    }

    /** The workout notification's view (expanded or collapsed) as the shade shows it, in a window. */
    private View notification(boolean expanded) {
        Notification shown = shadowOf(workoutService).getLastForegroundNotification();
        // RemoteViews.apply inflates the notification's expanded or collapsed layout as a plain
        // view.
        View view = (expanded ? shown.bigContentView : shown.contentView).apply(app, null);
        // Placed in a real activity's window, so isShown and layout behave as on a screen and
        // OnScreen can press it.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        ShadowLooper.idleMainLooper();
        return view;
    }

    @Test
    public void theNotificationsWordsPauseAndResumeTheWorkout() throws Exception {
        startWorkout(true);
        WorkoutController workoutController = component().getTrainingStore();
        run(3, true);
        // Pressing the word in the expanded notification must pause the same controller the screen
        // uses.
        OnScreen.press(notification(true), R.string.label_pause);
        assertTrue(workoutController.getState().getPauseState().isPaused());

        View collapsed = notification(false);
        // Once paused, the collapsed view no longer offers pause within reach, and resume is
        // pressed there instead.
        assertFalse(OnScreen.reachable(OnScreen.shown(collapsed, R.string.label_pause)));
        OnScreen.press(collapsed, R.string.label_resume);
        assertFalse(workoutController.getState().getPauseState().isPaused());
    }

    @Test
    public void phoneCallPausesAnIndoorWorkout() throws Exception {
        startWorkout(true);
        WorkoutController workoutController = component().getTrainingStore();
        run(3, true);
        assertEquals(WorkoutStage.IN_RUN, workoutController.getState().getStage());

        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // The shadow only sets the state the telephony service reports; the broadcast below is
        // what lets the app notice it.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
        // More ticks give the phone-state handling time to pause the run before the check.
        run(3, true);
        assertTrue(workoutController.getState().getPauseState().isPaused());
    }

    @Test
    public void restoredScreenWithoutAWorkoutGoesHome() {
        // Creating with a non-null Bundle looks like a restored instance; with no workout running,
        // the screen sends the user home and finishes.
        InRunActivity activity = Robolectric.buildActivity(InRunActivity.class, inRunIntent(false)).create(new Bundle()).get();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDebugButtonsSayWhatTheyDoAndDebugInfoOpensTheTestDialog() throws Exception {
        View screen = startWorkout(true).getWindow().getDecorView();
        run(2, true);
        assertTrue(find(screen, "Voice").isShown());
        TextView skip = (TextView) find(screen, "Skip to end");
        // Skip to end must be visible, within reach and fit on a single line.
        assertTrue("Skip to end is out of reach", skip.isShown() && OnScreen.reachable(skip));
        assertEquals(1, skip.getLayout().getLineCount());

        click(screen, "Debug info");
        // The dialog opened by Debug info is the latest one Robolectric recorded.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
