/*
 * Stands in for the app's backend platform (see StubServer): the in-memory state and the work of
 * each endpoint the app's Retrofit services call — accounts and tokens, user data and config,
 * content, workouts, training plan, race data, referrals and subscriptions — plus the files and
 * web pages whose URLs those answers hand out. Seed data comes from data/ next to this class.
 */
package com.torlelia.android.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.torlelia.android.stubserver.StubServer.ApiError;
import com.torlelia.android.stubserver.StubServer.Request;
import com.torlelia.android.stubserver.StubServer.Response;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Pattern;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

final class StubBackend {
    // Descriptions the app's ErrorType compares with, character for character.
    static final String USER_DOES_NOT_EXIST = "user doesn't exist";
    static final String PASSWORD_INCORRECT = "password incorrect";
    static final String USER_ALREADY_EXISTS = "user is already exists!";
    static final String EMAIL_NOT_ALLOWED = "user name is not legal!";

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    // The same rule the sign-up screen checks before it calls.
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9$@$!%*#?&]{8,}");
    private static final Pattern AUDIO_NAME = Pattern.compile("[A-Za-z0-9_]+");
    private static final long WEEK_MILLIS = 7L * 24 * 3600 * 1000;

    private final String baseUrl;
    private final Map<String, Function<Request, Response>> routes = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private final ObjectNode config = (ObjectNode) seed("config.json");
    private final ArrayNode cards = (ArrayNode) seed("cards.json");
    private final ObjectNode planTemplate = (ObjectNode) seed("plan.json");
    private final ObjectNode names = (ObjectNode) seed("names.json");
    private final ObjectNode prompts = (ObjectNode) seed("prompts.json");
    private final ObjectNode products = (ObjectNode) seed("products.json");
    private final Set<String> audioFiles = new HashSet<>();

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> byEmail = new HashMap<>();
    private final Map<String, Account> byFacebook = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, String> storePurchases = new HashMap<>();
    private final Map<String, Account> purchaseOwners = new HashMap<>();
    private final Map<String, JsonNode> referrals = new HashMap<>();
    private final List<ObjectNode> passwordResets = new ArrayList<>();
    private final Map<String, byte[]> logs = new LinkedHashMap<>();

    private static final class Account {
        final String id = UUID.randomUUID().toString();
        final ObjectNode userData = StubServer.JSON.createObjectNode();
        final Map<String, ObjectNode> workouts = new LinkedHashMap<>();
        final Map<String, JsonNode> trackingPoints = new HashMap<>();
        String email;
        byte[] salt;
        byte[] passwordHash;
        // userData changes made on the server side that the app has not confirmed yet
        int version;
        int confirmedVersion;
        boolean rewardPending;
        String stravaToken;
        ObjectNode subscription;
        Plan plan;
    }

    private static final class Plan {
        final boolean curated;
        final List<ObjectNode> workouts = new ArrayList<>();
        JsonNode restDays = StubServer.JSON.createArrayNode();
        int week;
        long weekStart = System.currentTimeMillis();

        Plan(boolean curated) {
            this.curated = curated;
        }
    }

    StubBackend(String baseUrl) {
        this.baseUrl = baseUrl;
        routes.put("POST v1.0/user/signup", this::signUp);
        routes.put("POST v1.0/user/login", this::logIn);
        routes.put("POST v1.0/user/update", this::updateUser);
        routes.put("GET v1.0/user/userConfig", this::userConfig);
        routes.put("POST v1.0/user/confirmChange", this::confirmChange);
        routes.put("POST v1.0/user/reset-password/request", this::requestPasswordReset);
        routes.put("GET v2.0/preSigninFlipper", r -> ok(config.get("preSignInFlipper").deepCopy()));
        routes.put("GET v1.1/content/nicknames", this::nicknames);
        routes.put("GET v2.0/content/prompts/onboarding", r -> prompts(null, true));
        routes.put("POST v2.0/content/prompts/user", r -> prompts(r, false));
        routes.put("POST v2.0/content/configuration", this::configurationFiles);
        routes.put("GET v1.0/firmware/update", this::firmware);
        routes.put("POST v1.1/data/workout", this::uploadWorkout);
        routes.put("GET v1.1/data/workout", this::getWorkout);
        routes.put("DELETE v1.1/data/workout", this::deleteWorkouts);
        routes.put("POST v1.1/data/logs", this::uploadLog);
        routes.put("POST v1.1/strava/authorize", this::authorizeStrava);
        routes.put("GET v1.0/app/version/update", this::forceUpdate);
        routes.put("POST v2.0/user/subscriptions/register-receipt", this::registerReceipt);
        routes.put("GET v2.0/user/subscriptions/status", this::subscriptionStatus);
        routes.put("GET v2.0/products", this::products);
        routes.put("GET v2.0/training/cards", this::workoutCards);
        routes.put("PUT v2.0/training/plan/sync", this::syncPlan);
        routes.put("POST v2.0/training/plan/refresh", this::refreshPlan);
        routes.put("DELETE v2.0/referrals/reward/status", this::clearRewardStatus);
        routes.put("GET v2.0/race/data", this::raceData);
        routes.put("POST v2.0/visitor/web/referralTracking", this::trackReferral);
        routes.put("GET web/chatbot", this::chatbotPage);
        routes.put("GET web/chatbot/goal", this::chatbotGoal);
        routes.put("GET web/chatbot/end", this::chatbotEnd);
        routes.put("GET web/leaderboard", this::leaderboardPage);
        for (String kind : new String[]{"names", "nicknames"}) {
            for (JsonNode name : names.get(kind)) {
                for (String file : nameFiles(name.asText())) {
                    audioFiles.add(kind + "/" + file);
                }
            }
        }
        prompts.get("prompts").forEach(list -> list.forEach(v -> recipeAudio(v).forEach(a -> audioFiles.add("audio/" + a))));
        seedAccounts();
    }

