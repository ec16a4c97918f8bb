/*
 * Robolectric tests that build the session's background tasks by hand against a newly signed-up
 * account and a wiped Realm, then poll until each task's effect shows up. Setup starts StubServer,
 * builds preferences and an ApiClient over them, and signs up a random address so each run gets
 * its own account. Each test hands a task suppliers of the shared main-looper handler, the client,
 * the preferences and the Realm config, then waits in await, which keeps idling the main looper so
 * work posted to that handler runs. The log uploader instead gets a HandlerThread so its blocking
 * upload does not hold up the main looper.
 */
package com.torlelia.android.vi.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.client.ApiClientTest;
import com.torlelia.android.vi.client.ApiClientTest.Reply;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.access.WorkoutCard;
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter;
import com.torlelia.android.vi.models.data.transfer.platform.response.SignupResponse;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.util.HandlerFactory;
import com.torlelia.android.vi.util.HexUtils;
import com.torlelia.android.vi.util.SafeEventBus;
import com.torlelia.android.vi.util.UserHelper;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/** The user session's config and workout card tasks, wired as UserServiceComponent wires them, on the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserTasksTest {
    private Application context;
    private AppPreferences preferences;
    private ApiClient client;
    private RealmConfiguration config;
    /**
     * One main-looper handler is shared by the tasks under test; anything they post to it runs
     * only when await idles the main looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Before
    public void signUp() {
        context = RuntimeEnvironment.getApplication();
        StubServer.start(context);
        // The same AppPreferences instance is handed to the tasks below, so the assertions read
        // back exactly what a task stored.
        preferences = new AppPreferences(context.getSharedPreferences("user-tasks-test", Context.MODE_PRIVATE), context);
        client = ApiClientTest.newApiClient(context, preferences);
        // r is passed as both the success and the error callback, so whichever answer the server
        // gives lands in the Reply that value() reads; the random UUID keeps each run's address
        // unique.
        Reply.<SignupResponse>of(r -> client.signUp("tasks-" + UUID.randomUUID() + "@example.com", "secret123", r, r)).value();
        Realm.init(context);
        // A named test realm; deleteAll in the transaction below empties it, so rows left by an
        // earlier test cannot satisfy a later await.
        config = new RealmConfiguration.Builder().name("user-tasks-test.realm").build();
        try (Realm realm = Realm.getInstance(config)) {
            realm.executeTransaction(r -> {
                r.deleteAll();
                // Inserted after the wipe, so the realm holds exactly one User when a task runs.
                r.copyToRealm(new User());
            });
        }
    }

    @Test
    public void theUserConfigTaskStoresTheServersConfig() {
        // HandlerFactory.create turns the suppliers into what UserConfigTask's constructor takes,
        // and nothing is called on the task afterwards, so building it is what starts its work;
        // the Realm supplier opens a fresh instance on each call.
        new UserConfigTask(HandlerFactory.create(() -> handler, () -> client, () -> preferences, () -> Realm.getInstance(config),
                EventBus::new, UserHelper::new, () -> context).get());
        // Stays null until the task has stored the server's config, so this polls for that first
        // write.
        await(() -> preferences.getChatbotUrl() != null);
        // The expected value is the build's api_base_url string with web/chatbot appended.
        assertEquals(context.getString(com.torlelia.android.component.R.string.api_base_url) + "web/chatbot", preferences.getChatbotUrl());
    }

    @Test
    public void theWorkoutCardsTaskStoresTheCards() {
        // The factory's result does nothing here until refresh() asks for the cards; the converter
        // supplier is how they become stored WorkoutCard rows.
        WorkoutCardTaskFactory.create(() -> handler, () -> Realm.getInstance(config), () -> client,
                () -> new SafeEventBus(new EventBus()), WorkoutCardConverter::new).get().refresh();
        try (Realm realm = Realm.getInstance(config)) {
            // count() runs a new query on every poll, so the card appears as soon as the task's
            // write has gone through.
            await(() -> realm.where(WorkoutCard.class).equalTo("cardId", "easy_run_20").count() == 1);
        }
    }

    @Test
    public void theLogUploaderSendsAFinishedWorkoutLog() throws IOException {
        AppLogger.startNow(context);
        File dir = HexUtils.getLogsDir(context);
        dir.mkdirs();
        // A FullLog_ name with a date, a time and a random suffix, so repeated runs never reuse a
        // file; only whether the file still exists is checked later.
        File log = new File(dir, "FullLog_2020-01-01_12-00-00_" + UUID.randomUUID() + ".log");
        try (FileWriter out = new FileWriter(log)) {
            out.write("[tag] message\n");
        }
        // The upload blocks, so it runs on its own thread as on the session's sync thread.
        HandlerThread syncThread = new HandlerThread("SyncService");
        syncThread.start();
        // No method is called on the uploader, so constructing it on the sync thread's handler is
        // what starts the upload.
        new LogUploader(new Handler(syncThread.getLooper()), client, context, new EventBus(), preferences);
        // The first pending log goes up at once and is deleted once the server has it.
        await(() -> !log.exists());
        // quitSafely lets messages already due on the sync looper run before it stops.
        syncThread.quitSafely();
    }

    private static void await(BooleanSupplier condition) {
        // Ten seconds of wall-clock time, checked before each idle pass.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each pass runs whatever is queued on the main looper, which is where the tasks'
            // handler delivers.
            Reply.idleMainLooper();
        }
        // The condition is checked once more here, so a condition that became true on the last
        // pass still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
