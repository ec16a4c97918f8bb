package com.torlelia.android.vi.preworkout;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.Manifest;

import com.android.billingclient.api.BillingClient;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.component.ViComponent;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.home.HomeActivity;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.access.plan.PlanWorkoutCard;
import com.torlelia.android.vi.models.data.converters.UserConverter;
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter;
import com.torlelia.android.vi.models.data.transfer.platform.ProductsData;
import com.torlelia.android.vi.models.data.transfer.platform.cards.plan.PlanWorkoutCardDto;
import com.torlelia.android.vi.models.data.transfer.platform.response.WorkoutCardsResponse;
import com.torlelia.android.vi.paywall.PaywallDialog;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.vi.training.models.data.access.user.TrainerUser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;
import kotlin.Unit;

/** A freshly signed-up, unpaid runner with the backend's workout cards stored, as the tests' start. */
public final class SignedInRunner {
    /**
     * Set by signUp and read by subscribe; it is null until signUp has run.
     */
    public static StubServer server;

    private SignedInRunner() {
    }

    /**
     * Looks up the component from the Robolectric application on every call, so callers always get
     * whatever component that application holds now.
     */
    public static ViComponent component() {
        return AppComponentProvider.getInstance(RuntimeEnvironment.getApplication()).getComponent();
    }

    /**
     * Each of the 40 rounds runs main-looper tasks due within 100 ms of shadow time, then sleeps
     * 50 ms of real time. One call gives about 4 s of looper time and at least 2 s of wall time.
     * The sleeps let other threads finish and post their results, and the next round runs them.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    public static void signUp() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServer.start(app);
        BillingClient.setPurchaseForTests(null);
        ApiClient client = component().getApiClient();
        AtomicBoolean done = new AtomicBoolean();
        // Both callbacks set the flag, so a failed sign-up also ends the wait below and is not
        // reported here.
        client.signUp(UUID.randomUUID() + "@example.com", "abcd1234", response -> done.set(true), error -> done.set(true));
        while (!done.get()) settle();
        AtomicReference<WorkoutCardsResponse> cards = new AtomicReference<>();
        // On error an empty response is stored, so the wait below still ends.
        client.getWorkoutCards(cards::set, error -> cards.set(new WorkoutCardsResponse()));
        while (cards.get() == null) settle();
        WorkoutCardConverter converter = component().getWorkoutCardConverter();
        try (Realm realm = component().getRealm()) {
            // Makes sure the local user row exists before the cards are written.
            new UserHelper().getOrCreateUser(realm);
            // copyToRealmOrUpdate replaces objects whose primary key already exists, so cards with
            // a known key are updated rather than added twice.
            realm.executeTransaction(r -> cards.get().getCards().forEach(dto -> r.copyToRealmOrUpdate(converter.toDao(dto))));
        }
    }

    /** Onboarding answered, and the curated first run it leads to done as the app syncs a finished plan card: the goal's plan is next. */
    public static void finishOnboarding() throws InterruptedException {
        // The answers reach the backend first, so the plan refreshed next is built for them.
        answerOnboarding();
        ApiClient client = component().getApiClient();
        // blockingGet holds this thread until the refreshed plan arrives; the plan's first workout
        // is taken as the curated first run.
        PlanWorkoutCardDto firstRun = client.refreshTrainingPlan(null).blockingGet().getPlan().getCards().getWorkouts().get(0);
        // Only the card's sync id is reused, with status COMPLETE and 900 as the third value, sent
        // through blockingAwait so the call returns once the update is done.
        client.updateTrainingPlan(Collections.singletonList(new PlanWorkoutCardDto(firstRun.getSyncId(), PlanWorkoutCard.Status.COMPLETE, 900))).blockingAwait();
    }

