package com.torlelia.android.vi.preworkout;

import static com.torlelia.android.vi.preworkout.SignedInRunner.component;
import static com.torlelia.android.vi.preworkout.SignedInRunner.settle;
import static com.torlelia.android.vi.preworkout.SignedInRunner.shownPaywall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.torlelia.android.vi.binding.CustomizePickerDialogBinding;
import com.torlelia.android.vi.home.HomeActivity;
import com.torlelia.android.vi.home.WorkoutCardViewData;
import com.torlelia.android.vi.preworkout.carddetail.WorkoutCardDetailActivity;
import com.torlelia.android.vi.preworkout.customize.CustomizePickerDialog;
import com.torlelia.android.vi.preworkout.customize.CustomizeWorkoutActivity;
import com.torlelia.android.vi.training.inrun.InRunActivity;
import com.torlelia.android.vi.training.inrun.InRunActivityTest;
import com.torlelia.android.vi.training.inrun.WorkoutService;
import com.torlelia.android.vi.training.workoutdetails.WorkoutDetailsActivity;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Starting a workout from a card or a customised run: the subscription gate, then the checks before the run. */
@RunWith(RobolectricTestRunner.class)
public class PreworkoutStartTest {
    private Application app;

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
        for (Object item : home.viewModel.getHomeItems()) {
            if (item instanceof WorkoutCardViewData && "easy_run_20".equals(((WorkoutCardViewData) item).getCardId())) {
                home.viewModel.getWorkoutSummaryClickListener().onResult((WorkoutCardViewData) item);
            }
        }
        Intent intent = shadowOf(home).getNextStartedActivity();
        WorkoutCardDetailActivity card = Robolectric.buildActivity(WorkoutCardDetailActivity.class, intent).setup().get();
        settle();
        SignedInRunner.subscribe(card, "vi_monthly");
        card.viewModel.onMusicClick(card.binding.getRoot());
        // A precise fix a moment ago, so the GPS check lets an outdoor run go on.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.37);
        fix.setLongitude(4.89);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);

        // The button's word shows whole, on one line.
        assertEquals(1, card.binding.startButton.startButton.getLayout().getLineCount());
        card.binding.startButton.startButton.performClick();
        settle();

        Intent next = nextScreen();
        assertNotNull("nothing started", next);
        assertEquals(InRunActivity.class.getName(), next.getComponent().getClassName());
        WorkoutInitParams params = next.getParcelableExtra("EXTRA_INIT_PARAMS");
        assertEquals("easy_run_20", params.getCardId());
        assertFalse(params.getMusicEnabled());
        assertNull(shownPaywall());
    }

    @Test
    public void aCustomRunOfThirtyMinutesShowsThePaywallToAnUnpaidRunner() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CustomizeWorkoutActivity.Companion.start(from, ActivityType.CUSTOM_RUN);
        Intent intent = shadowOf(from).getNextStartedActivity();
        CustomizeWorkoutActivity custom = Robolectric.buildActivity(CustomizeWorkoutActivity.class, intent).setup().get();
        settle();

        custom.viewModel.onVolumeClick(custom.binding.getRoot());
        settle();
        CustomizePickerDialog picker = (CustomizePickerDialog) ShadowDialog.getLatestDialog();
        ViewGroup content = picker.findViewById(android.R.id.content);
        CustomizePickerDialogBinding pickers = DataBindingUtil.findBinding(content.getChildAt(0));
        pickers.timeRadio.performClick();
        pickers.confirmButton.performClick();
        settle();
        assertEquals(VolumeType.TIME, custom.viewModel.getVolumeType());
        assertEquals("30 min", custom.viewModel.getVolumeSummary());

        custom.binding.toolbar.startButton.performClick();
        settle();

        assertNotNull("no paywall on Start", shownPaywall());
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
        return nextScreen();
    }

    /** The text a section shows, its visible lines joined by spaces. */
    private static String shown(View view) {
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
    public void theLongRunCardShowsItsThreeMinuteCooldownAndItsDistance() throws Exception {
        WorkoutCardDetailActivity card = openCard("long_run_5k");

        assertEquals("Cooldown 3 min", shown(card.binding.cooldownLayout));
        assertEquals("Distance 3.1 mi", shown(card.binding.distanceLayout));
        assertEquals("", shown(card.binding.timeSection));
    }

    @Test
    public void aSecondStartAfterARunHasEndedOpensTheInRunScreenAgain() throws Exception {
        SignedInRunner.subscribe(Robolectric.buildActivity(Activity.class).setup().get(), "vi_monthly");
        InRunActivity run = Robolectric.buildActivity(InRunActivity.class, startFromCard("easy_run_20")).setup().get();
        ServiceController<WorkoutService> service = Robolectric.buildService(WorkoutService.class,
                InRunActivityTest.workoutServiceStarted(app)).create().startCommand(0, 1);
        View screen = run.binding.getRoot();
        run.viewModel.onResumeClicked(screen);
        for (int i = 1; i <= 12; i++) {
            gpsFix(52.37 + i * 0.0001, 11);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(20);
        }
        run.viewModel.onPauseClicked(screen);
        run.viewModel.onStopClicked(screen);
        settle();
        // The run's details screen saves it when the runner leaves it.
        Intent details = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(WorkoutDetailsActivity.class, details).setup().get().viewModel.endWorkout(false);
        service.destroy();
        settle();
        assertFalse(component().getTrainingStore().isSessionActive());

        Intent next = startFromCard("easy_run_20");
        assertNotNull("nothing started the second time", next);
        assertEquals(InRunActivity.class.getName(), next.getComponent().getClassName());
    }
}
