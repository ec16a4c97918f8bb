package com.torlelia.android.vi.preworkout;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.FirebaseApp;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.component.ViComponent;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.asr.AsrService;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.device.BleService;
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter;
import com.torlelia.android.vi.models.data.transfer.platform.ProductsData;
import com.torlelia.android.vi.models.data.transfer.platform.response.WorkoutCardsResponse;
import com.torlelia.android.vi.paywall.PaywallDialog;
import com.torlelia.android.vi.util.UserHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;
import kotlin.Unit;

/** A freshly signed-up, unpaid runner with the backend's workout cards stored, as the tests' start. */
public final class SignedInRunner {
    public static StubServer server;

    private SignedInRunner() {
    }

    public static ViComponent component() {
        return AppComponentProvider.getInstance(RuntimeEnvironment.getApplication()).getComponent();
    }

    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    public static void signUp() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(AppComponentProvider.class, "instance", null);
        server = StubServer.start(app);
        // Robolectric does not run the manifest's FirebaseInitProvider; the device token needs it.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app);
        }
        // The headset and speech services the app binds to, with no headset around.
        ServiceController<BleService> ble = Robolectric.buildService(BleService.class);
        ServiceController<AsrService> asr = Robolectric.buildService(AsrService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(BleService.intentFor(app),
                new ComponentName(app, BleService.class), new BleService.LocalBinder(ble.get()));
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(AsrService.createIntent(app),
                new ComponentName(app, AsrService.class), new AsrService.LocalBinder(asr.get()));
        ble.create();
        asr.create();
        BillingClient.setPurchaseForTests(null);
        ApiClient client = component().getApiClient();
        AtomicBoolean done = new AtomicBoolean();
        client.signUp(UUID.randomUUID() + "@example.com", "abcd1234", response -> done.set(true), error -> done.set(true));
        while (!done.get()) settle();
        AtomicReference<WorkoutCardsResponse> cards = new AtomicReference<>();
        client.getWorkoutCards(cards::set, error -> cards.set(new WorkoutCardsResponse()));
        while (cards.get() == null) settle();
        WorkoutCardConverter converter = component().getWorkoutCardConverter();
        try (Realm realm = component().getRealm()) {
            new UserHelper().getOrCreateUser(realm);
            realm.executeTransaction(r -> cards.get().getCards().forEach(dto -> r.copyToRealmOrUpdate(converter.toDao(dto))));
        }
    }

    /** Buys the sku through the app's subscription manager, the store stand-in and the backend. */
    public static void subscribe(Activity activity, String sku) throws InterruptedException {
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
                throw new AssertionError("no products", e);
            }
        });
        while (!loaded.get()) settle();
        BillingClient.setPurchaseForTests(sku);
        manager.purchase2(activity, sku, response -> Unit.INSTANCE);
        server.addStorePurchaseForTest(manager.queryPurchases().get(0).getPurchaseToken(), sku);
        settle();
    }

    public static PaywallDialog shownPaywall() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PaywallDialog && dialog.isShowing()) {
                return (PaywallDialog) dialog;
            }
        }
        return null;
    }
}
