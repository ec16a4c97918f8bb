/*
 * Wires the fitness-goal screen's object graph from two inputs: a FitnessGoalModule built around
 * the activity and an app-wide AppComponent. The builder checks that both are present, the
 * constructor runs initialize once to set up providers, and inject then pulls the view model and
 * binding from those providers and writes them into the activity. Activity-scoped objects come
 * from the module through DoubleCheck providers, so each is created at most once per component.
 * App-wide objects are fetched from AppComponent on every call, and most getters turn a null
 * answer into a NullPointerException.
 */
package com.torlelia.android.vi.profile.account.goal;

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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.fragment.app.FragmentManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.eventbus.EventBus;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppSettings;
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
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.binding.AccountFitnessGoalActivityBinding;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.feedback.FeedbackEmailer;
import com.torlelia.android.vi.home.filter.WorkoutFilters;
import com.torlelia.android.vi.models.data.converters.TrainingPlanConverter;
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter;
import com.torlelia.android.vi.notification.StatusChannel;
import com.torlelia.android.vi.profile.account.goal.FitnessGoalActivity.FitnessGoalModule;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.prompts.ConfigFilesUpdater;
import com.torlelia.android.vi.prompts.PromptFileUpdater;
import com.torlelia.android.vi.results.factory.ResultFactoryProvider;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.strava.StravaManager;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.util.UserHelperFactory;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import io.realm.Realm;
import javax.inject.Provider;

/**
 * Implements FitnessGoalComponent; besides inject, every public getter here overrides an interface
 * method and is backed either by a module provider or by AppComponent.
 */
public final class DaggerFitnessGoalComponent implements FitnessGoalActivity.FitnessGoalComponent {
  /**
   * The providers below are assigned only in initialize. They are null between field
   * initialization and that call, which the constructor makes right away.
   */
  private Provider<Context> contextProvider;

  private Provider<Activity> activityProvider;

  private Provider<LayoutInflater> layoutInflaterProvider;

  private Provider<AppCompatActivity> appCompatActivityProvider;

  private Provider<FragmentManager> fragmentManagerProvider;

  /**
   * Plain provider with no memoizing: every get() asks the AppComponent for a Realm again.
   */
  private Provider<Realm> realmProvider;

  private Provider<AnalyticsManager> analyticsProvider;

  /**
   * Memoized: the first get() builds the view model, and later calls return that same object for
   * this component's lifetime.
   */
  private Provider<FitnessGoalViewModel> presenterProvider;

  private Provider<AccountFitnessGoalActivityBinding> bindingProvider;

  /**
   * Source for every app-wide getter below, which read it directly rather than through a provider.
   */
  private final AppComponent appModule;

  /**
   * Private, so instances come only through Builder.build, which guarantees that both arguments
   * are non-null.
   */
  private DaggerFitnessGoalComponent(FitnessGoalModule fitnessGoalModuleParam, AppComponent appModuleBuilderParam) {
    appModule = appModuleBuilderParam;
    initialize(fitnessGoalModuleParam, appModuleBuilderParam);
  }

