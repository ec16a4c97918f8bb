/*
 * Drives the workout details screen end to end under Robolectric. A fresh account is signed up
 * through the app's API client, and a run left in the post-workout stage is stored and opened. The
 * rating sheet is then filled in and the workout saved. The test checks both the local Realm copy
 * and what the stub backend returns for that workout. Main-looper idling and real sleeps are mixed
 * in settle so that posted UI work and work on other threads both get to run, and the server is
 * polled because the upload arrives after the screen has finished.
 */
package com.torlelia.android.vi.training.workoutdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.BR;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.access.WorkoutRating;
import com.torlelia.android.vi.training.workoutdetails.rating.ChipClickListener;
import com.torlelia.android.vi.training.workoutdetails.rating.RatingViewModel;
import com.torlelia.vi.training.models.WorkoutStage;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** After a run that was not saved yet: the rating sheet's score, tag and comment are saved and uploaded with it. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutRatingTest {

    /**
     * Runs 20 rounds that each advance the main looper's clock by 100 ms, run what falls due, and
     * then sleep 50 ms of real time so that other threads can progress. One call therefore moves
     * the looper two seconds and sleeps about one second of wall time.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** The workout as the backend keeps it, read with the runner's token. */
    private static JsonNode storedOnServer(AppComponent component) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(StubServer.start(RuntimeEnvironment.getApplication()).baseUrl()
                + "v1.1/data/workout?workoutId=" + DetailsFixture.WORKOUT_ID).openConnection();
        // Optional.get throws if no user token is stored, so this needs a token to be present
        // before it is called.
        connection.setRequestProperty("Authorization", component.getSettingsProvider().getUserTokenOptional().get());
        // A non-200 answer, such as before the workout has arrived, yields null so that the caller
        // keeps polling.
        if (connection.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            // Jackson's path returns a missing node rather than null when workoutData is absent,
            // so any 200 answer ends the caller's polling.
            return new ObjectMapper().readTree(in).path("workoutData");
        }
    }

    @Test
    public void theRatingIsSavedWithTheWorkoutAndReachesTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = DetailsFixture.start(app);
        AtomicBoolean signedUp = new AtomicBoolean();
        // A random address keeps each run's account new. The flag is set on success and on error
        // alike, so the wait below ends either way.
        component.getApiClient().signUp(UUID.randomUUID() + "@example.com", "abcd1234", response -> signedUp.set(true), error -> signedUp.set(true));
        while (!signedUp.get()) settle();
        DetailsFixture.storeRun(component, WorkoutStage.POST_WORKOUT);

        WorkoutDetailsActivity activity = DetailsFixture.open(app);
        ShadowLooper.idleMainLooper();
        // The run ended without being saved, so the screen says so first.
        ShadowDialog.getLatestDialog().dismiss();

        RatingViewModel rating = activity.viewModel.getRating();
        // The score and comment are entered through the sheet's views, as a user would, rather
        // than set on the view model.
        activity.binding.ratingBottomsheet.ratingBar.setRating(4f);
        activity.binding.ratingBottomsheet.commentInput.setText("Great run");
        ((ChipClickListener) rating.getItemBinding().extraBinding(BR.chipClickListener)).onChipClick(rating.getTags().get(0));
        // Submitting the rating comes before saving the workout, and the checks below expect both
        // the rating and the COMPLETED stage to be stored.
        rating.onSubmitClicked(activity.binding.ratingBottomsheet.getRoot());
        activity.viewModel.onSaveClick(null);
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        try (Realm realm = component.getRealm()) {
            Workout workout = realm.where(Workout.class).equalTo("workoutId", DetailsFixture.WORKOUT_ID).findFirst();
            assertEquals(WorkoutStage.COMPLETED, workout.getStage());
            WorkoutRating stored = workout.getWorkoutRating();
            assertEquals(4.0, stored.getUserScore(), 0);
            assertEquals("Great run", stored.getComment());
            assertEquals(Collections.singletonList("More intense"), stored.getTags());
        }

        // The app's workout sync uploads the completed workout.
        JsonNode uploaded = null;
        // Up to 20 polls are made, each preceded by a settle of about one real second. If the
        // workout never arrives, uploaded stays null and the path call below fails with a
        // NullPointerException.
        for (int i = 0; i < 20 && uploaded == null; i++) {
            settle();
            uploaded = storedOnServer(component);
        }
        assertEquals(4.0, uploaded.path("workoutRating").path("userScore").asDouble(), 0);
        assertEquals("Great run", uploaded.path("workoutRating").path("comment").asText());
        assertEquals("More intense", uploaded.path("workoutRating").path("tags").path(0).asText());
    }
}
