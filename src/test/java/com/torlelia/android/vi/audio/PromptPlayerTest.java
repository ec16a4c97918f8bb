package com.torlelia.android.vi.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.location.LocationManager;
import android.media.AudioManager;
import android.view.View;

import com.torlelia.android.asr.Hypothesis;
import com.torlelia.android.asr.NativeRecognizer;
import com.torlelia.android.component.ViComponent;
import com.torlelia.android.vi.home.HomeActivity;
import com.torlelia.android.vi.home.WorkoutCardViewData;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.access.WorkoutAchievement;
import com.torlelia.android.vi.models.data.transfer.platform.request.UserPromptsRequest;
import com.torlelia.android.vi.preworkout.SignedInRunner;
import com.torlelia.android.vi.preworkout.WorkoutInitParams;
import com.torlelia.android.vi.preworkout.carddetail.WorkoutCardDetailActivity;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.inrun.InRunActivity;
import com.torlelia.android.vi.training.inrun.InRunActivityTest;
import com.torlelia.android.vi.training.inrun.WorkoutService;
import com.torlelia.android.vi.units2.ImperialUnits;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.vi.training.events.core.TrainingEventWrapper;
import com.torlelia.vi.training.events.core.counted.CountedEvent;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * What the coach says in a run: the training engine's and the runner's events go through the event
 * validator, the prompt factory and the prompt queue, and their clips play; a question prompt is
 * followed by listening, and the runner's answer is acted on.
 */