    /** Accounts made before this server started (data/accounts.json), with the day their plan began. */
    private void seedAccounts() {
        for (JsonNode seeded : seed("accounts.json").path("accounts")) {
            Account account = new Account();
            account.email = seeded.path("email").asText().toLowerCase(Locale.ROOT);
            account.salt = new byte[16];
            random.nextBytes(account.salt);
            account.passwordHash = hash(seeded.path("password").asText(), account.salt);
            account.userData.setAll((ObjectNode) seeded.get("userData"));
            account.userData.put("email", account.email);
            if (seeded.has("planStarted")) {
                account.plan = newPlan(false, null);
                account.plan.weekStart = LocalDate.parse(seeded.path("planStarted").asText())
                        .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            }
            accounts.put(account.id, account);
            byEmail.put(account.email, account);
        }
    }

    synchronized Response dispatch(Request r) {
        Function<Request, Response> route = routes.get(r.method + " " + r.path);
        if (route != null) {
            return route.apply(r);
        }
        if ("GET".equals(r.method) && (r.path.startsWith("files/") || r.path.startsWith("web/"))) {
            return file(r.path);
        }
        if (routes.keySet().stream().anyMatch(k -> k.endsWith(" " + r.path))) {
            throw new ApiError(405, "method not allowed");
        }
        throw new ApiError(404, "no such endpoint: " + r.path);
    }

    void addStorePurchase(String purchaseToken, String productId) {
        synchronized (this) {
            storePurchases.put(purchaseToken, productId);
        }
    }

    // ---- accounts -------------------------------------------------------------------------

    private Response signUp(Request r) {
        ObjectNode body = r.json();
        Account account = new Account();
        if (body.has("facebookToken")) {
            // Stand-in for the Facebook check: the access token itself names the Facebook identity.
            String facebookToken = body.path("facebookToken").asText("");
            if (facebookToken.isEmpty()) {
                throw new ApiError(401, "facebook token rejected");
            }
            if (byFacebook.containsKey(facebookToken)) {
                throw new ApiError(409, USER_ALREADY_EXISTS);
            }
            byFacebook.put(facebookToken, account);
        } else {
            String email = body.path("userName").asText("").toLowerCase(Locale.ROOT);
            String password = body.path("password").asText("");
            if (!EMAIL.matcher(email).matches()) {
                throw new ApiError(400, EMAIL_NOT_ALLOWED);
            }
            if (byEmail.containsKey(email)) {
                throw new ApiError(409, USER_ALREADY_EXISTS);
            }
            if (!PASSWORD.matcher(password).matches()) {
                throw new ApiError(400, PASSWORD_INCORRECT);
            }
            account.email = email;
            account.salt = new byte[16];
            random.nextBytes(account.salt);
            account.passwordHash = hash(password, account.salt);
            account.userData.put("email", email);
            byEmail.put(email, account);
        }
        account.userData.put("os", "android");
        // Sign-up carries no legal acceptance: the app's legal rights dialog sends the accepted
        // versions later, in the user's termsOfUseVersion and privacyPolicyVersion.
        accounts.put(account.id, account);
        ObjectNode out = userBody(account);
        out.put("newToken", issueToken(account));
        return ok(out);
    }

    private Response logIn(Request r) {
        ObjectNode body = r.json();
        Account account;
        if (body.has("facebookToken")) {
            String facebookToken = body.path("facebookToken").asText("");
            account = byFacebook.get(facebookToken);
            Account current = byToken.get(r.authorization);
            if (current != null && account != null && account != current) {
                throw new ApiError(409, USER_ALREADY_EXISTS);
            }
            if (account == null) {
                // A signed-in user links this Facebook identity to the account.
                if (current == null || facebookToken.isEmpty()) {
                    throw new ApiError(401, "facebook token rejected");
                }
                byFacebook.put(facebookToken, current);
                account = current;
            }
        } else {
            String email = firstText(body, "userName", "username", "email").toLowerCase(Locale.ROOT);
            String password = body.path("password").asText("");
            if (email.isEmpty()) {
                throw new ApiError(400, EMAIL_NOT_ALLOWED);
            }
            account = byEmail.get(email);
            if (account == null) {
                throw new ApiError(404, USER_DOES_NOT_EXIST);
            }
            if (!MessageDigest.isEqual(account.passwordHash, hash(password, account.salt))) {
                throw new ApiError(401, PASSWORD_INCORRECT);
            }
        }
        ObjectNode out = userBody(account);
        ArrayNode summaries = out.putArray("workoutSummary");
        account.workouts.values().forEach(summaries::add);
        out.put("newToken", issueToken(account));
        return ok(out);
    }

