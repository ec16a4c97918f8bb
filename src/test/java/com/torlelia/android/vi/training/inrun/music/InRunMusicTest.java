/*
 * One long Robolectric scenario: sign up, subscribe, and start the easy_run_20 card from its
 * detail screen with a GPS fix already in place, walk through the permission screens to
 * InRunActivity, and run WorkoutService by hand. It then checks InRunViewModel's playing state and
 * track names as the music button is pressed, a station change event is posted through the
 * component's thread gate, a prompt is played, and audio focus changes are fed to the music's
 * focus listener. settle mixes looper idling with real sleeps, while nextScreen launches every
 * screen outside the app's package until the app's next screen is started.
 */
package com.torlelia.android.vi.training.inrun.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.component.R;
import com.torlelia.android.component.ViComponent;
import com.torlelia.android.vi.audio.FocusedPlayerFactory;
import com.torlelia.android.vi.audio.PromptPlayer;
import com.torlelia.android.vi.core.EventPrompt;
import com.torlelia.android.vi.core.PromptCandidate;
import com.torlelia.android.vi.music.events.ChangeMusicStationEvent;
import com.torlelia.android.vi.preworkout.SignedInRunner;
import com.torlelia.android.vi.preworkout.carddetail.WorkoutCardDetailActivity;
import com.torlelia.android.vi.setup.OnScreen;
import com.torlelia.android.vi.training.inrun.InRunActivity;
import com.torlelia.android.vi.training.inrun.InRunActivityTest;
import com.torlelia.android.vi.training.inrun.InRunViewModel;
import com.torlelia.android.vi.training.inrun.WorkoutService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** Music during a run started with the pre-workout music option on: the in-run controls and station changes drive the music player; prompts take the audio focus. */
@RunWith(RobolectricTestRunner.class)
public class InRunMusicTest {

    private static ViComponent component() {
        return AppComponentProvider.getInstance(RuntimeEnvironment.getApplication()).getComponent();
    }

    /** Main-thread work plus real time for the music state stream, which starts half a second late. */
    private static void settle() throws InterruptedException {
        // Twenty passes give two seconds of looper time and about one second of real time, well
        // past the half-second delay.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** The next app screen started, after going through Dexter's permission screens. */
    private static Intent nextScreen(Application app) throws Exception {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Every started activity outside com.torlelia is built and set up so it can finish its
        // flow and start the next screen; the loop ends at the first app screen, or with null when
        // none was started.
        while (next != null && !next.getComponent().getClassName().startsWith("com.torlelia")) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Robolectric.buildActivity(cls, next).setup();
            SignedInRunner.settle();
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void theInRunControlsDriveTheMusicAndAPromptDucksIt() throws Exception {
        SignedInRunner.signUp();
        Application app = RuntimeEnvironment.getApplication();
        // Phone state is granted along with location, so the run does not stop at a permission
        // screen for it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(component().getBluetoothAdapter()).setEnabled(false);
        // Every media source reports a duration of 300 ms and a preparation delay of 0, so the
        // shadowed players can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));

        // A subscriber starts a card with the pre-workout music option left on, outdoors with a good fix.
        Intent intent = new Intent(app, WorkoutCardDetailActivity.class).putExtra("EXTRA_CARD_ID", "easy_run_20");
        WorkoutCardDetailActivity card = Robolectric.buildActivity(WorkoutCardDetailActivity.class, intent).setup().get();
        SignedInRunner.settle();
        SignedInRunner.subscribe(card, "vi_monthly");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.37);
        fix.setLongitude(4.89);
        fix.setAccuracy(5);
        // Both timestamps are set to now, so the fix is current when the start button is pressed.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(fix);
        card.binding.startButton.startButton.performClick();
        SignedInRunner.settle();
        Intent inRun = nextScreen(app);
        assertEquals(InRunActivity.class.getName(), inRun.getComponent().getClassName());

        InRunActivity activity = Robolectric.buildActivity(InRunActivity.class, inRun).setup().get();
        Intent service = InRunActivityTest.workoutServiceStarted(app);
        // Run by hand from the request the activity queued, as in InRunActivityTest; the music is
        // checked only after this.
        Robolectric.buildService(WorkoutService.class, service).create().startCommand(0, 1);
        settle();
        InRunViewModel run = activity.viewModel;
        View screen = activity.getWindow().getDecorView();
        assertTrue(run.isMusicPlaying());
        assertEquals("pop_edm_powersongs song 1", run.getMusicTrack());
        assertEquals("pop_edm_powersongs artist - pop_edm_powersongs release", run.getMusicArtist());

        // The music button pauses and plays again.
        OnScreen.press(screen, R.string.inrun_label_music);
        settle();
        assertFalse(run.isMusicPlaying());
        OnScreen.press(screen, R.string.inrun_label_music);
        // The second press requests focus again, so the last request recorded here belongs to the
        // music and asks for AUDIOFOCUS_GAIN.
        ShadowAudioManager audio = shadowOf(app.getSystemService(AudioManager.class));
        // Kept so the test can later call the music's own focus listener directly.
        ShadowAudioManager.AudioFocusRequest musicFocus = audio.getLastAudioFocusRequest();
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, musicFocus.durationHint);
        settle();
        assertTrue(run.isMusicPlaying());

        // A station change, as the coach's "change station" action or a voice answer posts it.
        component().getThreadGate().post(new ChangeMusicStationEvent("rock", true));
        settle();
        // Track names follow the station name, so the switch shows as the rock station's first
        // song.
        assertEquals("rock song 1", run.getMusicTrack());

        // A prompt asks the app's focus manager for focus that lets others duck.
        AtomicBoolean spoken = new AtomicBoolean();
        // A minimal prompt with a single candidate naming one asset clip, enough for PromptPlayer
        // to have something to play.
        EventPrompt prompt = new EventPrompt("music_test", null, null, null,
                new PromptCandidate(ImmutableList.of("0005_a_casual"), ImmutableList.of(), ImmutableList.of(), "", true, 7), 0, 7);
        // The completion callback records the success flag, so the test can tell the prompt was
        // spoken to the end.
        PromptPlayer player = new PromptPlayer(app, app.getAssets(), new FocusedPlayerFactory(component()::getConfigRepository),
                (finished, success) -> spoken.set(success), new Handler(Looper.getMainLooper()), prompt, false);
        assertTrue(player.start());
        ShadowLooper.idleMainLooper();
        // The config repository is the listener that the app's focus manager registers for prompt
        // focus.
        assertSame(component().getConfigRepository(), audio.getLastAudioFocusRequest().listener);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, audio.getLastAudioFocusRequest().durationHint);
        // Robolectric keeps no focus stack, so the test hands the music what the system would.
        musicFocus.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        settle();
        assertTrue(spoken.get());
        // Losing focus with ducking allowed keeps the music playing, not paused.
        assertTrue(run.isMusicPlaying());
        // When the prompt finishes, its focus is given back through the same listener it was
        // requested with.
        assertSame(component().getConfigRepository(), audio.getLastAbandonedAudioFocusListener());
        // Focus is returned to the music, so the next case starts from normal playback.
        musicFocus.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);

        // Focus taken outright (as listening for an answer does) pauses the music until it comes back.
        musicFocus.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        settle();
        assertFalse(run.isMusicPlaying());
        musicFocus.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        settle();
        assertTrue(run.isMusicPlaying());
        // The music resumes on the same rock track, not on another station or song.
        assertEquals("rock song 1", run.getMusicTrack());
    }
}
