/*
 * Wires the dependencies that InRunActivity needs. A Builder takes an InRunActivity.InRunModule
 * and an AppComponent, and the private constructor stores the AppComponent and runs initialize,
 * which builds a graph of Provider objects. Objects that come from the module, such as the
 * activity, context, inflater and both bindings, are wrapped in DoubleCheck, so each is made once
 * per component. App-level objects are reached through small nested Provider classes that call the
 * matching AppComponent getter on every get(). The interface getters forward straight to the
 * AppComponent, and inject fills an activity with a new InRunViewModel plus the shared binding and
 * MultiStatViewModel.
 */
package com.torlelia.android.vi.training.inrun;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.binding.InRunActivityBinding;
import com.torlelia.android.vi.binding.InRunTestDialogBinding;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.common.inject.ActivityFactory;
import com.torlelia.android.vi.common.inject.AppCompatActivityFactory;
import com.torlelia.android.vi.common.inject.ContextFactory;
import com.torlelia.android.vi.common.inject.FragmentManagerFactory;
import com.torlelia.android.vi.common.inject.LayoutInflaterFactory;
import com.torlelia.android.vi.common.inject.LifecycleOwnerFactory;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.ContextVisibilityTracker;
import com.torlelia.android.vi.device.sensor.DeviceConfigFeature;
import com.torlelia.android.vi.device.sensor.OtaController;
import com.torlelia.android.vi.device.sensor.ProximityHandler;
import com.torlelia.android.vi.device.sensor.ViAppController;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.feedback.FeedbackEmailer;
import com.torlelia.android.vi.home.FilterSectionFactory;
import com.torlelia.android.vi.home.HomeNavigator;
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
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.training.tracking.RealTrainingDataSourceProvider;
import com.torlelia.android.vi.training.inrun.dialog.InRunDialogAutoFactory;
import com.torlelia.android.vi.training.inrun.dialog.InRunPresenter;
import com.torlelia.android.vi.training.inrun.dialog.InRunPresenter_Factory;
import com.torlelia.android.vi.training.inrun.multistat.InRunStatsGroupFactory;
import com.torlelia.android.vi.training.inrun.multistat.InRunStatsProvider;
import com.torlelia.android.vi.training.inrun.multistat.MultiStatEntryFactory;
import com.torlelia.android.vi.training.inrun.multistat.MultiStatServiceFactory;
import com.torlelia.android.vi.training.inrun.multistat.MultiStatViewModel;
import com.torlelia.android.vi.training.inrun.multistat.MultiStatViewModelFactory;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.util.HandlerFactory;
import com.torlelia.android.vi.util.UserConfigHelper;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.util.UserHelperFactory;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import io.realm.Realm;

import javax.inject.Provider;

/** Component that supplies {@link InRunActivity}'s dependencies. */
public final class InRunComponentImpl implements InRunActivity.InRunComponent {
  /**
   * Memoized, so FilterSectionFactory's result is made once per component and every view model
   * built by createViewModel receives the same HomeNavigator.
   */
  private Provider<HomeNavigator> navigatorProvider;

  /**
   * The interface getters and createViewModel read app-wide objects through this field; initialize
   * only hands it on to the nested Provider classes.
   */
  private final AppComponent appComponent;

  /**
   * Not memoized here: each get() goes back to the app component through TrainingStateProvider, so
   * the result is whatever getTrainingStore returns at that moment.
   */
  private Provider<WorkoutController> trainingProvider;

  private Provider<androidx.appcompat.app.AppCompatActivity> appCompatActivityProvider;

  private Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;

  private Provider<Bundle> bundleProvider;

  private Provider<Realm> realmProvider;

  private Provider<Activity> activityProvider;

  /**
   * Memoized Context from the module; it is an input to both the stats provider factory and
   * HandlerFactory.
   */
  private Provider<Context> contextProvider;

  private Provider<androidx.lifecycle.LifecycleOwner> lifecycleProvider;

  /**
   * Memoized binding from InRunBindingFactory; both the activity and every view model from this
   * component receive this one instance.
   */
  private Provider<InRunActivityBinding> inRunStateProvider;

  /**
   * Yields the EventBus from getThreadGate on each get(); it is passed to the training use case,
   * the presenter, the multi-stat view model and the UserConfigHelper factory.
   */
  private Provider<com.google.common.eventbus.EventBus> tickerProvider;

  /**
   * Memoized second binding from InRunSecondaryBindingFactory; it goes to the presenter factory
   * and to each InRunDialogAutoFactory.
   */
  private Provider<InRunTestDialogBinding> inRunServiceProvider;

