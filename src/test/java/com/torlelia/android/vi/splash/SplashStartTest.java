/*
 * Starts the splash screen and follows where it leads. With the stub server up and storage
 * permission granted, a fresh install ends at the pitch screen. Any screen outside the app's
 * package that splash starts on the way is built and run, so the chain can go on. A browsable link
 * to the app's scheme must resolve to splash. For a signed-in runner, it must reach a card screen
 * that stays open for a known card id and finishes for an unknown one. With the server stopped,
 * splash still shows the storage alert.
 */
package com.torlelia.android.vi.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.setup.common.alert.AlertFragment;
import com.torlelia.android.vi.preworkout.SignedInRunner;
import com.torlelia.android.vi.preworkout.carddetail.WorkoutCardDetailActivity;
import com.torlelia.android.vi.setup.pitch.PitchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The app's start: Splash checks the server and storage access, then hands over to onboarding. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    /**
     * Always runs 30 rounds of 100 ms looper time plus 100 ms real sleep, about 3 s of wall time.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    /** Follows the activities Splash starts (Dexter's helper screen from the app) until one of the app's own. */
    private static Intent nextScreen(Application app, Activity splash) throws Exception {
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        // Started activities are read from the application's shadow. A class name outside the
        // "com.torlelia" prefix is built and set up so it can finish and let splash carry on, and
        // then the next recorded start is read.
        while (next != null && !next.getComponent().getClassName().startsWith("com.torlelia")) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Robolectric.buildActivity(cls, next).setup();
            settle();
            next = Shadows.shadowOf(app).getNextStartedActivity();
        }
        // If nothing was recorded at the application level, the start recorded on the splash
        // activity itself is used.
        return next != null ? next : Shadows.shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void startsOnboardingAtPitchWhenNoUserIsStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start(app);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, SplashActivity.Launcher.createIntent(app)).setup().get();
        settle();

        Intent next = nextScreen(app, splash);
        assertNotNull("Splash started nothing", next);
        assertEquals(PitchActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A link as the system sends one (VIEW, BROWSABLE, the app's scheme) reaches Splash; Home opens its card. */
    @Test
    public void aBrowsableLinkOpensItsCardForASignedInRunner() throws Exception {
        SignedInRunner.signUp();
        SignedInRunner.finishOnboarding();
        Application app = RuntimeEnvironment.getApplication();

        Intent card = followLink(app, "tempo_run_25");
        assertFalse(Robolectric.buildActivity(WorkoutCardDetailActivity.class, card).setup().get().isFinishing());

        Intent unknown = followLink(app, "no_such_card");
        assertTrue(Robolectric.buildActivity(WorkoutCardDetailActivity.class, unknown).setup().get().isFinishing());
    }

    private static Intent followLink(Application app, String cardId) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("vitrainer://open?workoutCardId=" + cardId))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // MATCH_DEFAULT_ONLY resolves only activities whose filter includes the default category,
        // as implicit starts need; the resolved target must be splash.
        ResolveInfo target = app.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(SplashActivity.class.getName(), target.activityInfo.name);
        // The resolved class is set on the link to make it explicit before it is handed to
        // SignedInRunner.openHome.
        SignedInRunner.openHome(link.setClassName(app, target.activityInfo.name));
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        // The card id from the link's query parameter must reach the next started activity as
        // "EXTRA_CARD_ID".
        assertEquals(cardId, next.getStringExtra("EXTRA_CARD_ID"));
        return next;
    }

    @Test
    public void unreachableServerStillLeadsToTheStorageQuestion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.stop();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();

        // A failed update check counts as "no update": the storage rationale comes next.
        assertTrue(splash.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof AlertFragment);
    }
}