    private Response updateUser(Request r) {
        Account account = user(r);
        JsonNode data = r.json().get("userData");
        if (!(data instanceof ObjectNode)) {
            throw new ApiError(400, "missing field: userData");
        }
        String email = data.path("email").asText("").toLowerCase(Locale.ROOT);
        if (!email.isEmpty() && !email.equals(account.email)) {
            if (!EMAIL.matcher(email).matches()) {
                throw new ApiError(400, EMAIL_NOT_ALLOWED);
            }
            if (byEmail.containsKey(email)) {
                throw new ApiError(409, USER_ALREADY_EXISTS);
            }
            if (account.email != null) {
                byEmail.remove(account.email);
            }
            account.email = email;
            byEmail.put(email, account);
        }
        String oldGoal = textOrNull(account.userData, "trainingGoal");
        String oldLevel = textOrNull(account.userData, "curatedFirstRunFitnessLevel");
        data.fields().forEachRemaining(e -> {
            if (!e.getValue().isNull()) {
                account.userData.set(e.getKey(), e.getValue());
            }
        });
        // The app sent these values, so it already has them.
        account.confirmedVersion = account.version;
        startPlanIfNeeded(account, oldGoal, oldLevel);
        return ok(userBody(account));
    }

    private Response userConfig(Request r) {
        Account account = user(r);
        ObjectNode out = StubServer.JSON.createObjectNode();
        for (String doc : new String[]{"termsOfUse", "privacyPolicy"}) {
            String current = config.path(doc + "Version").asText();
            out.put(doc + "Version", current);
            out.put(doc + "Url", baseUrl + ("termsOfUse".equals(doc) ? "web/terms" : "web/privacy"));
            out.put(doc + "VersionNeedToSign", needToSign(account.userData.path(doc + "Version").asText(""), current));
        }
        out.put("safetyInformationUrl", baseUrl + "web/safety");
        out.put("chatbotUrl", baseUrl + "web/chatbot");
        out.put("leaderboardUrl", baseUrl + "web/leaderboard");
        out.set("features", config.get("features").deepCopy());
        out.set("allFlipperResults", config.get("allFlipperResults").deepCopy());
        out.set("rawDataSettings", config.get("rawDataSettings").deepCopy());
        out.putObject("referrals").put("reactRewardPending", account.rewardPending);
        if (account.userData.has("viCalibration")) {
            out.set("viCalibration", account.userData.get("viCalibration").deepCopy());
        }
        if (account.version > account.confirmedVersion) {
            out.set("userDto", account.userData.deepCopy());
        }
        return ok(out);
    }

    private Response confirmChange(Request r) {
        Account account = user(r);
        ObjectNode body = r.json();
        if (!"user-profile".equals(body.path("changeType").asText("user-profile"))) {
            throw new ApiError(400, "unknown changeType");
        }
        if (!body.has("result")) {
            throw new ApiError(400, "missing field: result");
        }
        if (body.get("result").asBoolean()) {
            account.confirmedVersion = account.version;
        }
        return ok(StubServer.JSON.createObjectNode());
    }

    private Response requestPasswordReset(Request r) {
        String email = r.json().path("email").asText("").toLowerCase(Locale.ROOT);
        if (!EMAIL.matcher(email).matches()) {
            throw new ApiError(400, EMAIL_NOT_ALLOWED);
        }
        if (!byEmail.containsKey(email)) {
            throw new ApiError(404, USER_DOES_NOT_EXIST);
        }
        // Stands for the reset mail: the link token is kept with the request.
        ObjectNode reset = StubServer.JSON.createObjectNode();
        reset.put("email", email);
        reset.put("resetToken", newToken());
        reset.put("requestedAt", Instant.now().toString());
        passwordResets.add(reset);
        return ok(StubServer.JSON.createObjectNode());
    }

    private Response authorizeStrava(Request r) {
        Account account = user(r);
        if (r.json().path("code").asText("").isEmpty()) {
            throw new ApiError(400, "missing field: code");
        }
        account.stravaToken = newToken();
        ObjectNode out = StubServer.JSON.createObjectNode();
        out.put("accessToken", account.stravaToken);
        out.set("userData", account.userData.deepCopy());
        return Response.json(200, out);
    }