  private Provider<LocationWatcher> workoutProvider;

  /**
   * Yields AppPreferences from getSettingsProvider; it is an input to both the UserConfigHelper
   * factory and the HomeNavigator factory.
   */
  private Provider<AppPreferences> bluetoothStateProvider;

  /**
   * UserConfigHelper provider from HandlerFactory, built over six providers and
   * UserHelperFactory.getInstance(); navigatorProvider is its only consumer here.
   */
  private Provider<UserConfigHelper> bleSessionProvider;

  private Provider<LayoutInflater> layoutInflaterProvider;

  private Provider<Handler> handlerProvider;

  /**
   * Built by InRunPresenter_Factory without DoubleCheck, so any reuse of presenters is up to that
   * factory; only createInRunUseCase reads it.
   */
  private Provider<InRunPresenter> presenterProvider;

  private Provider<DialogManager2> userProvider;

  private Provider<UnitFormatter> unitFormatterProvider;

  private Provider<InRunActivity> inRunActivityProvider;

  private Provider<InRunStatsGroupFactory> multiStatPresenterProvider;

  /**
   * Memoized, so every inject on this component gets the same MultiStatViewModel, built from the
   * lifecycle owner, stats group factory, stats provider, WorkoutController and EventBus.
   */
  private Provider<MultiStatViewModel> multiStatViewModelProvider;

  /**
   * Not memoized; it is handed as a provider to the multi-stat view model factory.
   */
  private Provider<InRunStatsProvider> multiStatFactoryProvider;

  private Provider<VerbosityManager> trainingRepositoryProvider;

  private Provider<ApiClient> clientProvider;

  /**
   * Private, so instances come only from Builder.build, which has already rejected missing inputs;
   * appComponent is stored before initialize runs.
   */
  private InRunComponentImpl(InRunActivity.InRunModule inRunModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(inRunModuleParam, appComponentParam);

  }

  /**
   * Returns an empty Builder; both setters must be called before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new RealTrainingDataSourceProvider on every call. Only the providers it receives are shared between
   * calls.
   */
  private RealTrainingDataSourceProvider createTrainingUseCase() {
    return new RealTrainingDataSourceProvider(workoutProvider,tickerProvider,trainingProvider);
  }

  /**
   * Returns a new InRunDialogAutoFactory on each call; every instance shares the memoized
   * secondary-binding provider and the presenter provider.
   */
  private InRunDialogAutoFactory createInRunUseCase() {
    return new InRunDialogAutoFactory(inRunServiceProvider,presenterProvider);
  }