  /**
   * Starts a fresh builder; each build() creates a separate component with its own memoized
   * instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: realmProvider and analyticsProvider must be assigned before presenterProvider,
   * and layoutInflaterProvider before bindingProvider, because the factories capture the provider
   * references when they are created. Swapping the order would capture null and fail with a
   * NullPointerException on the first get().
   */
  private void initialize(final FitnessGoalModule fitnessGoalModuleParam, final AppComponent appModuleBuilderParam) {
    // DoubleCheck.provider makes each module-backed provider return one shared instance after its
    // first get(). It uses double-checked locking, so concurrent first calls still see a single
    // value.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(fitnessGoalModuleParam));
    this.appCompatActivityProvider = DoubleCheck.provider(AppCompatActivityFactory.create(fitnessGoalModuleParam));
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(fitnessGoalModuleParam));
    this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(fitnessGoalModuleParam));
    this.fragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(fitnessGoalModuleParam));
    // Not wrapped in DoubleCheck; the presenter that consumes these two providers is, so in
    // practice each is read once per component.
    this.realmProvider = new RealmProvider(appModuleBuilderParam);
    this.analyticsProvider = new AnalyticsConfigProvider(appModuleBuilderParam);
    // The UserHelper and ResultFactory providers come from static factory methods rather than from
    // the module or AppComponent. The outer DoubleCheck means only one FitnessGoalViewModel exists
    // per component.
    this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(realmProvider, analyticsProvider, UserHelperFactory.getInstance(), ResultFactoryProvider.create()));
    // The binding factory receives the memoized inflater, so the binding and getLayoutInflater
    // share one LayoutInflater.
    this.bindingProvider = DoubleCheck.provider(BindingFactory.create(fitnessGoalModuleParam, layoutInflaterProvider));
  }

  @Override
  public AppCompatActivity getActivity() {
    // Returns the same AppCompatActivity on every call, taken from the module the component was
    // built with.
    return appCompatActivityProvider.get();
  }

  @Override
  public LayoutInflater getLayoutInflater() {
    // Returns the same memoized inflater that the binding was inflated with.
    return layoutInflaterProvider.get();
  }

  @Override
  public AppSettings getSessionStore() {
    // This and the following app-wide getters each call AppComponent afresh, with no caching here.
    // Preconditions.checkNotNull throws a NullPointerException with the given message when
    // AppComponent returns null.
    return Preconditions.checkNotNull(appModule.getSessionStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViConfig getFilterStore() {
    return Preconditions.checkNotNull(appModule.getFilterStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationWatcher getTrainingCoordinator() {
    return Preconditions.checkNotNull(appModule.getTrainingCoordinator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatusChannel getRouter() {
    return Preconditions.checkNotNull(appModule.getRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViAppController getDeviceBridge() {
    return Preconditions.checkNotNull(appModule.getDeviceBridge(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OtaController getDeviceScanner() {
    return Preconditions.checkNotNull(appModule.getDeviceScanner(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProximityHandler getDeviceMonitor() {
    return Preconditions.checkNotNull(appModule.getDeviceMonitor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceConfigFeature getDeviceSession() {
    return Preconditions.checkNotNull(appModule.getDeviceSession(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DialogManager2 getDeviceWorker() {
    return Preconditions.checkNotNull(appModule.getDeviceWorker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptQueue getDeviceConnector() {
    return Preconditions.checkNotNull(appModule.getDeviceConnector(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BleDeviceManager getDeviceManager() {
    return Preconditions.checkNotNull(appModule.getDeviceManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VerbosityManager getTrainingRepository() {
    return Preconditions.checkNotNull(appModule.getTrainingRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioFocusManager getConfigRepository() {
    return Preconditions.checkNotNull(appModule.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ApiClient getApiClient() {
    return Preconditions.checkNotNull(appModule.getApiClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StravaManager getCacheStore() {
    return Preconditions.checkNotNull(appModule.getCacheStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutController getTrainingStore() {
    return Preconditions.checkNotNull(appModule.getTrainingStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContextVisibilityTracker getDeviceFacade() {
    return Preconditions.checkNotNull(appModule.getDeviceFacade(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutCardConverter getWorkoutCardConverter() {
    return Preconditions.checkNotNull(appModule.getWorkoutCardConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TrainingPlanConverter getTrainingPlanConverter() {
    return Preconditions.checkNotNull(appModule.getTrainingPlanConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UnitFormatter getUnitsProvider() {
    return Preconditions.checkNotNull(appModule.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackEmailer getNotificationStore() {
    return Preconditions.checkNotNull(appModule.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppPreferences getSettingsProvider() {
    return Preconditions.checkNotNull(appModule.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContentResolver getContentResolver() {
    return Preconditions.checkNotNull(appModule.getContentResolver(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocalBroadcastManager getLocalBroadcastManager() {
    return Preconditions.checkNotNull(appModule.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AssetManager getAssetManager() {
    return Preconditions.checkNotNull(appModule.getAssetManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioManager getAudioManager() {
    return Preconditions.checkNotNull(appModule.getAudioManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationManager getLocationManager() {
    return Preconditions.checkNotNull(appModule.getLocationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConnectivityManager getConnectivityManager() {
    return Preconditions.checkNotNull(appModule.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PowerManager getPowerManager() {
    return Preconditions.checkNotNull(appModule.getPowerManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NotificationManagerCompat getNotificationManager() {
    return Preconditions.checkNotNull(appModule.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Handler getHandler() {
    return Preconditions.checkNotNull(appModule.getHandler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PackageManager getPackageManager() {
    return Preconditions.checkNotNull(appModule.getPackageManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InputMethodManager getInputMethodManager() {
    return Preconditions.checkNotNull(appModule.getInputMethodManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    // Unlike the other app-wide getters, this one returns AppComponent's value unchecked, so a
    // null adapter reaches the caller as null.
    return appModule.getBluetoothAdapter();
  }

  @Override
  public AnalyticsManager getBaseConfig() {
    // Returns the same source that AnalyticsConfigProvider supplies to the view model, read again
    // on each call.
    return Preconditions.checkNotNull(appModule.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Analytics getAnalytics() {
    return Preconditions.checkNotNull(appModule.getAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OnboardingManager getSetupState() {
    return Preconditions.checkNotNull(appModule.getSetupState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NameManager getSetupHelper() {
    return Preconditions.checkNotNull(appModule.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SubscriptionManager getUserState() {
    return Preconditions.checkNotNull(appModule.getUserState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public EventBus getThreadGate() {
    return Preconditions.checkNotNull(appModule.getThreadGate(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxBleClient getBleClient() {
    return Preconditions.checkNotNull(appModule.getBleClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ObjectMapper getObjectMapper() {
    return Preconditions.checkNotNull(appModule.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Realm getRealm() {
    // Reads the same source as RealmProvider. Neither caches, so whether callers share one Realm
    // depends on AppComponent.
    return Preconditions.checkNotNull(appModule.getRealm(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConfigFilesUpdater getConfigFilesUpdater() {
    return Preconditions.checkNotNull(appModule.getConfigFilesUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptFileUpdater getPromptFileUpdater() {
    return Preconditions.checkNotNull(appModule.getPromptFileUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InRunMusicUseCase getInRunController() {
    return Preconditions.checkNotNull(appModule.getInRunController(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutFilters getHomeFilter() {
    return Preconditions.checkNotNull(appModule.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SignOutManager getSettingsDelegate() {
    return Preconditions.checkNotNull(appModule.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Fills the activity's presenter and binding fields; the instance returned by the helper is
   * ignored.
   */
  @Override
  public void inject(FitnessGoalActivity activity) {
    injectFitnessGoalActivity(activity);
  }

  private FitnessGoalActivity injectFitnessGoalActivity(FitnessGoalActivity instance) {
    // The presenter is set before the binding. Both come from memoized providers, so a second
    // inject on this component writes the same two objects again rather than new ones.
    FitnessGoalInjector.injectPresenter(instance, presenterProvider.get());
    FitnessGoalInjector.injectBinding(instance, bindingProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. Each setter rejects null immediately, and build() rejects
   * any input that was never set.
   */
  public static final class Builder {
    private FitnessGoalModule activityModule;

    private AppComponent appModuleBuilderField;

    private Builder() {
    }

    public Builder activityModule(FitnessGoalModule activityModule) {
      // checkNotNull throws NullPointerException right here, so a null module is caught at the
      // call site rather than in build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Calling a setter twice keeps the last value.
     */
    public Builder appModule(AppComponent appModule) {
      this.appModuleBuilderField = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Example: builder().activityModule(m).build() without appModule passes the first check and
     * then throws IllegalStateException naming AppComponent at the second.
     */
    public FitnessGoalActivity.FitnessGoalComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, FitnessGoalModule.class);
      Preconditions.checkBuilderRequirement(appModuleBuilderField, AppComponent.class);
      // Both fields are non-null at this point, so the constructor's initialize never sees a null
      // argument.
      return new DaggerFitnessGoalComponent(activityModule, appModuleBuilderField);
    }
  }

  /**
   * Forwards each get() to AppComponent.getRealm with the same null check as getRealm(); results
   * are not cached here.
   */
  private static class RealmProvider implements Provider<Realm> {
    private final AppComponent appModule;

    RealmProvider(AppComponent appModule) {
      this.appModule = appModule;
    }

    @Override
    public Realm get() {
      // Throws NullPointerException if AppComponent yields no Realm, which surfaces when the
      // presenter is first built during inject.
      return Preconditions.checkNotNull(appModule.getRealm(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies AnalyticsManager by calling AppComponent.getBaseConfig on each get(), the same value
   * that getBaseConfig() returns; it feeds the presenter's second constructor argument.
   */
  private static class AnalyticsConfigProvider implements Provider<AnalyticsManager> {
    private final AppComponent appModule;

    AnalyticsConfigProvider(AppComponent appModule) {
      this.appModule = appModule;
    }

    @Override
    public AnalyticsManager get() {
      // A null here fails the first presenterProvider.get(), so inject throws before assigning
      // either field.
      return Preconditions.checkNotNull(appModule.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
