/*
 * Drives the name screen from start to end: it starts the server, makes sure a local user exists,
 * records every media player created, and opens NameActivity. It then clicks the item titled
 * "Champ" from the presenter's names and checks that exactly one player was given the casual clip
 * on the server. Finally it confirms and checks that the activity finishes and the user's stored
 * effective name is "Champ". Each action is followed by settle(), so queued main-looper work and
 * network replies land before the next assertion.
 */
package com.torlelia.android.vi.profile.account.name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.torlelia.android.vi.preworkout.SignedInRunner.settle;

import android.app.Application;
import android.net.Uri;

import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.component.ViComponent;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.util.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/** Changing the name the coach speaks: the backend's names, a played sample, the saved choice. */
@RunWith(RobolectricTestRunner.class)
public class NameActivityTest {

    @Test
    public void aChosenNicknameIsPlayedAndBecomesTheSpokenName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer server = StubServer.start(app);
        ViComponent component = AppComponentProvider.getInstance(app).getComponent();
        try (Realm realm = component.getRealm()) {
            new UserHelper().getOrCreateUser(realm);
        }
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Gives every data source a 300 ms duration and no preparation delay, so any URL the
        // screen plays can be set on the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Each new player's shadow is kept, so the test can count the players and read what each
        // one was told to play.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        NameActivity activity = Robolectric.buildActivity(NameActivity.class).setup().get();
        settle();
        NameItem champ = null;
        // If several items share the title, the loop keeps the last of them.
        for (NameItem item : activity.presenter.getNames()) {
            if (item.getTitle().equals("Champ")) champ = item;
        }
        // Clicking the item is what starts the sample playback; the activity's root is passed as
        // the clicked view.
        champ.onClick(activity.binding.getRoot());
        settle();

        assertEquals(1, players.size());
        // The shadow stores a DataSource, so the expected one is built the same way, from the
        // server's base URL plus the clip path.
        assertEquals(DataSource.toDataSource(app, Uri.parse(server.baseUrl() + "files/nicknames/champ_casual.wav")),
                players.get(0).getDataSource());

        activity.presenter.onConfirmClick(activity.binding.getRoot());
        settle();
        assertTrue(activity.isFinishing());
        try (Realm realm = component.getRealm()) {
            // A new Realm instance reads what the confirm step stored.
            assertEquals("Champ", new UserHelper().getUser(realm).getEffectiveName());
        }
    }
}
