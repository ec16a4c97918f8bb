/*
 * Implements ChatBotComponent by combining two sources: activity-level objects created from a
 * ChatBotModule, and application-wide objects forwarded from an AppComponent. Builder collects
 * both, the constructor stores the AppComponent and calls initialize to wire the providers, and
 * inject then fills the activity's fields through ChatBotActivityMembersInjector. Module-based
 * providers are wrapped in DoubleCheck, so each yields one instance per component, while the two
 * AppComponent-backed providers and all forwarding getters call AppComponent on every request.
 * Every forwarding getter except getBluetoothAdapter turns a null from AppComponent into
 * NullPointerException.
 */
package com.torlelia.android.vi.home.workout.plan;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.binding.ChatBotActivityBinding;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.common.inject.ActivityFactory;
import com.torlelia.android.vi.common.inject.AppCompatActivityFactory;
import com.torlelia.android.vi.common.inject.ContextFactory;
import com.torlelia.android.vi.common.inject.FragmentManagerFactory;
import com.torlelia.android.vi.common.inject.LayoutInflaterFactory;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.ContextVisibilityTracker;
import com.torlelia.android.vi.device.sensor.DeviceConfigFeature;
import com.torlelia.android.vi.device.sensor.OtaController;
import com.torlelia.android.vi.device.sensor.ProximityHandler;
import com.torlelia.android.vi.device.sensor.ViAppController;
import com.torlelia.android.vi.feedback.FeedbackEmailer;
import com.torlelia.android.vi.home.filter.WorkoutFilters;
import com.torlelia.android.vi.models.data.converters.TrainingPlanConverter;
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.notification.StatusChannel;
import com.torlelia.android.vi.strava.StravaManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.prompts.ConfigFilesUpdater;
import com.torlelia.android.vi.prompts.PromptFileUpdater;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.widget.ProgressController;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import io.realm.Realm;

import javax.inject.Provider;

public final class DaggerChatBotComponent implements ChatBotActivity.ChatBotComponent {
  /**
   * Read by the forwarding getters; initialize receives the same object as a parameter for the two
   * provider adapters.
   */
  private final AppComponent appComponent;

  private Provider<Activity> activityProvider;

  private Provider<AppCompatActivity> appCompatActivityProvider;

  private Provider<Context> contextProvider;

  /**
   * Shared by getLayoutInflater and the binding factory, so the binding is inflated with the same
   * inflater instance that the component hands out.
   */
  private Provider<LayoutInflater> layoutInflaterProvider;

  private Provider<FragmentManager> fragmentManagerProvider;

  /**
   * Memoized, so inject sets the same binding object every time it is called on this component.
   */
  private Provider<ChatBotActivityBinding> chatBotActivityBindingProvider;

  private Provider<PlanStage> planStageProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  /**
   * Memoized, so repeated injections through one component share a single ChatBotViewModel.
   */
  private Provider<ChatBotViewModel> chatBotPresenterProvider;

  /**
   * Not memoized: each get calls AppComponent.getRealm, and the activity receives this provider
   * rather than a Realm.
   */
  private Provider<Realm> realmProvider;

  /**
   * Private, so construction goes through Builder, which has already checked that both arguments
   * are non-null.
   */
  private DaggerChatBotComponent(ChatBotActivity.ChatBotModule chatBotModuleParam, AppComponent appComponent) {
    this.appComponent = appComponent;

    // Runs after the appComponent field is set, though initialize takes the component as a
    // parameter and does not read the field.
    initialize(chatBotModuleParam, appComponent);
  }

