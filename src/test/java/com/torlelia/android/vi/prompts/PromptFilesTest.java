/*
 * Checks how config and prompt files are fetched from the local server. Signing up, onboarding and
 * opening home make the app load event conditions and UX features. The test then backdates
 * events-logic.json and reruns the config updater; an unchanged modification time shows a current
 * file is left alone. Next it deletes one clip, updates the prompts for an easy-run workout, and
 * expects Success, a known recipe and the clip back on disk. With the server stopped, the same
 * update must report Error.
 */
package com.torlelia.android.vi.prompts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.component.ViComponent;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.models.data.transfer.platform.request.UserPromptsRequest;
import com.torlelia.android.vi.preworkout.SignedInRunner;
import com.torlelia.vi.training.events.core.SimpleTrainingEvent;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The events and UX logic come from the server at the start; a workout's prompts and their missing clips before the run. */
@RunWith(RobolectricTestRunner.class)
public class PromptFilesTest {

    /**
     * Calls the suspending updatePrompts from plain Java: runBlocking supplies the continuation as
     * the last argument and returns the UpdateResult once it completes.
     */
    private static Object updatePrompts(ViComponent component) throws InterruptedException {
        // An easy-run workout with the id "easy_run_20", measured by time.
        UserPromptsRequest request = new UserPromptsRequest("easy_run_20", null, ActivityType.EASY_RUN, VolumeType.TIME);
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> component.getPromptFileUpdater().updatePrompts(null, request, false, done));
    }

    @Test
    public void logicFilesArriveAtTheStartAndPromptsWithTheirClipsBeforeARun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInRunner.signUp();
        SignedInRunner.finishOnboarding();
        SignedInRunner.openHome();
        ViComponent component = SignedInRunner.component();
        ViConfig config = component.getFilterStore();
        assertNotNull(config.getEventConditions().get("PRMileStone_Trainer"));
        assertNotNull(config.getUxFeatures().get("PRMileStone_Trainer"));

        // Both files are current now: another update leaves them in place.
        File events = new File(app.getFilesDir(), "config/events-logic.json");
        // setLastModified returns false if it could not set the time, hence the assert; a rewrite
        // by the updater would replace the 1000 ms stamp.
        assertTrue(events.setLastModified(1000));
        AtomicReference<Object> outcome = new AtomicReference<>();
        component.getConfigFilesUpdater().updateConfigFiles(new PromptUpdateCallback() {
            @Override
            public void onError(Throwable error) {
                outcome.set(error);
            }

            @Override
            public void onComplete() {
                outcome.set("complete");
            }
        });
        // Polls for at most 10 settle rounds until one of the callbacks fires; an error leaves a
        // Throwable in outcome, so the next equality check fails.
        for (int i = 0; i < 10 && outcome.get() == null; i++) SignedInRunner.settle();
        assertEquals("complete", outcome.get());
        assertEquals(1000, events.lastModified());

        // The user service's prefetch may have fetched it already.
        File clip = new File(app.getFilesDir(), "audio/lets_go.wav");
        // Its return value is ignored because the file may not have been fetched yet.
        clip.delete();
        assertEquals(PromptFileUpdater.UpdateResult.Success.INSTANCE, updatePrompts(component));
        // The first variation's recipe for the start-workout event is a clip name followed by a
        // placeholder token.
        assertEquals(ImmutableList.of("lets_go", "^T_CURRENT_EVENT_OPTIN^"),
                config.getPromptVariations(new SimpleTrainingEvent("pressStartWorkout_Trainer")).get(0).getPromptRecipe());
        // A clip the APK lacks is downloaded.
        assertTrue(clip.isFile());

        StubServer.stop();
        // With the server gone, the update returns an Error result rather than throwing.
        assertTrue(updatePrompts(component) instanceof PromptFileUpdater.UpdateResult.Error);
    }
}
