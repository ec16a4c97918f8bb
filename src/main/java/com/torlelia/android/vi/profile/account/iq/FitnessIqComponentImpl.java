/*
 * Dependency graph for the FitnessIq screen, built through ComponentBuilder from a
 * FitnessIqActivityModule and an AppComponent. initialize wires the providers. Activity-scoped
 * objects (activity, context, inflater, fragment manager, view model, binding) are wrapped in
 * DoubleCheck, so each is created once per component. Realm and AnalyticsManager are fetched from
 * the AppComponent on demand. inject hands the cached view model and binding to the activity's
 * fields, and most other methods forward to the AppComponent, throwing NullPointerException if it
 * returns null.
 */
package com.torlelia.android.vi.profile.account.iq;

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

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.eventbus.EventBus;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.binding.FitnessIqActivityBinding;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.common.inject.ActivityFactory;
import com.torlelia.android.vi.common.inject.AppCompatActivityFactory;
import com.torlelia.android.vi.common.inject.ContextFactory;
import com.torlelia.android.vi.common.inject.FragmentManagerFactory;
import com.torlelia.android.vi.common.inject.LayoutInflaterFactory;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.ContextVisibilityTracker;
import com.torlelia.android.vi.device.sensor.DeviceConfigFeature;
import com.torlelia.android.vi.device.sensor.OtaController;
import com.torlelia.android.vi.device.sensor.ProximityHandler;
import com.torlelia.android.vi.device.sensor.ViAppController;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.feedback.FeedbackEmailer;
import com.torlelia.android.vi.fitness.factory.FitnessSessionFactoryProvider;
import com.torlelia.android.vi.home.filter.WorkoutFilters;
import com.torlelia.android.vi.models.data.converters.TrainingPlanConverter;
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter;
import com.torlelia.android.vi.prompts.ConfigFilesUpdater;
import com.torlelia.android.vi.prompts.PromptFileUpdater;
import com.torlelia.android.vi.notification.StatusChannel;
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.strava.StravaManager;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.util.UserHelperFactory;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class FitnessIqComponentImpl implements FitnessIqActivity.FitnessIqSubcomponent {
   /**
    * Not cached here: each get asks appComponent again, but the view model reads it only once
    * because its own provider is cached.
    */
   private Provider<Realm> realmProvider;
   private Provider<AnalyticsManager> analyticsManagerProvider;
   private Provider<Activity> activityProvider;
   private Provider<AppCompatActivity> appCompatActivityProvider;
   private Provider<Context> contextProvider;
   private Provider<LayoutInflater> layoutInflaterProvider;
   private Provider<FragmentManager> fragmentManagerProvider;
   /**
    * Cached, so the first inject call builds the view model and later injects with this same
    * component reuse that instance.
    */
   private Provider<FitnessIqViewModel> viewModelProvider;
   /**
    * Cached like the view model, so a second inject with this component gives the activity the
    * same already-inflated binding rather than a new one.
    */
   private Provider<FitnessIqActivityBinding> bindingProvider;
   /**
    * Used by the pass-through getters; initialize also hands it to the two nested providers.
    */
   private final AppComponent appComponent;

   /**
    * Private so instances come only from ComponentBuilder.build, which has already checked both
    * arguments for null.
    */
   private FitnessIqComponentImpl(FitnessIqActivity.FitnessIqActivityModule module, AppComponent appComponent) {
      this.appComponent = appComponent;
      this.initialize(module, appComponent);
   }

   /**
    * Each call returns a fresh builder; build fails unless both module and appComponent were set
    * on it.
    */
   public static FitnessIqComponentImpl.ComponentBuilder builder() {
      return new FitnessIqComponentImpl.ComponentBuilder();
   }

   /**
    * Assignment order matters: the factories capture provider references when create runs.
    * layoutInflaterProvider must be set before bindingProvider, and realmProvider and
    * analyticsManagerProvider before viewModelProvider. Reordering them would capture null and
    * fail on the first get.
    */
   private void initialize(FitnessIqActivity.FitnessIqActivityModule module, AppComponent appComponent) {
      // A DoubleCheck wrapper creates its object on the first get and returns that same object
      // afterward, giving one activity, context, inflater and fragment manager per component.
      this.activityProvider = DoubleCheck.provider(ActivityFactory.create(module));
      this.appCompatActivityProvider = DoubleCheck.provider(AppCompatActivityFactory.create(module));
      this.contextProvider = DoubleCheck.provider(ContextFactory.create(module));
      this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(module));
      this.fragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(module));
      // Unlike the module-backed providers above, these two are not wrapped, so every get goes
      // back to appComponent.
      this.realmProvider = new FitnessIqComponentImpl.RealmProvider(appComponent);
      this.analyticsManagerProvider = new FitnessIqComponentImpl.AnalyticsManagerProvider(appComponent);
      // UserHelper and FitnessSessionFactory come from static providers in other packages rather
      // than from the module or appComponent; Java evaluates these arguments left to right.
      this.viewModelProvider = DoubleCheck.provider(FitnessIqPresenterFactory.create(this.realmProvider, this.analyticsManagerProvider, UserHelperFactory.getInstance(), FitnessSessionFactoryProvider.create()));
      // Gets the same cached inflater that getLayoutInflater returns, so the binding and outside
      // callers share one LayoutInflater.
      this.bindingProvider = DoubleCheck.provider(FitnessIqBindingFactory.create(module, this.layoutInflaterProvider));
   }

   @Override
   public AppCompatActivity getActivity() {
      // Served from the cached provider, so repeated calls return the same activity object without
      // touching appComponent.
      return this.appCompatActivityProvider.get();
   }

   @Override
   public LayoutInflater getLayoutInflater() {
      // Same cached instance the binding was inflated with.
      return this.layoutInflaterProvider.get();
   }

   @Override
   public AppSettings getSessionStore() {
      // Pattern for the pass-through methods that follow: nothing is cached here, each call asks
      // appComponent again, and a null from it becomes a NullPointerException carrying this
      // message instead of being returned.
      return Preconditions.checkNotNull(this.appComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public ViConfig getFilterStore() {
      return Preconditions.checkNotNull(this.appComponent.getFilterStore(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public LocationWatcher getTrainingCoordinator() {
      return Preconditions.checkNotNull(this.appComponent.getTrainingCoordinator(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public StatusChannel getRouter() {
      return Preconditions.checkNotNull(this.appComponent.getRouter(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public ViAppController getDeviceBridge() {
      return Preconditions.checkNotNull(this.appComponent.getDeviceBridge(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public OtaController getDeviceScanner() {
      return Preconditions.checkNotNull(this.appComponent.getDeviceScanner(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public ProximityHandler getDeviceMonitor() {
      return Preconditions.checkNotNull(this.appComponent.getDeviceMonitor(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public DeviceConfigFeature getDeviceSession() {
      return Preconditions.checkNotNull(this.appComponent.getDeviceSession(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public DialogManager2 getDeviceWorker() {
      return Preconditions.checkNotNull(this.appComponent.getDeviceWorker(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public PromptQueue getDeviceConnector() {
      return Preconditions.checkNotNull(this.appComponent.getDeviceConnector(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public BleDeviceManager getDeviceManager() {
      return Preconditions.checkNotNull(this.appComponent.getDeviceManager(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public VerbosityManager getTrainingRepository() {
      return Preconditions.checkNotNull(this.appComponent.getTrainingRepository(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public AudioFocusManager getConfigRepository() {
      return Preconditions.checkNotNull(this.appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public ApiClient getApiClient() {
      return Preconditions.checkNotNull(this.appComponent.getApiClient(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public StravaManager getCacheStore() {
      return Preconditions.checkNotNull(this.appComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public WorkoutController getTrainingStore() {
      return Preconditions.checkNotNull(this.appComponent.getTrainingStore(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public ContextVisibilityTracker getDeviceFacade() {
      return Preconditions.checkNotNull(this.appComponent.getDeviceFacade(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public WorkoutCardConverter getWorkoutCardConverter() {
      return Preconditions.checkNotNull(this.appComponent.getWorkoutCardConverter(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public TrainingPlanConverter getTrainingPlanConverter() {
      return Preconditions.checkNotNull(this.appComponent.getTrainingPlanConverter(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public UnitFormatter getUnitsProvider() {
      return Preconditions.checkNotNull(this.appComponent.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public FeedbackEmailer getNotificationStore() {
      return Preconditions.checkNotNull(this.appComponent.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public AppPreferences getSettingsProvider() {
      return Preconditions.checkNotNull(this.appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public ContentResolver getContentResolver() {
      return Preconditions.checkNotNull(this.appComponent.getContentResolver(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public LocalBroadcastManager getLocalBroadcastManager() {
      return Preconditions.checkNotNull(this.appComponent.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public AssetManager getAssetManager() {
      return Preconditions.checkNotNull(this.appComponent.getAssetManager(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public AudioManager getAudioManager() {
      return Preconditions.checkNotNull(this.appComponent.getAudioManager(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public LocationManager getLocationManager() {
      return Preconditions.checkNotNull(this.appComponent.getLocationManager(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public ConnectivityManager getConnectivityManager() {
      return Preconditions.checkNotNull(this.appComponent.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public PowerManager getPowerManager() {
      return Preconditions.checkNotNull(this.appComponent.getPowerManager(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public NotificationManagerCompat getNotificationManager() {
      return Preconditions.checkNotNull(this.appComponent.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public Handler getHandler() {
      return Preconditions.checkNotNull(this.appComponent.getHandler(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public PackageManager getPackageManager() {
      return Preconditions.checkNotNull(this.appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public InputMethodManager getInputMethodManager() {
      return Preconditions.checkNotNull(this.appComponent.getInputMethodManager(), "Cannot return null from a non-@Nullable component method");
   }

   // Passed through unchecked, unlike the other component methods.
   @Override
   public BluetoothAdapter getBluetoothAdapter() {
      return this.appComponent.getBluetoothAdapter();
   }

   @Override
   public AnalyticsManager getBaseConfig() {
      // Same lookup that AnalyticsManagerProvider performs for the view model; both read
      // appComponent.getBaseConfig.
      return Preconditions.checkNotNull(this.appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public Analytics getAnalytics() {
      return Preconditions.checkNotNull(this.appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public OnboardingManager getSetupState() {
      return Preconditions.checkNotNull(this.appComponent.getSetupState(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public NameManager getSetupHelper() {
      return Preconditions.checkNotNull(this.appComponent.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public SubscriptionManager getUserState() {
      return Preconditions.checkNotNull(this.appComponent.getUserState(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public EventBus getThreadGate() {
      return Preconditions.checkNotNull(this.appComponent.getThreadGate(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public RxBleClient getBleClient() {
      return Preconditions.checkNotNull(this.appComponent.getBleClient(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public ObjectMapper getObjectMapper() {
      return Preconditions.checkNotNull(this.appComponent.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public Realm getRealm() {
      // Reads appComponent directly rather than through realmProvider; it matches the view model's
      // Realm only if appComponent returns the same instance each time.
      return Preconditions.checkNotNull(this.appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public ConfigFilesUpdater getConfigFilesUpdater() {
      return Preconditions.checkNotNull(this.appComponent.getConfigFilesUpdater(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public PromptFileUpdater getPromptFileUpdater() {
      return Preconditions.checkNotNull(this.appComponent.getPromptFileUpdater(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public InRunMusicUseCase getInRunController() {
      return Preconditions.checkNotNull(this.appComponent.getInRunController(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public WorkoutFilters getHomeFilter() {
      return Preconditions.checkNotNull(this.appComponent.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public SignOutManager getSettingsDelegate() {
      return Preconditions.checkNotNull(this.appComponent.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
   }

   @Override
   public void inject(FitnessIqActivity activity) {
      this.injectActivity(activity);
   }

   private FitnessIqActivity injectActivity(FitnessIqActivity instance) {
      // Both values come from cached providers, so the first inject call is where the view model
      // gets built and the binding inflated; later calls reassign the same objects.
      FitnessIqInjector.injectPresenter(instance, this.viewModelProvider.get());
      FitnessIqInjector.injectBinding(instance, this.bindingProvider.get());
      return instance;
   }

   /**
    * Collects the two required inputs; each setter rejects null immediately, setters may be called
    * in any order, and a repeated call overwrites the earlier value.
    */
   public static final class ComponentBuilder {
      private FitnessIqActivity.FitnessIqActivityModule module;
      private AppComponent appComponent;

      private ComponentBuilder() {
      }

      public FitnessIqComponentImpl.ComponentBuilder module(FitnessIqActivity.FitnessIqActivityModule module) {
         this.module = Preconditions.checkNotNull(module);
         return this;
      }

      public FitnessIqComponentImpl.ComponentBuilder appComponent(AppComponent appComponent) {
         this.appComponent = Preconditions.checkNotNull(appComponent);
         return this;
      }

      public FitnessIqActivity.FitnessIqSubcomponent build() {
         // Throws IllegalStateException naming the missing type when module or appComponent was
         // never set; the setters already ruled out an explicit null.
         Preconditions.checkBuilderRequirement(this.module, FitnessIqActivity.FitnessIqActivityModule.class);
         Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
         return new FitnessIqComponentImpl(this.module, this.appComponent);
      }
   }

   /**
    * Defers the analytics manager lookup until get, so the value is read from appComponent only
    * when the view model factory first needs it; the view model provider's DoubleCheck wrapper
    * keeps this to one call.
    */
   private static class AnalyticsManagerProvider implements Provider<AnalyticsManager> {
      private final AppComponent appComponent;

      AnalyticsManagerProvider(AppComponent appComponent) {
         this.appComponent = appComponent;
      }

      @Override
      public AnalyticsManager get() {
         return Preconditions.checkNotNull(this.appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
      }
   }

   /**
    * Same shape as AnalyticsManagerProvider but for Realm; static nested, so it holds only
    * appComponent and not the enclosing component.
    */
   private static class RealmProvider implements Provider<Realm> {
      private final AppComponent appComponent;

      RealmProvider(AppComponent appComponent) {
         this.appComponent = appComponent;
      }

      @Override
      public Realm get() {
         return Preconditions.checkNotNull(this.appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
      }
   }
}
