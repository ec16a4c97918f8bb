/*
 * Signs up a user, launches the plan chatbot for a plan stage from a plain activity, and builds
 * the chatbot from the recorded intent. It checks that the stage appears as an action in the
 * loaded URL. Then it feeds the web view client a dismiss link that carries a fitness goal and
 * expects the screen to close with that goal saved on the stored user.
 */
package com.torlelia.android.vi.home.workout.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.component.ViComponent;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.preworkout.SignedInRunner;
import com.torlelia.android.vi.util.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

/** The plan chatbot: opened for a plan stage, and its dismiss link saves the goal chosen in it. */
@RunWith(RobolectricTestRunner.class)
public class ChatBotActivityTest {

    /**
     * Reaches the component of the running application for the realm that the chatbot writes the
     * goal to.
     */
    private static ViComponent component() {
        return AppComponentProvider.getInstance(RuntimeEnvironment.getApplication()).getComponent();
    }

    @Test
    public void theDismissLinkSavesTheChosenGoalAndCloses() throws Exception {
        // The chatbot's address comes with the signed-in user's config from the backend.
        SignedInRunner.signUp();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The launcher only records a start on the plain activity; no chatbot runs until it is
        // built from that intent.
        ChatBotActivity.Launcher.start(home, PlanStage.PERSONALIZE_TRAINING);
        Intent intent = shadowOf(home).getNextStartedActivity();

        ChatBotActivity bot = Robolectric.buildActivity(ChatBotActivity.class, intent).setup().get();
        // The stage PERSONALIZE_TRAINING must appear in lowercase as the action parameter of the
        // loaded URL.
        assertTrue(shadowOf(bot.webView).getLastLoadedUrl().contains("action=personalize_training"));

        // True means the client handled the app-scheme link itself instead of the web view loading
        // it; the assertions below expect it to save the fitness_goal value and finish.
        assertTrue(shadowOf(bot.webView).getWebViewClient()
                .shouldOverrideUrlLoading(bot.webView, "vitrainer://chatbot/dismiss?fitness_goal=RUN_FARTHER"));

        assertTrue(bot.isFinishing());
        try (Realm realm = component().getRealm()) {
            assertEquals(User.FitnessGoal.RUN_FARTHER, new UserHelper().getUser(realm).getFitnessGoal());
        }
    }
}