  /**
   * Order matters: each factory captures the provider fields passed to it at the moment it is
   * called, so a field must be assigned before any line that passes it. For example, moving the
   * layoutInflaterProvider line below the binding line would hand null to InRunBindingFactory.
   */
  private void initialize(final InRunActivity.InRunModule inRunModuleParam,
      final AppComponent appComponentParam) {
    // DoubleCheck calls the wrapped factory once and returns that first result on every later
    // get(), which gives one instance per component.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(inRunModuleParam));
    this.appCompatActivityProvider = DoubleCheck.provider(AppCompatActivityFactory.create(inRunModuleParam));
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(inRunModuleParam));
    this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(inRunModuleParam));
    this.fragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(inRunModuleParam));
    this.inRunStateProvider = DoubleCheck.provider(InRunBindingFactory.create(inRunModuleParam, layoutInflaterProvider));
    this.lifecycleProvider = DoubleCheck.provider(LifecycleOwnerFactory.create(inRunModuleParam));
    // App-level objects go through the nested Provider classes, which cache nothing: each get()
    // calls the AppComponent getter again.
    this.trainingProvider = new TrainingStateProvider(appComponentParam);
    this.multiStatPresenterProvider = DoubleCheck.provider(MultiStatEntryFactory.newInstance(trainingProvider));
    this.unitFormatterProvider = new BluetoothEventProvider(appComponentParam);
    // Left unmemoized, unlike the stats group provider before it and the view model provider after
    // it.
    this.multiStatFactoryProvider = MultiStatServiceFactory.newInstance(contextProvider, unitFormatterProvider, trainingProvider);
    this.tickerProvider = new TickerProvider(appComponentParam);
    this.multiStatViewModelProvider = DoubleCheck.provider(MultiStatViewModelFactory.newInstance(lifecycleProvider, multiStatPresenterProvider, multiStatFactoryProvider, trainingProvider, tickerProvider));
    // This provider derives from activityProvider, and bundleProvider derives from it, so these
    // two lines must stay after the activityProvider line and in this order.
    this.inRunActivityProvider = DoubleCheck.provider(InRunActivityFactory.create(inRunModuleParam, activityProvider));
    this.bundleProvider = DoubleCheck.provider(InRunBundleFactory.create(inRunModuleParam, inRunActivityProvider));
    this.workoutProvider = new WorkoutProvider(appComponentParam);
    this.realmProvider = new RealmProvider(appComponentParam);
    this.inRunServiceProvider = DoubleCheck.provider(InRunSecondaryBindingFactory.create(inRunModuleParam, layoutInflaterProvider));
    this.userProvider = new UserProvider(appComponentParam);
    this.trainingRepositoryProvider = new TrainingProvider(appComponentParam);
    // All eight inputs are assigned above this line; the presenter provider itself is not
    // memoized.
    this.presenterProvider = InRunPresenter_Factory.create(activityProvider, inRunServiceProvider, userProvider, trainingProvider, trainingRepositoryProvider, unitFormatterProvider, tickerProvider, realmProvider);
    this.bluetoothStateProvider = new BluetoothStateProvider(appComponentParam);
    this.handlerProvider = new HandlerProvider(appComponentParam);
    this.clientProvider = new ClientProvider(appComponentParam);
    // handlerProvider, clientProvider and bluetoothStateProvider are assigned just above, for this
    // call.
    this.bleSessionProvider = HandlerFactory.create(handlerProvider, clientProvider, bluetoothStateProvider, realmProvider, tickerProvider, UserHelperFactory.getInstance(), contextProvider);
    // Comes last because it depends on bleSessionProvider.
    this.navigatorProvider = DoubleCheck.provider(FilterSectionFactory.create(activityProvider, bluetoothStateProvider, bleSessionProvider));
  }

  /**
   * Served from the memoized module-backed provider, so repeated calls return one
   * AppCompatActivity.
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
   * This getter and the forwarding getters after it rely on Preconditions.checkNotNull, which
   * throws NullPointerException with the given message when the app component returns null, so
   * callers never receive null from them.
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
  public androidx.core.app.NotificationManagerCompat getNotificationManager() {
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
   * The one forwarding getter without a null check: whatever the app component returns, null
   * included, reaches the caller.
   */
  @Override
  public BluetoothAdapter getBluetoothAdapter() {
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
   * Each call hands the activity a newly built InRunViewModel, while the binding and the
   * multi-stat view model are the component's shared instances.
   */
  @Override
  public void inject(InRunActivity inRunActivity) {
    injectInRunActivity(inRunActivity);
  }

  /**
   * Builds a new InRunViewModel on every call from seventeen arguments: the memoized bundle,
   * activity, binding and navigator; a new training use case and dialog factory; a new UserHelper;
   * and null-checked objects read directly from the app component. Example: two calls give two
   * view models that share one InRunActivityBinding and one HomeNavigator but hold separate
   * RealTrainingDataSourceProvider and InRunDialogAutoFactory instances.
   */
  public InRunViewModel createViewModel() {
    return new InRunViewModel(bundleProvider.get(), appCompatActivityProvider.get(), inRunStateProvider.get(), createTrainingUseCase(), Preconditions.checkNotNull(appComponent.getTrainingStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDeviceWorker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getContentResolver(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDeviceConnector(), "Cannot return null from a non-@Nullable component method"), createInRunUseCase(), new UserHelper(), Preconditions.checkNotNull(appComponent.getRealm(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getThreadGate(), "Cannot return null from a non-@Nullable component method"), navigatorProvider.get(), Preconditions.checkNotNull(appComponent.getInRunController(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getHandler(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Sets five members in turn, building the view model first, so a null-check failure there stops
   * injection before any other member is set. The binding comes from the same memoized provider
   * the new view model used, so the activity and the view model hold one binding object.
   */
  private InRunActivity injectInRunActivity(InRunActivity instance) {
    InRunActivityInjector.injectViewModel(instance, createViewModel());
    InRunActivityInjector.injectBinding(instance, inRunStateProvider.get());
    InRunActivityInjector.injectDevice(instance, Preconditions.checkNotNull(appComponent.getDeviceBridge(), "Cannot return null from a non-@Nullable component method"));
    InRunActivityInjector.injectSession(instance, Preconditions.checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method"));
    InRunActivityInjector.injectMultiStatViewModel(instance, multiStatViewModelProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. Setters reject null at once with NullPointerException, and
   * calling a setter again overwrites the earlier value.
   */
  public static final class Builder {
    private InRunActivity.InRunModule inRunModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setInRunModule(InRunActivity.InRunModule inRunModule) {
      this.inRunModule = Preconditions.checkNotNull(inRunModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was never called;
     * otherwise each call creates a separate component with its own memoized instances.
     */
    public InRunActivity.InRunComponent build() {
      Preconditions.checkBuilderRequirement(inRunModule, InRunActivity.InRunModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new InRunComponentImpl(inRunModule, appComponent);
    }
  }

  /**
   * Forwards to getTrainingStore on every get(), with the same null check as the interface
   * getters; it holds no cache, so the result tracks the app component.
   */
  private static class TrainingStateProvider implements Provider<WorkoutController> {
    private final AppComponent appComponent;

    TrainingStateProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WorkoutController get() {
      return provideTrainingState();
    }

    public WorkoutController provideTrainingState() {
      return Preconditions.checkNotNull(appComponent.getTrainingStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the LocationWatcher from getTrainingCoordinator, read again on every get().
   */
  private static class WorkoutProvider implements Provider<LocationWatcher> {
    private final AppComponent appComponent;

    WorkoutProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocationWatcher get() {
      return provideWorkout();
    }

    public LocationWatcher provideWorkout() {
      return Preconditions.checkNotNull(appComponent.getTrainingCoordinator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the EventBus from getThreadGate; get() and provideTicker return the same result.
   */
  private static class TickerProvider implements Provider<com.google.common.eventbus.EventBus> {
    private final AppComponent appComponent;

    TickerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.common.eventbus.EventBus get() {
      return provideTicker();
    }

    public com.google.common.eventbus.EventBus provideTicker() {
      return Preconditions.checkNotNull(appComponent.getThreadGate(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies DialogManager2 via getDeviceWorker, null-checked on each call.
   */
  private static class UserProvider implements Provider<DialogManager2> {
    private final AppComponent appComponent;

    UserProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DialogManager2 get() {
      return provideUser();
    }

    public DialogManager2 provideUser() {
      return Preconditions.checkNotNull(appComponent.getDeviceWorker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies UnitFormatter via getUnitsProvider on every call; the stats provider factory and the
   * presenter factory both receive this provider.
   */
  private static class BluetoothEventProvider implements Provider<UnitFormatter> {
    private final AppComponent appComponent;

    BluetoothEventProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UnitFormatter get() {
      return provideBluetoothEvent();
    }

    public UnitFormatter provideBluetoothEvent() {
      return Preconditions.checkNotNull(appComponent.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies VerbosityManager via getTrainingRepository; the presenter factory is its only
   * consumer.
   */
  private static class TrainingProvider implements Provider<VerbosityManager> {
    private final AppComponent appComponent;

    TrainingProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VerbosityManager get() {
      return provideTraining();
    }

    public VerbosityManager provideTraining() {
      return Preconditions.checkNotNull(appComponent.getTrainingRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies Realm via getRealm on every get(). The presenter and UserConfigHelper factories
   * receive this provider, while createViewModel calls getRealm directly.
   */
  private static class RealmProvider implements Provider<Realm> {
    private final AppComponent appComponent;

    RealmProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Realm get() {
      return provideRealm();
    }

    public Realm provideRealm() {
      return Preconditions.checkNotNull(appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies AppPreferences via getSettingsProvider; injectInRunActivity calls that getter
   * directly rather than going through this provider.
   */
  private static class BluetoothStateProvider implements Provider<AppPreferences> {
    private final AppComponent appComponent;

    BluetoothStateProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      return provideBluetoothState();
    }

    public AppPreferences provideBluetoothState() {
      return Preconditions.checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies Handler via getHandler; its only use is as an input to HandlerFactory.
   */
  private static class HandlerProvider implements Provider<Handler> {
    private final AppComponent appComponent;

    HandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Handler get() {
      return provideHandler();
    }

    public Handler provideHandler() {
      return Preconditions.checkNotNull(appComponent.getHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies ApiClient via getApiClient. As with the other nested providers, a null result fails
   * with NullPointerException when get() is called, not when the component is built.
   */
  private static class ClientProvider implements Provider<ApiClient> {
    private final AppComponent appComponent;

    ClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiClient get() {
      return provideClient();
    }

    public ApiClient provideClient() {
      return Preconditions.checkNotNull(appComponent.getApiClient(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