  /**
   * Callers chain chatBotModule and appComponent, then call build to get a wired component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. layoutInflaterProvider must be assigned before the binding factory is
   * created from it, and planStageProvider and appPreferencesProvider before the presenter
   * factory, because each create call captures the current field value. A provider captured while
   * still null would throw NullPointerException on the first get, not at wiring time.
   */
  private void initialize(final ChatBotActivity.ChatBotModule chatBotModuleParam,
      final AppComponent appComponentParam) {
    // DoubleCheck.provider caches the first value returned by the wrapped factory, so each
    // module-provided object is created once per component and later calls return that same
    // instance.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(chatBotModuleParam));
    this.appCompatActivityProvider = DoubleCheck.provider(AppCompatActivityFactory.create(chatBotModuleParam));
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(chatBotModuleParam));
    this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(chatBotModuleParam));
    this.fragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(chatBotModuleParam));
    // The binding factory receives the memoized inflater provider, so the inflater is created
    // before the binding and at most once.
    this.chatBotActivityBindingProvider = DoubleCheck.provider(ChatBotViewFactory.create(chatBotModuleParam, layoutInflaterProvider));
    this.planStageProvider = DoubleCheck.provider(ChatBotNavigatorFactory.create(chatBotModuleParam));
    // A plain adapter without DoubleCheck, so any caching is left to AppComponent.
    this.appPreferencesProvider = new DataProvider(appComponentParam);
    // Both inputs are resolved only when the view model is first created. The preferences provider
    // is not memoized, but it is read once here because DoubleCheck caches the resulting view
    // model.
    this.chatBotPresenterProvider = DoubleCheck.provider(ChatBotPresenterFactory.create(planStageProvider, appPreferencesProvider));
    // The Realm provider is held but not resolved; the first getRealm call happens when the
    // activity calls get on it.
    this.realmProvider = new Provider_Realm(appComponentParam);
  }

  @Override
  public AppCompatActivity getActivity() {
    // Served from the memoized module-backed provider rather than from AppComponent.
    return appCompatActivityProvider.get();
  }

  @Override
  public LayoutInflater getLayoutInflater() {
    // The same memoized inflater instance that the binding was inflated with.
    return layoutInflaterProvider.get();
  }

  @Override
  public AppSettings getSessionStore() {
    // From here on, forwarding getters call AppComponent on every request and wrap the result in
    // checkNotNull, which turns a null into NullPointerException with a fixed message; nothing is
    // cached in this class.
    return Preconditions.checkNotNull(appComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViConfig getFilterStore() {
    return Preconditions.checkNotNull(appComponent.getFilterStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationWatcher getTrainingCoordinator() {
    return Preconditions.checkNotNull(appComponent.getTrainingCoordinator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatusChannel getRouter() {
    return Preconditions.checkNotNull(appComponent.getRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViAppController getDeviceBridge() {
    return Preconditions.checkNotNull(appComponent.getDeviceBridge(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OtaController getDeviceScanner() {
    return Preconditions.checkNotNull(appComponent.getDeviceScanner(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProximityHandler getDeviceMonitor() {
    return Preconditions.checkNotNull(appComponent.getDeviceMonitor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceConfigFeature getDeviceSession() {
    return Preconditions.checkNotNull(appComponent.getDeviceSession(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DialogManager2 getDeviceWorker() {
    return Preconditions.checkNotNull(appComponent.getDeviceWorker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptQueue getDeviceConnector() {
    return Preconditions.checkNotNull(appComponent.getDeviceConnector(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BleDeviceManager getDeviceManager() {
    return Preconditions.checkNotNull(appComponent.getDeviceManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VerbosityManager getTrainingRepository() {
    return Preconditions.checkNotNull(appComponent.getTrainingRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioFocusManager getConfigRepository() {
    return Preconditions.checkNotNull(appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ApiClient getApiClient() {
    return Preconditions.checkNotNull(appComponent.getApiClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StravaManager getCacheStore() {
    return Preconditions.checkNotNull(appComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutController getTrainingStore() {
    return Preconditions.checkNotNull(appComponent.getTrainingStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContextVisibilityTracker getDeviceFacade() {
    return Preconditions.checkNotNull(appComponent.getDeviceFacade(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutCardConverter getWorkoutCardConverter() {
    return Preconditions.checkNotNull(appComponent.getWorkoutCardConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TrainingPlanConverter getTrainingPlanConverter() {
    return Preconditions.checkNotNull(appComponent.getTrainingPlanConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UnitFormatter getUnitsProvider() {
    return Preconditions.checkNotNull(appComponent.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackEmailer getNotificationStore() {
    return Preconditions.checkNotNull(appComponent.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppPreferences getSettingsProvider() {
    // Same source as appPreferencesProvider, which feeds the view model; both call
    // getSettingsProvider.
    return Preconditions.checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContentResolver getContentResolver() {
    return Preconditions.checkNotNull(appComponent.getContentResolver(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager() {
    return Preconditions.checkNotNull(appComponent.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AssetManager getAssetManager() {
    return Preconditions.checkNotNull(appComponent.getAssetManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioManager getAudioManager() {
    return Preconditions.checkNotNull(appComponent.getAudioManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationManager getLocationManager() {
    return Preconditions.checkNotNull(appComponent.getLocationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConnectivityManager getConnectivityManager() {
    return Preconditions.checkNotNull(appComponent.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PowerManager getPowerManager() {
    return Preconditions.checkNotNull(appComponent.getPowerManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NotificationManagerCompat getNotificationManager() {
    return Preconditions.checkNotNull(appComponent.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Handler getHandler() {
    return Preconditions.checkNotNull(appComponent.getHandler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PackageManager getPackageManager() {
    return Preconditions.checkNotNull(appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InputMethodManager getInputMethodManager() {
    return Preconditions.checkNotNull(appComponent.getInputMethodManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    // The only forwarding getter without checkNotNull, so a null from AppComponent reaches the
    // caller unchanged.
    return appComponent.getBluetoothAdapter();
  }

  @Override
  public AnalyticsManager getBaseConfig() {
    return Preconditions.checkNotNull(appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Analytics getAnalytics() {
    return Preconditions.checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OnboardingManager getSetupState() {
    return Preconditions.checkNotNull(appComponent.getSetupState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NameManager getSetupHelper() {
    return Preconditions.checkNotNull(appComponent.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SubscriptionManager getUserState() {
    return Preconditions.checkNotNull(appComponent.getUserState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public com.google.common.eventbus.EventBus getThreadGate() {
    return Preconditions.checkNotNull(appComponent.getThreadGate(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxBleClient getBleClient() {
    return Preconditions.checkNotNull(appComponent.getBleClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ObjectMapper getObjectMapper() {
    return Preconditions.checkNotNull(appComponent.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Realm getRealm() {
    // Returns a Realm directly, whereas the activity is injected with realmProvider, which makes
    // the same getRealm call on each get.
    return Preconditions.checkNotNull(appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConfigFilesUpdater getConfigFilesUpdater() {
    return Preconditions.checkNotNull(appComponent.getConfigFilesUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptFileUpdater getPromptFileUpdater() {
    return Preconditions.checkNotNull(appComponent.getPromptFileUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InRunMusicUseCase getInRunController() {
    return Preconditions.checkNotNull(appComponent.getInRunController(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutFilters getHomeFilter() {
    return Preconditions.checkNotNull(appComponent.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SignOutManager getSettingsDelegate() {
    return Preconditions.checkNotNull(appComponent.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(ChatBotActivity activity) {
    // Delegates to the private method and drops its return value; each call overwrites all five
    // injected fields.
    injectChatBotActivity(activity);
  }

  private ChatBotActivity injectChatBotActivity(ChatBotActivity instance) {
    // The binding and view model come from DoubleCheck providers, so repeated inject calls on this
    // component reuse the same two objects.
    ChatBotActivityMembersInjector.injectView(instance, chatBotActivityBindingProvider.get());
    ChatBotActivityMembersInjector.injectPresenter(instance, chatBotPresenterProvider.get());
    // ProgressController and UserHelper are created new on every injection, with no shared
    // instance.
    ChatBotActivityMembersInjector.injectWebViewHelper(instance, new ProgressController());
    ChatBotActivityMembersInjector.injectUserHelper(instance, new UserHelper());
    // Passes the provider itself, so the activity obtains a Realm only when it asks for one.
    ChatBotActivityMembersInjector.injectRealmProvider(instance, realmProvider);
    // The returned instance is the same object that was passed in; inject discards it.
    return instance;
  }

  /**
   * Both setters must be called before build, and each one rejects null immediately.
   */
  public static final class Builder {
    /**
     * Null until chatBotModule is called; build checks it.
     */
    private ChatBotActivity.ChatBotModule chatBotModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder chatBotModule(ChatBotActivity.ChatBotModule chatBotModule) {
      // Rejecting null here reports a missing module at the call that passes it in, rather than
      // later in build.
      this.chatBotModule = Preconditions.checkNotNull(chatBotModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the class whose setter was never
     * called. For example, calling only appComponent(...) and then build fails on ChatBotModule.
     */
    public ChatBotActivity.ChatBotComponent build() {
      Preconditions.checkBuilderRequirement(chatBotModule, ChatBotActivity.ChatBotModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerChatBotComponent(chatBotModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.getRealm to a Provider. Each get makes a new call and rejects null, with
   * nothing cached.
   */
  private static class Provider_Realm implements Provider<Realm> {
    private final AppComponent appComponent;

    Provider_Realm(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Realm get() {
      return Preconditions.checkNotNull(appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts AppComponent.getSettingsProvider to Provider<AppPreferences> for the presenter factory.
   * Every get calls through again and rejects null.
   */
  private static class DataProvider implements Provider<AppPreferences> {
    private final AppComponent appComponent;

    DataProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