    // ---- app, firmware and content ----------------------------------------------------------

    private Response forceUpdate(Request r) {
        String version = r.query.getOrDefault("appVersion", "");
        ObjectNode out = StubServer.JSON.createObjectNode();
        out.put("forceUpdate", !version.isEmpty() && compareVersions(version, config.path("minAppVersion").asText()) < 0);
        return Response.json(200, out);
    }

    private Response firmware(Request r) {
        JsonNode firmware = config.get("firmware");
        byte[] image = resource("files/" + firmware.path("file").asText());
        ObjectNode out = StubServer.JSON.createObjectNode();
        out.put("url", baseUrl + "files/" + firmware.path("file").asText());
        ObjectNode parameters = out.putObject("parameters");
        parameters.put("fwVersion", firmware.path("fwVersion").asText());
        parameters.put("fwDataset", firmware.path("fwDataset").asInt());
        parameters.put("md5", hex(digest("MD5", image)));
        return ok(out);
    }

    private Response nicknames(Request r) {
        ObjectNode out = StubServer.JSON.createObjectNode();
        for (String kind : new String[]{"names", "nicknames"}) {
            ObjectNode map = out.putObject(kind);
            for (JsonNode name : names.get(kind)) {
                ArrayNode files = map.putArray(name.asText());
                nameFiles(name.asText()).forEach(files::add);
            }
            out.put(kind + "Url", baseUrl + "files/" + kind);
        }
        return ok(out);
    }

    /** Audio of a spoken name, one file per style; the app keeps the part after the last "_". */
    private static List<String> nameFiles(String name) {
        String key = name.toLowerCase(Locale.ROOT).replace(' ', '-');
        return Arrays.asList(key + "_casual.wav", key + "_excited.wav");
    }

    private Response prompts(Request r, boolean onboarding) {
        JsonNode request = onboarding ? StubServer.JSON.createObjectNode() : r.json();
        if (!onboarding) {
            user(r);
        }
        ObjectNode out = StubServer.JSON.createObjectNode();
        ObjectNode kept = StubServer.JSON.createObjectNode();
        Set<String> audio = new TreeSet<>();
        Iterator<Map.Entry<String, JsonNode>> events = prompts.get("prompts").fields();
        while (events.hasNext()) {
            Map.Entry<String, JsonNode> event = events.next();
            ArrayNode variations = StubServer.JSON.createArrayNode();
            for (JsonNode v : event.getValue()) {
                boolean general = !v.has("volumeType") && v.path("workoutCardId").size() == 0
                        && v.path("workoutFlowId").size() == 0 && v.path("activityTypes").size() == 0;
                if (onboarding ? general : matches(v, "workoutCardId", request.path("cardId"))
                        && matches(v, "workoutFlowId", request.path("flowId"))
                        && matches(v, "activityTypes", request.path("activityType"))
                        && (!v.has("volumeType") || v.get("volumeType").equals(request.path("volumeType")))) {
                    variations.add(v);
                    audio.addAll(recipeAudio(v));
                }
            }
            if (variations.size() > 0) {
                kept.set(event.getKey(), variations);
            }
        }
        ObjectNode audioNode = out.putObject("audio");
        audioNode.put("base_uri", baseUrl + "files/audio");
        ArrayNode files = audioNode.putArray("files");
        audio.forEach(files::add);
        out.set("prompts", kept);
        Response response = Response.json(200, out);
        response.headers.put("x-vi-request-id", UUID.randomUUID().toString());
        return response;
    }

