/*
 * Builds the app-wide objects that the dependency-injection factories ask for: a BLE client, the
 * HTTP stack, Realm, event buses, a JSON mapper and a billing builder. On the HTTP path,
 * createOkHttpClient and createRetrofitBuilder feed buildRetrofit, which also takes the
 * ObjectMapper from createObjectMapper. Each service and ApiMarker method then turns that one
 * Retrofit into an API interface. For Realm, the config from createRealmConfiguration is passed to
 * createRealm, which first fills the encrypted file that config names from the plain database if
 * that file is missing. The only state held is appContext.
 */
package com.torlelia.android.component;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.client.ApiClientBuilder;
import com.torlelia.android.vi.client.api.ApiMarker;
import com.torlelia.android.vi.client.api.AppVersionService;
import com.torlelia.android.vi.client.api.ContentService;
import com.torlelia.android.vi.client.api.FileDownloadService;
import com.torlelia.android.vi.client.api.FirmwareService;
import com.torlelia.android.vi.client.api.RaceService;
import com.torlelia.android.vi.client.api.ReferralRewardService;
import com.torlelia.android.vi.client.api.ReferralTrackingService;
import com.torlelia.android.vi.client.api.StravaService;
import com.torlelia.android.vi.client.api.SubscriptionService;
import com.torlelia.android.vi.client.api.TrainingPlanService;
import com.torlelia.android.vi.client.api.UserService;
import com.torlelia.android.vi.client.api.WorkoutService2;
import com.torlelia.android.vi.util.SafeEventBus;
import com.torlelia.android.vi.encryption.EncryptionUtils;
import com.torlelia.android.vi.models.data.transfer.personalrecords.definition.DistanceMilestone;
import com.torlelia.android.vi.models.data.transfer.platform.databind.BooleanDeserializer;
import com.torlelia.android.vi.models.data.transfer.platform.databind.DistanceMilestoneDeserializer;
import com.torlelia.android.vi.models.data.transfer.platform.databind.RawValueDeserializer;
import com.polidea.rxandroidble2.RxBleClient;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.util.Random;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class AppModule {
    /**
     * Used for the BLE client, string resources, Realm.init and the files directory; billingClient
     * uses the Context it is given instead.
     */
    private final Context appContext;

    public AppModule(final Context appContext) {
        this.appContext = appContext;
    }

    public RxBleClient createRxBleClient() {
        return RxBleClient.create(appContext);
    }

    /**
     * The builder arrives with its base URL already set by createRetrofitBuilder. The Jackson
     * converter uses the configured mapper, so bodies pass through its custom deserializers.
     * Retrofit tries call adapter factories in the order they are added, so Rx return types match
     * the RxJava2 adapter before the coroutine one is tried.
     */
    public Retrofit buildRetrofit(final ObjectMapper mapper,
                                  final OkHttpClient client,
                                  final Retrofit.Builder builder) {

        return builder
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory.create())
                .client(client)
                .build();
    }

    public Retrofit.Builder createRetrofitBuilder() {
        // Retrofit's baseUrl rejects a URL whose path does not end in '/', so the resource value
        // must keep that form or this call throws.
        final String baseUrl = appContext.getString(R.string.api_base_url);

        return new Retrofit.Builder().baseUrl(baseUrl);
    }

    public OkHttpClient createOkHttpClient(final ApiClientBuilder clientBuilder) {
        return clientBuilder.buildClient();
    }

    /**
     * retrofit.create returns a proxy that implements the interface, so every service shares the
     * one Retrofit's base URL, OkHttp client and converters.
     */
    public FileDownloadService createFileDownloadService(final Retrofit retrofit) {
        return retrofit.create(FileDownloadService.class);
    }

    public ContentService createContentService(final Retrofit retrofit) {
        return retrofit.create(ContentService.class);
    }

    public FirmwareService createFirmwareService(final Retrofit retrofit) {
        return retrofit.create(FirmwareService.class);
    }

    public WorkoutService2 createSessionService(final Retrofit retrofit) {
        return retrofit.create(WorkoutService2.class);
    }

    public UserService createUserService(final Retrofit retrofit) {
        return retrofit.create(UserService.class);
    }

    public StravaService createStravaService(final Retrofit retrofit) {
        return retrofit.create(StravaService.class);
    }

    public AppVersionService createAppVersionService(final Retrofit retrofit) {
        return retrofit.create(AppVersionService.class);
    }

    public SubscriptionService createSubscriptionService(final Retrofit retrofit) {
        return retrofit.create(SubscriptionService.class);
    }

    public ApiMarker createApiMarker(final Retrofit retrofit) {
        return retrofit.create(ApiMarker.class);
    }

    public TrainingPlanService createTrainingPlanService(final Retrofit retrofit) {
        return retrofit.create(TrainingPlanService.class);
    }

    public ReferralRewardService createReferralRewardService(final Retrofit retrofit) {
        return retrofit.create(ReferralRewardService.class);
    }

    public RaceService createRaceService(final Retrofit retrofit) {
        return retrofit.create(RaceService.class);
    }

    public ReferralTrackingService createReferralTrackingService(final Retrofit retrofit) {
        return retrofit.create(ReferralTrackingService.class);
    }

    public Realm createRealm(final RealmConfiguration realmConfig) {
        // Same name as the encrypted config and Realm's default directory, getFilesDir, so this
        // check tells whether the file that realmConfig opens already exists.
        final File file = new File(appContext.getFilesDir(), "vi.realm.enc");

        // No encrypted database yet: open the plain one and write an encrypted copy of it.
        if (!file.exists()) {
            // Realm must be initialised before any configuration is built or any instance is
            // opened; this branch can run before createRealmConfiguration.
            Realm.init(appContext);
            // Uses schema version 81 and the same migration as the encrypted config. If no plain
            // file exists, getInstance creates an empty one, so a fresh install ends up with an
            // empty encrypted copy.
            final Realm realm = Realm.getInstance(new RealmConfiguration.Builder()
                .name("vi.realm")
                .schemaVersion(81L)
                .migration(new ViRealmMigration())
                .deleteRealmIfMigrationNeeded()
                .build());
            // The key comes from the same source as createRealmConfiguration's key, so the copy
            // opens only if both calls return the same bytes.
            realm.writeEncryptedCopyTo(file, EncryptionUtils.getKeyBytes());

            // The plain file is left in place; this caller gets the encrypted copy like every later one.
            realm.close();
        }

        // Opens whatever the caller's config names; only a config for vi.realm.enc with the
        // matching key reads the copy written above.
        return Realm.getInstance(realmConfig);
    }

    public RealmConfiguration createRealmConfiguration() {
        // Initialised here as well because this config may be built before createRealm runs.
        Realm.init(appContext);

        // Schema 81 must move in step with the plain config in createRealm. Without
        // deleteRealmIfMigrationNeeded, ViRealmMigration alone handles upgrades of this file.
        return new RealmConfiguration.Builder()
            .name("vi.realm.enc")
            .schemaVersion(81L)
            .encryptionKey(EncryptionUtils.getKeyBytes())
            .migration(new ViRealmMigration())
            .build();
    }

    public EventBus createEventBus() {
        return new EventBus();
    }

    /**
     * Wraps the bus passed in, which the graph supplies from createEventBus.
     */
    public SafeEventBus createSafeEventBus(final EventBus eventBus) {
        return new SafeEventBus(eventBus);
    }

    public ObjectMapper createObjectMapper() {
        // Configure Jackson Object Mapper for parsing JSON
        final SimpleModule module = new SimpleModule();
        module.addDeserializer(DistanceMilestone.class, new DistanceMilestoneDeserializer());
        // Jackson looks deserializers up by exact type, so primitive and boxed booleans each need
        // an entry.
        module.addDeserializer(boolean.class, new BooleanDeserializer());
        module.addDeserializer(Boolean.class, new BooleanDeserializer());
        // Replaces String handling for every String field of every response that this mapper
        // parses.
        module.addDeserializer(String.class, new RawValueDeserializer());

        // Nulls are left out of serialized request bodies. Unknown enum values become null,
        // unknown JSON fields are skipped, and property and enum names match regardless of case.
        return new ObjectMapper()
            .setSerializationInclusion(JsonInclude.Include.NON_NULL)
            .configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true)
            .configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_ENUMS)
            .registerModule(module);
    }

    public Random createRandom() {
        // Unseeded, so each call gives an independent sequence.
        return new Random();
    }

    /**
     * Returns only the builder; the caller sets its options and calls build.
     */
    public BillingClient.Builder billingClient(final Context context) {
        return BillingClient.newBuilder(context);
    }
}
