package com.torlelia.android.vi.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.EventPrompt;
import com.torlelia.android.vi.core.PromptCandidate;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.units2.ImperialUnits;
import com.torlelia.android.vi.units2.MetricUnits;
import com.torlelia.android.vi.units2.UnitSystem;

import org.junit.Before;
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
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PromptPlayerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AssetManager assets = context.getAssets();
    private final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ShadowMediaPlayer> created = new ArrayList<>();
    private final List<Boolean> completions = new ArrayList<>();

    @Before
    public void setUp() {
        // Asset clips are told apart by their offset in the APK.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(shadow));
    }

    @Test
    public void playsTheMilestonePhraseClipsInOrderUnderAudioFocus() throws Exception {
        // The 5 km (metric) and 3 mile (US) milestones of assets/config/distance_milestones.json
        assertPlays(new MetricUnits(), 5000, "0005_a_casual", "kilometers_casual");
        assertPlays(new ImperialUnits(), 4828, "0003_a_casual", "miles_casual");
    }

    private void assertPlays(UnitSystem units, int meters, String... clips) throws Exception {
        created.clear();
        completions.clear();
        // The recipe as PromptFactory builds it for "$PR_MILESTONE$" (MilestoneCard): the phrase
        // keys with the default "_casual" suffix.
        ImmutableList.Builder<String> recipe = ImmutableList.builder();
        for (String key : new UnitFormatter(context, units).formatWeight(meters)) {
            recipe.add(key + "_casual");
        }
        EventPrompt prompt = new EventPrompt("milestone5km_Trainer", null, null, null,
                new PromptCandidate(recipe.build(), ImmutableList.of(), ImmutableList.of(), "", true, 7), 0, 7);
        FocusedPlayerFactory focus = new FocusedPlayerFactory(() -> new AudioFocusManager(audioManager, handler));
        PromptPlayer player = new PromptPlayer(context, assets, focus,
                (finished, success) -> completions.add(success), handler, prompt, false);

        assertTrue(player.start());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        assertEquals(clips.length, created.size());
        for (int i = 0; i < clips.length; i++) {
            try (AssetFileDescriptor clip = assets.openFd("audio/" + clips[i] + ".wav")) {
                assertEquals(DataSource.toDataSource("asset@" + clip.getStartOffset()), created.get(i).getDataSource());
            }
            assertEquals(ShadowMediaPlayer.State.END, created.get(i).getState());
        }
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK,
                shadowOf(audioManager).getLastAudioFocusRequest().durationHint);
        assertEquals(ImmutableList.of(true), completions);
    }
}