    private static boolean matches(JsonNode variation, String listField, JsonNode value) {
        JsonNode list = variation.path(listField);
        if (list.size() == 0) {
            return true;
        }
        for (JsonNode item : list) {
            if (item.asText().equals(value.asText(null))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The audio files a variation's recipe plays. Each is listed as "name.wav": the app
     * downloads base_uri + "/" + entry and stores it under the part before the first "/" (here
     * the whole entry), where the prompt player looks for the name with an audio extension.
     */
    private static List<String> recipeAudio(JsonNode variation) {
        List<String> files = new ArrayList<>();
        for (JsonNode item : variation.path("recipe")) {
            // $...$ (special variables) and ^...^ (routes) are filled in by the app itself.
            if (AUDIO_NAME.matcher(item.asText()).matches()) {
                files.add(item.asText() + ".wav");
            }
        }
        return files;
    }

    private Response configurationFiles(Request r) {
        user(r);
        ObjectNode known = r.json();
        ObjectNode out = StubServer.JSON.createObjectNode();
        ObjectNode files = out.putObject("configuration_files");
        for (String logic : new String[]{"ux_logic", "events_logic"}) {
            JsonNode entry = config.path("configurationFiles").path(logic);
            String lastUpdated = entry.path("last_updated").asText();
            // Only files newer than the copy the app reports are handed out.
            if (lastUpdated.equals(known.path(logic).asText(null))) {
                files.putNull(logic);
            } else {
                files.putObject(logic).put("file_url", baseUrl + "files/" + entry.path("file").asText())
                        .put("last_updated", lastUpdated);
            }
        }
        return Response.json(200, out);
    }

    private Response products(Request r) {
        JsonNode promotion = products.path("promotions").path(r.query.getOrDefault("promotion_code", ""));
        return Response.json(200, (promotion.isObject() ? promotion : products.get("default")).deepCopy());
    }

    private Response file(String path) {
        String name = path.substring(path.indexOf('/') + 1);
        if (path.startsWith("files/") && audioFiles.contains(name)) {
            return new Response(200, "audio/wav", silentWav());
        }
        byte[] bytes = name.contains("..") ? null
                : resource(path.startsWith("web/") ? path + ".html" : path);
        if (bytes == null) {
            throw new ApiError(404, "no such file: " + path);
        }
        String type = path.startsWith("web/") ? "text/html; charset=utf-8"
                : path.endsWith(".json") ? "application/json" : "application/octet-stream";
        return new Response(200, type, bytes);
    }

    // ---- workouts ---------------------------------------------------------------------------

    private Response uploadWorkout(Request r) {
        Account account = user(r);
        ObjectNode body = r.json();
        String workoutId = body.path("workoutId").asText("");
        if (workoutId.isEmpty()) {
            throw new ApiError(400, "missing field: workoutId");
        }
        if (!(body.get("workoutSummary") instanceof ObjectNode)) {
            throw new ApiError(400, "missing field: workoutSummary");
        }
        ObjectNode summary = (ObjectNode) body.get("workoutSummary");
        summary.put("workoutId", workoutId);
        account.workouts.put(workoutId, summary);
        account.trackingPoints.put(workoutId, body.has("trackingPoints") ? body.get("trackingPoints") : StubServer.JSON.createArrayNode());
        return ok(StubServer.JSON.createObjectNode());
    }

    private Response getWorkout(Request r) {
        Account account = user(r);
        String workoutId = r.query.getOrDefault("workoutId", "");
        if (workoutId.isEmpty()) {
            throw new ApiError(400, "missing field: workoutId");
        }
        ObjectNode summary = account.workouts.get(workoutId);
        if (summary == null) {
            throw new ApiError(404, "workout doesn't exist");
        }
        ObjectNode out = StubServer.JSON.createObjectNode();
        ObjectNode data = out.putObject("workoutData");
        data.setAll(summary);
        data.set("trackingPoints", account.trackingPoints.get(workoutId));
        return ok(out);
    }

    private Response deleteWorkouts(Request r) {
        Account account = user(r);
        String ids = r.query.getOrDefault("workouts", "");
        if (ids.isEmpty()) {
            throw new ApiError(400, "missing field: workouts");
        }
        for (String id : ids.split(",")) {
            account.workouts.remove(id.trim());
            account.trackingPoints.remove(id.trim());
        }
        return ok(StubServer.JSON.createObjectNode());
    }

    private Response uploadLog(Request r) {
        Account account = user(r);
        String fileName = r.query.getOrDefault("fileName", "");
        if (fileName.isEmpty()) {
            throw new ApiError(400, "missing field: fileName");
        }
        logs.put(account.id + "/" + r.query.getOrDefault("workoutId", "") + "/" + fileName, r.body);
        return ok(StubServer.JSON.createObjectNode());
    }

    private Response raceData(Request r) {
        user(r);
        String raceId = r.query.getOrDefault("raceId", "");
        if (raceId.isEmpty()) {
            throw new ApiError(400, "missing field: raceId");
        }
        // average_times[i] is the mean time at the (i+1)th volume percent over all race runs.
        List<double[]> sums = new ArrayList<>();
        int runners = 0;
        for (Account account : accounts.values()) {
            boolean ran = false;
            for (ObjectNode workout : raceRuns(account, raceId)) {
                ran = true;
                JsonNode summaryTimes = workout.path("raceSummary");
                for (int i = 0; i < summaryTimes.size(); i++) {
                    if (sums.size() <= i) {
                        sums.add(new double[2]);
                    }
                    sums.get(i)[0] += summaryTimes.get(i).asDouble();
                    sums.get(i)[1]++;
                }
            }
            runners += ran ? 1 : 0;
        }
        ObjectNode out = StubServer.JSON.createObjectNode();
        out.put("number_of_runners_participated", runners);
        ArrayNode averages = out.putArray("average_times");
        sums.forEach(s -> averages.add(s[0] / s[1]));
        return Response.json(200, out);
    }

    private static List<ObjectNode> raceRuns(Account account, String raceId) {
        List<ObjectNode> runs = new ArrayList<>();
        for (ObjectNode workout : account.workouts.values()) {
            if (workout.path("isRace").asBoolean() && raceId.equals(workout.path("cardId").asText())) {
                runs.add(workout);
            }
        }
        return runs;
    }

    // ---- training plan ----------------------------------------------------------------------

    private Response workoutCards(Request r) {
        user(r);
        ObjectNode out = StubServer.JSON.createObjectNode();
        ArrayNode list = out.putArray("cards");
        String today = LocalDate.now().toString();
        for (JsonNode card : cards) {
            // Races whose date range is over are no longer offered.
            JsonNode range = card.path("date_range");
            if (!range.isObject() || range.path("end").asText().compareTo(today) >= 0) {
                list.add(card);
            }
        }
        return Response.json(200, out);
    }

    private void startPlanIfNeeded(Account account, String oldGoal, String oldLevel) {
        String goal = textOrNull(account.userData, "trainingGoal");
        String level = textOrNull(account.userData, "curatedFirstRunFitnessLevel");
        // The app asks the first-run level after the goal: an account that has not run yet starts
        // with the curated first run, and the goal's plan follows it (syncPlan).
        if (level != null && oldLevel == null && account.workouts.isEmpty()
                && config.path("allFlipperResults").path("curatedFirstRunEnabled").asBoolean()) {
            account.plan = newPlan(true, planTemplate.path("curated_first_run").path(level).asText());
        } else if (goal != null && !goal.equals(oldGoal) && (account.plan == null || !account.plan.curated)) {
            account.plan = newPlan(false, null);
        }
    }

    private Plan newPlan(boolean curated, String curatedCardId) {
        Plan plan = new Plan(curated);
        if (curated) {
            plan.workouts.add(planCard(curatedCardId));
        } else {
            fillWeek(plan);
        }
        return plan;
    }

    private void fillWeek(Plan plan) {
        plan.workouts.clear();
        JsonNode week = planTemplate.path("weeks").path(plan.week);
        for (JsonNode cardId : week.path("workouts")) {
            plan.workouts.add(planCard(cardId.asText()));
        }
        ArrayNode restDays = StubServer.JSON.createArrayNode();
        for (JsonNode day : week.path("rest_days")) {
            restDays.addObject().put("id", UUID.randomUUID().toString()).setAll((ObjectNode) day);
        }
        plan.restDays = restDays;
    }

    private ObjectNode planCard(String cardId) {
        for (JsonNode list : new JsonNode[]{cards, planTemplate.path("curated_cards")}) {
            for (JsonNode card : list) {
                if (cardId.equals(card.path("card_id").asText())) {
                    ObjectNode planCard = StubServer.JSON.createObjectNode();
                    planCard.put("sync_id", UUID.randomUUID().toString());
                    planCard.put("status", "INCOMPLETE");
                    planCard.put("volume_achieved", 0);
                    planCard.setAll((ObjectNode) card);
                    return planCard;
                }
            }
        }
        throw new IllegalStateException("plan.json names an unknown card: " + cardId);
    }

    /** The curated first run is done: the goal's plan follows, if a goal was chosen. */
    private void firstRunDone(Account account) {
        account.plan = account.userData.hasNonNull("trainingGoal") ? newPlan(false, null) : null;
    }

    private Response syncPlan(Request r) {
        Account account = user(r);
        JsonNode list = r.json().get("cards");
        if (list == null || !list.isArray()) {
            throw new ApiError(400, "missing field: cards");
        }
        if (account.plan != null) {
            for (JsonNode update : list) {
                for (ObjectNode card : account.plan.workouts) {
                    if (card.path("sync_id").asText().equals(update.path("sync_id").asText())) {
                        card.put("status", update.path("status").asText("INCOMPLETE"));
                        card.put("volume_achieved", update.path("volume_achieved").asInt());
                    }
                }
            }
            // A card's status is the app's own (complete at 80 % of its target), sent here with its plan sync,
            // never inferred from an uploaded workout.
            if (account.plan.curated && "COMPLETE".equals(account.plan.workouts.get(0).path("status").asText())) {
                firstRunDone(account);
            }
        }
        return ok(StubServer.JSON.createObjectNode());
    }

    private Response refreshPlan(Request r) {
        Account account = user(r);
        String action = r.json().path("action").asText(null);
        Plan plan = account.plan;
        ObjectNode out = StubServer.JSON.createObjectNode();
        if (action != null && !"RESET_WEEK".equals(action) && !"SKIP_WEEK".equals(action)) {
            throw new ApiError(400, "unknown action: " + action);
        }
        if (plan == null) {
            out.put("status", "INACTIVE");
            return Response.json(200, out);
        }
        if ("RESET_WEEK".equals(action)) {
            plan.weekStart = System.currentTimeMillis();
            plan.workouts.forEach(card -> card.put("status", "INCOMPLETE").put("volume_achieved", 0));
        } else if ("SKIP_WEEK".equals(action)) {
            plan.week++;
            plan.weekStart = System.currentTimeMillis();
            if (!plan.curated && plan.week < planTemplate.path("weeks").size()) {
                fillWeek(plan);
            }
        }
        if (plan.week >= (plan.curated ? 1 : planTemplate.path("weeks").size())) {
            out.put("status", "PLAN_COMPLETE");
            return Response.json(200, out);
        }
        // A week that has run out waits for the user to reset or skip it.
        out.put("status", System.currentTimeMillis() - plan.weekStart >= WEEK_MILLIS ? "ACTION_REQUIRED" : "ACTIVE");
        out.put("first_day_of_week", planTemplate.path("first_day_of_week").asText());
        ObjectNode dto = out.putObject("plan");
        ObjectNode planCards = dto.putObject("cards");
        ArrayNode workouts = planCards.putArray("workouts");
        plan.workouts.forEach(workouts::add);
        planCards.set("rest_days", plan.restDays);
        dto.put("curated_first_run", plan.curated);
        return Response.json(200, out);
    }

    // ---- referrals and subscriptions --------------------------------------------------------

    private Response trackReferral(Request r) {
        ObjectNode body = r.json();
        String visitorId = body.path("visitor_id").asText("");
        if (visitorId.isEmpty()) {
            throw new ApiError(400, "missing field: visitor_id");
        }
        referrals.put(visitorId, body.path("referral"));
        return ok(StubServer.JSON.createObjectNode());
    }

    /**
     * A visitor whose referral-tracking call came through a referrer's invite (the referral's
     * campaign is the referrer's code, the user id the invite shares) has now subscribed: the
     * referrer's reward is pending until the referrer's app clears it.
     */
    private void rewardReferrer(Account subscriber, String visitorId) {
        Account referrer = accounts.get(referrals.getOrDefault(visitorId, StubServer.JSON.createObjectNode()).path("campaign").asText(""));
        if (referrer != null && referrer != subscriber) {
            referrer.rewardPending = true;
        }
    }

    private Response clearRewardStatus(Request r) {
        user(r).rewardPending = false;
        return ok(StubServer.JSON.createObjectNode());
    }

    private Response subscriptionStatus(Request r) {
        ObjectNode out = StubServer.JSON.createObjectNode();
        out.put("has_active_subscription", user(r).subscription != null);
        return Response.json(200, out);
    }

    private Response registerReceipt(Request r) {
        Account account = user(r);
        ObjectNode body = r.json();
        String receipt = body.path("receipt").asText("");
        String productId = body.path("product_id").asText("");
        if (receipt.isEmpty() || productId.isEmpty()) {
            throw new ApiError(400, receipt.isEmpty() ? "missing field: receipt" : "missing field: product_id");
        }
        // Only a purchase the store has verified (addStorePurchase) opens a subscription, once.
        Account owner = purchaseOwners.get(receipt);
        if (productId.equals(storePurchases.get(receipt)) && (owner == null || owner == account)) {
            if (account.subscription == null) {
                rewardReferrer(account, body.path("visitor_id").asText(""));
            }
            purchaseOwners.put(receipt, account);
            ObjectNode details = StubServer.JSON.createObjectNode();
            details.put("subscription_id", UUID.randomUUID().toString());
            details.put("name", productId);
            details.put("product_id", productId);
            details.put("trial_expiration_date", Instant.now().plus(7, ChronoUnit.DAYS).toString());
            details.put("next_renewal_date", Instant.now().plus("YEAR".equals(body.path("period").asText()) ? 365 : 30, ChronoUnit.DAYS).toString());
            account.subscription = details;
        }
        ObjectNode out = StubServer.JSON.createObjectNode();
        out.put("has_active_subscription", account.subscription != null);
        if (account.subscription != null) {
            out.set("details", account.subscription.deepCopy());
        } else {
            out.putNull("details");
        }
        return Response.json(200, out);
    }

    // ---- web pages (chatbot, leaderboard) ---------------------------------------------------

    private Response chatbotPage(Request r) {
        String token = r.query.getOrDefault("sessionToken", "");
        chatbotUser(token);
        String q = "?sessionToken=" + token;
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><body>");
        if ("end_plan".equals(r.query.get("action"))) {
            html.append("<h1>End your plan?</h1><p><a href=\"chatbot/end").append(q).append("\">End plan</a></p>")
                    .append("<p><a href=\"vitrainer://chatbot/dismiss\">Keep my plan</a></p>");
        } else {
            html.append("<h1>What is your goal?</h1>");
            for (String goal : new String[]{"LOSE_WEIGHT", "RUN_FARTHER", "RUN_FASTER", "REDUCE_STRESS", "MAINTAIN_FITNESS", "IMPROVE_FITNESS"}) {
                html.append("<p><a href=\"chatbot/goal").append(q).append("&amp;goal=").append(goal).append("\">")
                        .append(goal.replace('_', ' ').toLowerCase(Locale.ROOT)).append("</a></p>");
            }
        }
        return new Response(200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private Response chatbotGoal(Request r) {
        Account account = chatbotUser(r.query.getOrDefault("sessionToken", ""));
        String goal = r.query.getOrDefault("goal", "");
        if (!goal.matches("[A-Z_]+")) {
            throw new ApiError(400, "missing field: goal");
        }
        // A change made on the server: the app gets it with the next user config and confirms it.
        account.userData.put("trainingGoal", goal.toLowerCase(Locale.ROOT));
        account.version++;
        account.plan = newPlan(false, null);
        return Response.redirect("vitrainer://chatbot/dismiss?fitness_goal=" + goal);
    }

    private Response chatbotEnd(Request r) {
        chatbotUser(r.query.getOrDefault("sessionToken", "")).plan = null;
        return Response.redirect("vitrainer://chatbot/dismiss");
    }

    private Account chatbotUser(String token) {
        Account account = byToken.get(token);
        if (account == null) {
            throw new ApiError(401, "unauthorized");
        }
        return account;
    }

    private Response leaderboardPage(Request r) {
        String cardId = r.query.getOrDefault("cardId", "");
        String userId = r.query.getOrDefault("userId", "");
        List<Object[]> rows = new ArrayList<>();
        for (Account account : accounts.values()) {
            int best = Integer.MAX_VALUE;
            for (ObjectNode workout : raceRuns(account, cardId)) {
                int time = workout.path("timeToFinishRace").asInt();
                // An outdoor race sends no finish time but its times at each percent reached, up to 100, once
                // completed: the last is the time it finished in.
                JsonNode summaryTimes = workout.path("raceSummary");
                if (time == 0 && summaryTimes.size() > 0) {
                    time = summaryTimes.get(summaryTimes.size() - 1).asInt();
                }
                if (time > 0 && time < best) {
                    best = time;
                }
            }
            if (best < Integer.MAX_VALUE) {
                rows.add(new Object[]{account, best});
            }
        }
        rows.sort((a, b) -> Integer.compare((Integer) a[1], (Integer) b[1]));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><body><h1>Leaderboard</h1><ol>");
        for (Object[] row : rows) {
            Account account = (Account) row[0];
            int seconds = (Integer) row[1];
            String name = escape(account.userData.path("firstName").asText("Runner"));
            html.append(account.id.equals(userId) ? "<li><b>" + name + " (you)</b> " : "<li>" + name + " ")
                    .append(String.format(Locale.US, "%d:%02d:%02d</li>", seconds / 3600, seconds / 60 % 60, seconds % 60));
        }
        if (rows.isEmpty()) {
            html.append("<li>No finishers yet</li>");
        }
        return new Response(200, "text/html; charset=utf-8", html.append("</ol></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- helpers ----------------------------------------------------------------------------

    private Account user(Request r) {
        Account account = r.authorization == null ? null : byToken.get(r.authorization);
        if (account == null) {
            throw new ApiError(401, "unauthorized");
        }
        return account;
    }

    private ObjectNode userBody(Account account) {
        ObjectNode out = StubServer.JSON.createObjectNode();
        out.put("userId", account.id);
        out.set("userData", account.userData.deepCopy());
        return out;
    }

    private String issueToken(Account account) {
        String token = newToken();
        byToken.put(token, account);
        return token;
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return hex(bytes);
    }

    static ObjectNode failure(String description) {
        ObjectNode out = StubServer.JSON.createObjectNode();
        out.put("result", "FAILURE");
        out.put("description", description);
        return out;
    }

    private static Response ok(ObjectNode body) {
        body.put("result", "SUCCESS");
        return Response.json(200, body);
    }

    private static String needToSign(String accepted, String current) {
        if (accepted.isEmpty() || !accepted.split("\\.")[0].equals(current.split("\\.")[0])) {
            return "major";
        }
        return accepted.equals(current) ? "none" : "minor";
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(leadingNumber(x, i), leadingNumber(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int leadingNumber(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("^(\\d*).*$", "$1") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static String firstText(JsonNode node, String... fields) {
        for (String field : fields) {
            if (!node.path(field).asText("").isEmpty()) {
                return node.path(field).asText();
            }
        }
        return "";
    }

    private static String textOrNull(JsonNode node, String field) {
        return node.hasNonNull(field) ? node.get(field).asText() : null;
    }

    private static byte[] hash(String password, byte[] salt) {
        try {
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 4096, 256)).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A tenth of a second of 8 kHz 16-bit mono silence: the audio placeholder. */
    private static byte[] silentWav() {
        int samples = 800;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        return wav.array();
    }

    private static byte[] resource(String path) {
        try (InputStream in = StubBackend.class.getResourceAsStream("data/" + path)) {
            return in == null ? null : StubServer.readAll(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonNode seed(String name) {
        byte[] bytes = resource(name);
        if (bytes == null) {
            throw new IllegalStateException("stub server seed data missing from the class path: data/" + name);
        }
        try {
            return StubServer.JSON.readTree(bytes);
        } catch (IOException e) {
            throw new IllegalStateException("bad seed data: " + name, e);
        }
    }
}
