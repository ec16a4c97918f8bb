/*
 * Builds and holds the object graph for the personal details screen from an activity module and
 * the app-wide AppComponent. The Builder requires both. The constructor keeps the AppComponent,
 * and initialize wires the providers. inject then pulls a view model and an inflated binding and
 * writes them into the activity. Module-backed objects, the view model and the binding are
 * memoized with DoubleCheck, so each is made once per component. The remaining accessors forward
 * to the AppComponent on every call.
 */
package com.torlelia.android.vi.setup.details;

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

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.eventbus.EventBus;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.binding.PersonalDetailsBinding;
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
import com.torlelia.android.vi.feedback.FeedbackEmailer;
import com.torlelia.android.vi.home.filter.WorkoutFilters;
import com.torlelia.android.vi.models.data.converters.TrainingPlanConverter;
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter;
import com.torlelia.android.vi.notification.StatusChannel;
import com.torlelia.android.vi.prompts.ConfigFilesUpdater;
import com.torlelia.android.vi.prompts.PromptFileUpdater;
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.strava.StravaManager;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.util.UserHelperFactory;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class DaggerPersonalDetailsComponent implements PersonalDetailsActivity.PersonalDetailsComponent {
  /**
   * Memoized activity from the module; in this class only the view model factory reads it.
   */
  private Provider<Activity> activityProvider;

  /**
   * Memoized, so getActivity returns the same instance on every call.
   */
  private Provider<androidx.appcompat.app.AppCompatActivity> appCompatActivityProvider;

  private Provider<Context> contextProvider;

  /**
   * Memoized, so the inflater that getLayoutInflater hands out is the one the binding is inflated
   * with.
   */
  private Provider<LayoutInflater> layoutInflaterProvider;

  private Provider<FragmentManager> fragmentManagerProvider;

  /**
   * This field and the next four are unscoped adapters that ask appComponent again on each get.
   * Only the memoized view model reads them, so each is read once per component.
   */
  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<UnitFormatter> unitFormatterProvider;

  private Provider<OnboardingManager> onboardingManagerProvider;

  private Provider<Realm> realmProvider;

  private Provider<NameManager> nameManagerProvider;

  private Provider<PersonalDetailsViewModel> viewModelProvider;

  /**
   * Memoized, so the layout is inflated once per component however many times inject runs.
   */
  private Provider<PersonalDetailsBinding> bindingProvider;

  /**
   * Parent component that the accessors from getSessionStore onward read from.
   */
  private final AppComponent appComponent;

  /**
   * appComponent is stored before initialize runs; initialize itself works only from its
   * parameters.
   */
  private DaggerPersonalDetailsComponent(PersonalDetailsActivity.ActivityModule activityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(activityModuleParam, appComponentParam);

  }

  /**
   * Both activityModule and appComponent must be set on the returned builder before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters. The view model and binding factories capture the provider fields as
   * they stand at the call, so every provider they take must be assigned above them. Otherwise
   * they would hold null and fail on their first get.
   */
  private void initialize(final PersonalDetailsActivity.ActivityModule activityModuleParam,
      final AppComponent appComponentParam) {
    // DoubleCheck.provider calls the wrapped factory on the first get only and returns that same
    // object afterwards. It locks, so concurrent first calls still share one instance.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
    this.appCompatActivityProvider = DoubleCheck.provider(AppCompatActivityFactory.create(activityModuleParam));
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(activityModuleParam));
    this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(activityModuleParam));
    this.fragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(activityModuleParam));
    // Not wrapped, so each get calls appComponent.getBaseConfig again.
    this.analyticsManagerProvider = new AnalyticsManagerProvider(appComponentParam);
    this.unitFormatterProvider = new ApplicationPreferencesProvider(appComponentParam);
    this.onboardingManagerProvider = new ActivityContextProvider(appComponentParam);
    this.realmProvider = new AppDatabaseProvider(appComponentParam);
    // Assigned last among the unscoped adapters; the view model factory below takes it as its
    // final argument.
    this.nameManagerProvider = new SetupViewModelProvider(appComponentParam);
    // The arguments are positional and must match PersonalDetailsViewModelFactory.create. The
    // fifth comes from UserHelperFactory.getInstance() and is not kept in a field. Memoized, so two
    // inject calls on this component get the same view model.
    this.viewModelProvider = DoubleCheck.provider(PersonalDetailsViewModelFactory.create(activityProvider, analyticsManagerProvider, unitFormatterProvider, onboardingManagerProvider, UserHelperFactory.getInstance(), realmProvider, nameManagerProvider));
    // The binding comes from the module's inflateBinding through ActivityBindingFactory, using the
    // memoized inflater.
    this.bindingProvider = DoubleCheck.provider(ActivityBindingFactory.create(activityModuleParam, layoutInflaterProvider));
  }

  /**
   * getActivity and getLayoutInflater are the only accessors served from this component's own
   * providers rather than from appComponent.
   */
  @Override
  public androidx.appcompat.app.AppCompatActivity getActivity() {
    return appCompatActivityProvider.get();
  }

  @Override
  public LayoutInflater getLayoutInflater() {
    return layoutInflaterProvider.get();
  }

  /**
   * Each accessor from here to getSettingsDelegate forwards to the AppComponent method of the same
   * name. It throws NullPointerException with the message shown if that method returns null;
   * getBluetoothAdapter is the only one without that check. None caches, so every call reaches the
   * app component again.
   */
  @Override
  public AppSettings getSessionStore() {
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

  /**
   * Reads the same AppComponent method that unitFormatterProvider uses for the view model.
   */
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

  /**
   * There is no null check, so a null adapter from the app component is passed straight to the
   * caller.
   */
  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    return appComponent.getBluetoothAdapter();
  }

  /**
   * Reads the same AppComponent method that analyticsManagerProvider uses.
   */
  @Override
  public AnalyticsManager getBaseConfig() {
    return Preconditions.checkNotNull(appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Analytics getAnalytics() {
    return Preconditions.checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Reads the same AppComponent method that onboardingManagerProvider uses.
   */
  @Override
  public OnboardingManager getSetupState() {
    return Preconditions.checkNotNull(appComponent.getSetupState(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Reads the same AppComponent method that nameManagerProvider uses.
   */
  @Override
  public NameManager getSetupHelper() {
    return Preconditions.checkNotNull(appComponent.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SubscriptionManager getUserState() {
    return Preconditions.checkNotNull(appComponent.getUserState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public EventBus getThreadGate() {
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

  /**
   * Reads the same AppComponent method that realmProvider uses.
   */
  @Override
  public Realm getRealm() {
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

  /**
   * Fills the activity's view model and binding fields through PersonalDetailsInjector. This must
   * run before the activity's createPresenter or createBinding read those fields, which are null
   * until then.
   */
  @Override
  public void inject(PersonalDetailsActivity target) {
    injectMembers(target);
  }

  /**
   * The first viewModelProvider.get builds the view model and, through it, reads the five
   * app-level adapters once. The first bindingProvider.get inflates the layout.
   */
  private PersonalDetailsActivity injectMembers(PersonalDetailsActivity instance) {
    // The view model is set before the binding. Neither depends on the other in this class, so the
    // order only decides which is built first on the first inject.
    PersonalDetailsInjector.setViewModel(instance, viewModelProvider.get());
    PersonalDetailsInjector.setBinding(instance, bindingProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. A later call to the same setter replaces the earlier value.
   */
  public static final class Builder {
    private PersonalDetailsActivity.ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(PersonalDetailsActivity.ActivityModule activityModule) {
      // A null argument throws NullPointerException here at the setter, not later at build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PersonalDetailsActivity.PersonalDetailsComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class of any input that
      // was never set.
      Preconditions.checkBuilderRequirement(activityModule, PersonalDetailsActivity.ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build makes a new component with its own memoized providers, so two builds share none
      // of the objects those providers create.
      return new DaggerPersonalDetailsComponent(activityModule, appComponent);
    }
  }

  /**
   * This adapter and the four below each read one AppComponent method on every get, without
   * caching, and throw NullPointerException on a null result. This one returns the NameManager
   * from getSetupHelper and feeds nameManagerProvider.
   */
  private static class SetupViewModelProvider implements Provider<NameManager> {
    private final AppComponent appComponent;

    SetupViewModelProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NameManager get() {
      return Preconditions.checkNotNull(appComponent.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the Realm from getRealm; feeds realmProvider.
   */
  private static class AppDatabaseProvider implements Provider<Realm> {
    private final AppComponent appComponent;

    AppDatabaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Realm get() {
      return Preconditions.checkNotNull(appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the OnboardingManager from getSetupState; feeds onboardingManagerProvider.
   */
  private static class ActivityContextProvider implements Provider<OnboardingManager> {
    private final AppComponent appComponent;

    ActivityContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OnboardingManager get() {
      return Preconditions.checkNotNull(appComponent.getSetupState(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the UnitFormatter from getUnitsProvider; feeds unitFormatterProvider.
   */
  private static class ApplicationPreferencesProvider implements Provider<UnitFormatter> {
    private final AppComponent appComponent;

    ApplicationPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UnitFormatter get() {
      return Preconditions.checkNotNull(appComponent.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the AnalyticsManager from getBaseConfig; feeds analyticsManagerProvider.
   */
  private static class AnalyticsManagerProvider implements Provider<AnalyticsManager> {
    private final AppComponent appComponent;

    AnalyticsManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsManager get() {
      return Preconditions.checkNotNull(appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