    /** The runner's onboarding answers (name, body, goal, level), on the backend and on the phone. */
    public static void answerOnboarding() throws InterruptedException {
        try (Realm realm = component().getRealm()) {
            User user = new UserHelper().getOrCreateUser(realm);
            realm.executeTransaction(r -> {
                user.setFirstName("Ann");
                user.setEffectiveName("Ann");
                user.setHeight(1.70);
                user.setWeight(60);
                user.setFitnessGoal(User.FitnessGoal.RUN_FASTER);
                user.setFitnessIq(TrainerUser.FitnessIq.BEGINNER);
                user.setCuratedFirstRunFitnessLevel(TrainerUser.CuratedFirstRunFitnessLevel.LOW);
            });
            AtomicBoolean saved = new AtomicBoolean();
            // copyFromRealm gives the converter an unmanaged snapshot of the user just committed.
            // Both callbacks set the flag, so an error also ends the wait, which runs while the
            // Realm is still open.
            component().getApiClient().updateUser(UserConverter.toDto(realm.copyFromRealm(user), Collections.emptyList()),
                    response -> saved.set(true), error -> saved.set(true));
            while (!saved.get()) settle();
        }
    }

    /** The app from its launcher icon, following each screen it starts (Splash, Dexter), up to Home. */
    public static HomeActivity openHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent names the activity a tap on the icon would start, so the walk begins
        // there.
        return openHome(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The app from the given first intent (the launcher's, or a link's), following each screen it starts up to Home. */
    public static HomeActivity openHome(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so a request for external-storage access is answered as allowed.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // At most five screens are built; the loop also stops when a screen starts no further
        // activity, which leaves intent null.
        for (int screen = 0; intent != null && screen < 5; screen++) {
            // The intent must name an explicit component. Its class is loaded and setup takes the
            // activity through create, start and resume.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle();
            if (activity instanceof HomeActivity) {
                return (HomeActivity) activity;
            }
            // The next activity the app asked to start becomes the next screen to build.
            intent = Shadows.shadowOf(app).getNextStartedActivity();
        }
        // Reached after five screens without Home, or when a screen started nothing, in which case
        // the message shows null.
        throw new AssertionError("Home did not open; last screen started: " + intent);
    }

    /** Buys the sku through the app's subscription manager, the store stand-in and the backend. */
    public static void subscribe(Activity activity, String sku) throws InterruptedException {
        // getUserState returns the subscription manager used below to load products, purchase and
        // query purchases.
        SubscriptionManager manager = component().getUserState();
        settle();
        AtomicBoolean loaded = new AtomicBoolean();
        manager.fetchProducts(new SubscriptionManager.SubscriptionListener() {
            @Override
            public void onProductsLoaded(ProductsData data) {
                loaded.set(true);
            }

            @Override
            public void requestFailed(Throwable e) {
                // A failed product load becomes an AssertionError thrown from the listener.
                throw new AssertionError("no products", e);
            }
        });
        while (!loaded.get()) settle();
        BillingClient.setPurchaseForTests(sku);
        manager.purchase2(activity, sku, response -> Unit.INSTANCE);
        // The first purchase the manager now reports supplies the token the stub server records
        // for the sku. This needs at least one purchase and a server started by signUp.
        server.addStorePurchaseForTest(manager.queryPurchases().get(0).getPurchaseToken(), sku);
        settle();
    }

    /**
     * Returns the first dialog shown so far that is a PaywallDialog and is still showing, or null
     * if there is none.
     */
    public static PaywallDialog shownPaywall() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PaywallDialog && dialog.isShowing()) {
                return (PaywallDialog) dialog;
            }
        }
        return null;
    }

    /**
     * Seconds of GPS fixes from latitude, one per sample tick, running north by the given degrees a second
     * (0: standing). Returns the latitude reached.
     */
    public static double runNorth(double latitude, int seconds, double degreesPerSecond) throws InterruptedException {
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        for (int i = 0; i < seconds; i++) {
            // The latitude moves before each fix, so the first fix is already one step north. From
            // 52.0 for 3 seconds at 0.0001, the fixes sit at 52.0001, 52.0002 and 52.0003, and
            // 52.0003 is returned.
            latitude += degreesPerSecond;
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(latitude);
            fix.setLongitude(4.89);
            fix.setAltitude(2);
            fix.setAccuracy(5);
            // Speed is 11 for any northward step and 0 when standing, whatever the step size.
            fix.setSpeed(degreesPerSecond > 0 ? 11 : 0);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            Shadows.shadowOf(locationManager).simulateLocation(fix);
            // One second of main-looper time passes per fix, matching one fix per second.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The engine's clock is the wall clock; track points are written on the updater's own thread.
            Thread.sleep(30);
        }
        return latitude;
    }
}
