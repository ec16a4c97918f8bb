/*
 * Drives the audio layer under Robolectric's media and audio shadows. The first test builds a
 * looping, exclusive SoundPlayer through SoundPlayerFactory2 and FocusedPlayerFactory. It then
 * checks the MediaPlayer that player creates, the asset it reads, the focus it requests and how
 * stop tears it down. The second test stacks four focus requests on one AudioFocusManager and
 * checks which listener regains focus when the newest one abandons. Focus changes and playback
 * start are posted to the main looper, so each step is followed by idling it before the asserts.
 */
package com.torlelia.android.vi.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.torlelia.android.component.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SoundPlayerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    @Test
    public void theMetronomeLoopsItsBundledSoundUntilStopped() throws Exception {
        // Maps each file-descriptor source to a string holding its offset, so the data source
        // taken from the asset can be compared with one rebuilt from the asset's start offset
        // below.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Gives every source a fixed duration and no preparation delay, so the shadow player can
        // prepare it instead of treating it as unknown.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(364, 0));
        List<MediaPlayer> created = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
        List<AudioPlayer> completed = new ArrayList<>();
        // The factory receives the focus manager through a supplier bound to the main looper,
        // where focus callbacks are delivered.
        FocusedPlayerFactory focus = new FocusedPlayerFactory(
                () -> new AudioFocusManager(audioManager, new Handler(Looper.getMainLooper())));
        String sound = context.getString(R.string.metronome_165);

        // As PromptQueue.playSound builds it for the metronome: looping and exclusive.
        SoundPlayer metronome = new SoundPlayerFactory2(() -> context, context::getAssets, () -> focus, () -> (player, success) -> completed.add(player))
                .create(sound, true, true, 1f);
        assertTrue(metronome.prepare());
        // Playback starts from work posted to the main looper, so the player only reaches STARTED
        // once the looper is idled.
        ShadowLooper.idleMainLooper();

        MediaPlayer player = created.get(0);
        ShadowMediaPlayer shadow = shadowOf(player);
        try (AssetFileDescriptor clip = context.getAssets().openFd("audio/" + sound)) {
            assertEquals(DataSource.toDataSource("asset@" + clip.getStartOffset()), shadow.getDataSource());
        }
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        assertTrue(player.isLooping());
        // The exclusive flag shows up as a transient focus request.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, shadowOf(audioManager).getLastAudioFocusRequest().durationHint);

        // Stopping releases the player, which puts it in END, and reports completion exactly once
        // to the listener given to the factory.
        metronome.stop();
        assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
        assertEquals(1, completed.size());
        assertFalse(shadow.isReallyPlaying());
    }

    @Test
    public void playersStillQueuedWhenTheHeadAbandonsLoseFocusOnlyForAWhile() {
        AudioFocusManager focus = new AudioFocusManager(audioManager, new Handler(Looper.getMainLooper()));
        int[] last = new int[4];
        List<AudioManager.OnAudioFocusChangeListener> players = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            int index = i;
            players.add(change -> last[index] = change);
            // Each new request is granted and pushes the earlier holders back to a transient loss.
            assertTrue(focus.requestFocus(players.get(i), AudioManager.AUDIOFOCUS_GAIN_TRANSIENT));
        }
        ShadowLooper.idleMainLooper();

        // When the newest holder abandons without the flag, only the next one down regains focus.
        // The two oldest keep their transient loss rather than getting a full loss.
        focus.abandonFocus(players.get(3), false);
        ShadowLooper.idleMainLooper();
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, last[2]);
        assertEquals(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, last[1]);
        assertEquals(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, last[0]);
    }
}
