/*
 * Exercises the stub backend over real HTTP, sending requests as the app's client does: a raw
 * token in the Authorization header and JSON bodies gzip-compressed. Each test signs up its own
 * account under a random address, then drives one area: sign-up and log-in failures, the user
 * config and the terms and privacy versions it asks the runner to sign, stored workouts and race
 * data, and a subscription that becomes active only after a store purchase is registered on the
 * server object.
 */
package com.torlelia.android.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

/** The stub backend's rules over plain HTTP, on the address of the app's api_base_url resource. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StubServerTest {
    private StubServer server;

    @Before
    public void setUp() {
        // A server is started before each test, but it is stopped only once, after the whole class
        // has run.
        server = StubServer.start(RuntimeEnvironment.getApplication());
    }

    @AfterClass
    public static void tearDown() {
        StubServer.stop();
    }

    @Test
    public void signUpAndLogInCheckTheAccountAndPassword() throws IOException {
        // The random address keeps this account's first sign-up from hitting the 409 duplicate
        // case when other accounts already exist.
        String email = "runner-" + UUID.randomUUID() + "@example.com";
        // A user name that is not an email address is rejected with 400 before any account is
        // created.
        assertFailure(call("POST", "v1.0/user/signup", null, "{\"userName\":\"runner\",\"password\":\"secret123\"}"), 400, "user name is not legal!");
        JsonNode signUp = call("POST", "v1.0/user/signup", null, credentials(email, "secret123")).json;
        assertFalse(signUp.path("newToken").asText().isEmpty());
        assertFailure(call("POST", "v1.0/user/signup", null, credentials(email, "secret123")), 409, "user is already exists!");

        assertFailure(call("POST", "v1.0/user/login", null, credentials("nobody@example.com", "secret123")), 404, "user doesn't exist");
        assertFailure(call("POST", "v1.0/user/login", null, credentials(email, "wrong1234")), 401, "password incorrect");
        Reply login = call("POST", "v1.0/user/login", null, credentials(email, "secret123"));
        assertEquals(200, login.code);
        // Logging in returns the same userId that sign-up created, so both calls resolve to one
        // account.
        assertEquals(signUp.path("userId"), login.json.path("userId"));

        // Without an Authorization header the config is refused with 401 and no token check runs.
        assertEquals(401, call("GET", "v1.0/user/userConfig", null, null).code);
        String token = login.json.path("newToken").asText();
        JsonNode config = call("GET", "v1.0/user/userConfig", token, null).json;
        assertEquals("SUCCESS", config.path("result").asText());
        assertEquals(1, config.path("features").path("paywallTriggers").asInt());
        // Nothing is accepted at sign-up; the versions the app sends are, and an older major one is asked again.
        assertEquals("major", config.path("termsOfUseVersionNeedToSign").asText());
        // Terms 1.0 is then accepted, while privacy 0.9 stays an older major version, which the
        // next config reports as "major" again.
        call("POST", "v1.0/user/update", token, "{\"userData\":{\"termsOfUseVersion\":\"1.0\",\"privacyPolicyVersion\":\"0.9\"}}");
        config = call("GET", "v1.0/user/userConfig", token, null).json;
        assertEquals("none", config.path("termsOfUseVersionNeedToSign").asText());
        assertEquals("major", config.path("privacyPolicyVersionNeedToSign").asText());
    }

    @Test
    public void workoutsAreKeptAndSubscriptionNeedsAStorePurchase() throws IOException {
        // A new account is made here too, so its workouts and subscription state start empty.
        String token = call("POST", "v1.0/user/signup", null, credentials("racer-" + UUID.randomUUID() + "@example.com", "secret123"))
                .json.path("newToken").asText();
        String cards = call("GET", "v2.0/training/cards", token, null).json.toString();
        // The card list includes race_5k but not race_10k_2019.
        assertTrue(cards.contains("\"race_5k\"") && !cards.contains("\"race_10k_2019\""));

        String workoutId = UUID.randomUUID().toString();
        // The posted workout is a race on card race_5k, which is why the race data for race_5k
        // counts at least one runner below.
        assertEquals(200, call("POST", "v1.1/data/workout", token, "{\"workoutId\":\"" + workoutId + "\",\"workoutSummary\":"
                + "{\"distance\":5000,\"cardId\":\"race_5k\",\"isRace\":true,\"raceSummary\":[60,120]},"
                + "\"trackingPoints\":[{\"timeEpoch\":1000}]}").code);
        assertEquals(1000, call("GET", "v1.1/data/workout?workoutId=" + workoutId, token, null)
                .json.path("workoutData").path("trackingPoints").path(0).path("timeEpoch").asInt());
        // An id that was never posted returns 404 rather than an empty workout.
        assertFailure(call("GET", "v1.1/data/workout?workoutId=unknown", token, null), 404, "workout doesn't exist");
        assertTrue(call("GET", "v2.0/race/data?raceId=race_5k", token, null).json.path("number_of_runners_participated").asInt() >= 1);

        // The receipt string embeds the random workout id, so no earlier test's store purchase can
        // match it.
        String receipt = "{\"receipt\":\"purchase-" + workoutId + "\",\"product_id\":\"vi_monthly\",\"period\":\"MONTH\"}";
        assertFalse(call("GET", "v2.0/user/subscriptions/status", token, null).json.path("has_active_subscription").asBoolean());
        // Before the store knows the purchase, registering the receipt still answers with no
        // active subscription.
        assertFalse(call("POST", "v2.0/user/subscriptions/register-receipt", token, receipt).json.path("has_active_subscription").asBoolean());
        // Only after the server records a store purchase with this receipt and product does the
        // same registration activate the subscription.
        server.addStorePurchaseForTest("purchase-" + workoutId, "vi_monthly");
        assertTrue(call("POST", "v2.0/user/subscriptions/register-receipt", token, receipt).json.path("has_active_subscription").asBoolean());
        assertTrue(call("GET", "v2.0/user/subscriptions/status", token, null).json.path("has_active_subscription").asBoolean());
    }

    /**
     * The values are pasted into the JSON unescaped, so they must not contain quotes or
     * backslashes.
     */
    private static String credentials(String email, String password) {
        return "{\"userName\":\"" + email + "\",\"password\":\"" + password + "\"}";
    }

    /**
     * A failure must match all three: HTTP status, a "FAILURE" result and the exact description
     * text.
     */
    private static void assertFailure(Reply reply, int code, String description) {
        assertEquals(code, reply.code);
        assertEquals("FAILURE", reply.json.path("result").asText());
        assertEquals(description, reply.json.path("description").asText());
    }

    /**
     * One response: its HTTP status and its body parsed as JSON.
     */
    private static final class Reply {
        final int code;
        final JsonNode json;

        Reply(int code, JsonNode json) {
            this.code = code;
            this.json = json;
        }
    }

    /** One request the way the app's client sends it: token header, JSON bodies gzipped. */
    private Reply call(String method, String path, String token, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", token);
        }
        if (json != null) {
            ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
            // The gzip stream is closed before its bytes are read so that its trailer is written;
            // without that the body would be truncated.
            try (GZIPOutputStream gzip = new GZIPOutputStream(gzipped)) {
                gzip.write(json.getBytes(StandardCharsets.UTF_8));
            }
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Content-Encoding", "gzip");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(gzipped.toByteArray());
            }
        }
        int code = connection.getResponseCode();
        // HttpURLConnection throws on getInputStream for status 400 and above, so those bodies are
        // read from the error stream instead.
        try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new Reply(code, new ObjectMapper().readTree(in));
        }
    }
}
