package com.torlelia.android.vi.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;

import com.torlelia.android.component.ViComponent;
import com.torlelia.android.vi.models.data.transfer.platform.request.UserPromptsRequest;
import com.torlelia.android.vi.preworkout.SignedInRunner;
import com.torlelia.android.vi.preworkout.WorkoutInitParams;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * A distance milestone the training engine hands over during a workout goes through the event
 * validator, the prompt factory and the prompt queue, and its phrase plays in the runner's units.
 */
@RunWith(RobolectricTestRunner.class)
public class PromptPlayerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ShadowMediaPlayer> created = new CopyOnWriteArrayList<>();

    @Test
    public void aDistanceMilestoneIsSpokenInTheRunnersUnits() throws Exception {
        // Asset clips are told apart by their offset in the APK.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(shadow));
        SignedInRunner.signUp();
        SignedInRunner.finishOnboarding();
        // Splash brings the events and UX logic up to date.
        SignedInRunner.openHome();
        ViComponent component = SignedInRunner.component();
        // The prompts the pre-workout screen fetches for the run.
        UserPromptsRequest request = new UserPromptsRequest(null, null, ActivityType.EASY_RUN, VolumeType.FREE);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> component.getPromptFileUpdater().updatePrompts(null, request, false, done));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WorkoutInitParams params = new WorkoutInitParams(ActivityType.EASY_RUN, VolumeType.FREE, 0, true, false,
                null, null, null, "Easy run", -1.0, false, null, 0, null);
        Robolectric.buildActivity(InRunActivity.class, new Intent(app, InRunActivity.class).putExtra("EXTRA_INIT_PARAMS", params)).setup();
        Robolectric.buildService(WorkoutService.class, InRunActivityTest.workoutServiceStarted(app)).create().startCommand(0, 1);
        WorkoutController workout = component.getTrainingStore();
        for (int i = 0; i < 20 && workout.getState().getStage() != WorkoutStage.IN_RUN; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(WorkoutStage.IN_RUN, workout.getState().getStage());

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