@RunWith(RobolectricTestRunner.class)
public class PromptPlayerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ShadowMediaPlayer> created = new CopyOnWriteArrayList<>();
    private double latitude = 52.37;

    @Before
    public void playersAndGps() {
        // Asset clips are told apart by their offset in the APK.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(shadow));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    /** A runner at Home (Splash brings the events and UX logic up to date) with the prompts the pre-workout screen fetches for a free run. */
    private ViComponent atHomeWithFreeRunPrompts() throws Exception {
        SignedInRunner.signUp();
        SignedInRunner.finishOnboarding();
        SignedInRunner.openHome();
        ViComponent component = SignedInRunner.component();
        UserPromptsRequest request = new UserPromptsRequest(null, null, ActivityType.EASY_RUN, VolumeType.FREE);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> component.getPromptFileUpdater().updatePrompts(null, request, false, done));
        return component;
    }

    /** The in-run screen for a free easy run, and the workout service it starts. */
    private InRunActivity startFreeRun(boolean indoor) {
        WorkoutInitParams params = new WorkoutInitParams(ActivityType.EASY_RUN, VolumeType.FREE, 0, indoor, false,
                null, null, null, "Easy run", -1.0, false, null, 0, null);
        InRunActivity activity = Robolectric.buildActivity(InRunActivity.class,
                new Intent(app, InRunActivity.class).putExtra("EXTRA_INIT_PARAMS", params)).setup().get();
        Robolectric.buildService(WorkoutService.class, InRunActivityTest.workoutServiceStarted(app)).create().startCommand(0, 1);
        return activity;
    }

    /** The in-run screen's start, after going through Dexter's permission screen. */
    private Intent inRunScreen() throws Exception {
        for (int i = 0; i < 10; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                SignedInRunner.settle();
            } else if (InRunActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            } else if (next.getComponent().getClassName().startsWith("com.karumi.dexter")) {
                Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                SignedInRunner.settle();
            }
        }
        throw new AssertionError("The in-run screen did not open");
    }

    /** Seconds of GPS fixes, one per sample tick: running north about 111 m a second, or standing. */
    private void run(int seconds, boolean moving) throws InterruptedException {
        latitude = SignedInRunner.runNorth(latitude, seconds, moving ? 0.001 : 0);
    }

    /** Which of these clips played to their end, in order: audio downloaded for the run, or the APK's own. */
    private List<String> played(List<String> clips) throws IOException {
        List<String> names = new ArrayList<>();
        for (ShadowMediaPlayer player : created) {
            for (String clip : clips) {
                if (player.getState() == ShadowMediaPlayer.State.END && source(clip).equals(player.getDataSource())) {
                    names.add(clip);
                    break;
                }
            }
        }
        return names;
    }

    private DataSource source(String clip) throws IOException {
        File downloaded = new File(app.getFilesDir(), "audio/" + clip + ".wav");
        if (downloaded.isFile()) {
            return DataSource.toDataSource(downloaded.getAbsolutePath());
        }
        try (AssetFileDescriptor asset = app.getAssets().openFd("audio/" + clip + ".wav")) {
            return DataSource.toDataSource("asset@" + asset.getStartOffset());
        }
    }

    @Test
    public void aDistanceMilestoneIsSpokenInTheRunnersUnits() throws Exception {
        ViComponent component = atHomeWithFreeRunPrompts();
        // The runner turns down the tips the start prompt offers.
        NativeRecognizer.hear(new Hypothesis(0x00000001L, "no", 9000));
        startFreeRun(true);
        WorkoutController workout = component.getTrainingStore();
        for (int i = 0; i < 20 && workout.getState().getStage() != WorkoutStage.IN_RUN; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(WorkoutStage.IN_RUN, workout.getState().getStage());
        // The start prompt and its question are over.
        SignedInRunner.settle();

        assertPlays(workout, "milestone5km_Trainer", 5000, "0005_a_casual", "kilometers_casual");
        // The runner switches to miles.
        try (Realm realm = component.getRealm()) {
            realm.executeTransaction(r -> new UserHelper().getUser(r).getSettings().setUnits(TrainerSettings.Units.US));
        }
        // The app's units task hears of it on the user service's thread.
        for (int i = 0; i < 100 && !(component.getUnitsProvider().getUnitSystem() instanceof ImperialUnits); i++) {
            Thread.sleep(20);
        }
        assertPlays(workout, "milestone3mi_Trainer", 4828, "0003_a_casual", "miles_casual");
    }

    @Test
    public void aRunFromACardIsCoachedAndTheRunnersAnswerIsActedOn() throws Exception {
        SignedInRunner.signUp();
        // No headset: the earphone check reports none at once.
        shadowOf(SignedInRunner.component().getBluetoothAdapter()).setEnabled(false);
        SignedInRunner.finishOnboarding();
        HomeActivity home = SignedInRunner.openHome();
        SignedInRunner.shownPaywall().dismiss();
        for (Object item : home.viewModel.getHomeItems()) {
            if (item instanceof WorkoutCardViewData && "easy_run_20".equals(((WorkoutCardViewData) item).getCardId())) {
                home.viewModel.getWorkoutSummaryClickListener().onResult((WorkoutCardViewData) item);
            }
        }
        WorkoutCardDetailActivity card = Robolectric.buildActivity(WorkoutCardDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        SignedInRunner.settle();
        SignedInRunner.subscribe(card, "vi_monthly");
        // A precise fix a moment ago, so the GPS check lets the outdoor run go on.
        run(1, false);
        card.binding.startButton.startButton.performClick();
        SignedInRunner.settle();

        // The runner's first answer to the coach's question is no word the yes/no rule knows; the second is yes.
        NativeRecognizer.hear(new Hypothesis(0x00000007L, "maybe", 9000));
        NativeRecognizer.hear(new Hypothesis(0x00000000L, "yes", 9000));
        InRunActivity activity = Robolectric.buildActivity(InRunActivity.class, inRunScreen()).setup().get();
        Robolectric.buildService(WorkoutService.class, InRunActivityTest.workoutServiceStarted(app)).create().startCommand(0, 1);
        View screen = activity.getWindow().getDecorView();
        run(5, false);
        activity.viewModel.onResumeClicked(screen);
        // Past the first 5 km.
        run(50, true);
        activity.viewModel.onPauseClicked(screen);
        run(2, false);
        activity.viewModel.onResumeClicked(screen);
        run(2, true);
        activity.viewModel.onPauseClicked(screen);
        activity.viewModel.onStopClicked(screen);
        run(2, false);

        List<String> clips = Arrays.asList("lets_go", "want_tips", "say_yes_or_no", "tips_on", "0005_a_casual", "kilometers_casual",
                "pausing", "resuming", "pausing", "great_job");
        assertEquals(clips, played(clips));
    }

    @Test
    public void aNewFastestFiveKilometresIsAnnounced() throws Exception {
        ViComponent component = atHomeWithFreeRunPrompts();
        // An earlier run of 5 km in half an hour: the runner's fastest 5 km and longest run.
        try (Realm realm = component.getRealm()) {
            realm.executeTransaction(r -> {
                Workout earlier = new Workout();
                earlier.setWorkoutId("earlier-5k");
                earlier.setStartTime(new Date(1_600_000_000_000L));
                earlier.setStage(WorkoutStage.COMPLETED);
                earlier.setSource(Workout.Source.SENSOR);
                earlier.setActivityType(ActivityType.EASY_RUN);
                earlier.setVolumeType(VolumeType.FREE);
                earlier.setDistance(5000);
                earlier.setDurationSeconds(1800);
                Workout stored = r.copyToRealm(earlier);
                WorkoutAchievement fastest = r.copyToRealm(new WorkoutAchievement());
                fastest.setName("first_5_km");
                fastest.setValue(1800);
                fastest.setWorkout(stored);
                stored.addAchievement(fastest);
            });
        }
        // The runner turns down the tips the start prompt offers.
        NativeRecognizer.hear(new Hypothesis(0x00000001L, "no", 9000));
        InRunActivity activity = startFreeRun(false);
        run(5, false);
        activity.viewModel.onResumeClicked(activity.getWindow().getDecorView());
        run(55, true);

        List<String> clips = Arrays.asList("on_record_pace", "new_record", "0005_a_casual", "kilometers_casual");
        assertEquals(clips, played(clips));
        // The longest run, too, is near on the way.
        assertEquals(Collections.singletonList("near_longest_run"), played(Collections.singletonList("near_longest_run")));
    }

    private void assertPlays(WorkoutController workout, String milestone, int meters, String... clips) throws Exception {
        created.clear();
        // What PersonalRecordsEngine posts for a reached milestone, as the engine's relay hands it
        // to the app once the engine's own validator has passed it.
        workout.onEvent(new TrainingEventWrapper(new CountedEvent("PRMileStone_LB", milestone, meters, 1500, 0)));
        for (int i = 0; i < 50 && (created.size() < clips.length
                || created.get(clips.length - 1).getState() != ShadowMediaPlayer.State.END); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(clips.length, created.size());
        for (int i = 0; i < clips.length; i++) {
            try (AssetFileDescriptor clip = app.getAssets().openFd("audio/" + clips[i] + ".wav")) {
                assertEquals(DataSource.toDataSource("asset@" + clip.getStartOffset()), created.get(i).getDataSource());
            }
            assertEquals(ShadowMediaPlayer.State.END, created.get(i).getState());
        }
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK,
                shadowOf(app.getSystemService(AudioManager.class)).getLastAudioFocusRequest().durationHint);
    }
}
