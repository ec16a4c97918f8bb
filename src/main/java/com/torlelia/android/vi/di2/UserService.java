/*
 * Starts a dedicated "SyncService" handler thread for each instance and builds a Dagger component
 * whose module carries that thread's handler. When a current user exists, it posts the creation of
 * a set of ServiceTask objects onto that thread. Shutdown posts a pass that calls stop on each
 * task and then quits the thread's looper, so creation and teardown run in posting order on the
 * same thread. ServiceModule builds the concrete tasks, ServiceComponent is the contract the
 * generated component fulfils, and UserServiceCreator wraps the constructor in an instance method.
 */
package com.torlelia.android.vi.di2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.common.base.Preconditions;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.tasks.GoogleFitMonitor;
import com.torlelia.android.vi.tasks.LogUploader;
import com.torlelia.android.vi.tasks.MissingNameTask;
import com.torlelia.android.vi.di2.tasks.SessionSyncTask;
import com.torlelia.android.vi.tasks.SubscriptionUpdateTask;
import com.torlelia.android.vi.tasks.UnitsTask;
import com.torlelia.android.vi.tasks.UserConfigTask;
import com.torlelia.android.vi.tasks.UserSyncTask;
import com.torlelia.android.vi.startup.StartupSubtasksFactory;
import com.torlelia.android.vi.di2.tasks.startup.StartupTask;
import com.torlelia.android.vi.fit.GoogleFitHelperFactory;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.util.CurrentUserHelper;
import com.torlelia.android.vi.util.SafeEventBus;
import com.torlelia.android.vi.util.UserConfigHelper;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.android.vi.preferences.AppPreferences;

import io.realm.Realm;

import java.util.Set;

import javax.inject.Provider;

/**
 * Runs the per-user service tasks on a dedicated handler thread while a user is present.
 * <p>
 * Also houses the Dagger module and component for those tasks.
 */
public class UserService {
    /**
     * Filled by the component's inject with the app component's handler, not with the sync
     * thread's handler.
     */
    Handler handler;
    /**
     * Set by inject. Each isUserPresent call takes a Realm from it and closes it afterwards, so it
     * must be injected before the first presence check.
     */
    Provider<Realm> realmProvider;
    /**
     * Built once in the constructor and kept, so initializeTasks and destroyTasks query the same
     * component and so reach the same task instances.
     */
    ServiceComponent component;

    /**
     * Handler on the "SyncService" thread. The same handler also goes into ServiceModule, so tasks
     * the module builds with its own handler field post to this thread.
     */
    private Handler syncHandler;

    /**
     * Set on the sync thread once initializeTasks has created the tasks.
     */
    private boolean tasksInitialized;

    /**
     * The thread and component are created before the user check, so an instance with no user
     * still owns a running thread that only shutDown2 stops.
     */
    public UserService(Context context) {
        AppLogger.debug("UserService", "onCreate() called for id: " + hashCode());
        // The thread must be started before getLooper, which waits until the thread has prepared
        // its looper.
        HandlerThread syncthread = new HandlerThread("SyncService");
        syncthread.start();
        syncHandler = new Handler(syncthread.getLooper());
        // Injection has to come before isUserPresent, which reads realmProvider.
        getComponent(context, syncHandler).inject(this);
        // With no user, task creation is never posted. tasksInitialized then stays false and a
        // later destroy pass does nothing.
        if (!isUserPresent()) {
            AppLogger.warn("UserService", "Service started but user not present; ignoring.");
            return;
        }
        // Posting instead of calling directly makes the tasks get constructed on the sync thread,
        // after this constructor has returned.
        syncHandler.post(() -> initializeTasks());
    }

    private void initializeTasks() {
        // Presence is checked again because the user can be gone by the time the posted work runs.
        if (!isUserPresent()) {
            return;
        }
        AppLogger.info("UserService", "Initializing UserService tasks.");
        ServiceComponent serviceComponent = Preconditions.checkNotNull(this.component);
        // Building the task set instantiates every task.
        serviceComponent.getTasks();
        // Written only here and read only in destroyTasks, and both run on the sync thread.
        tasksInitialized = true;
    }

    /**
     * When no component exists yet, it builds one from the app-wide component that
     * AppComponentProvider returns for this context, with the sync handler passed in through
     * ServiceModule.
     */
    private ServiceComponent getComponent(Context context, Handler handler) {
        if (this.component == null) {
            this.component = UserServiceComponent.builder()
                    .appComponent(AppComponentProvider.getInstance(context).getComponent())
                    .serviceModule(new ServiceModule(context, handler))
                    .build();
        }
        return this.component;
    }

    /**
     * Returns at once; teardown happens later on the sync thread.
     */
    public void shutDown2() {
        AppLogger.debug("UserService", "shutDown() called for id: " + hashCode());
        syncHandler.post(() -> destroyTasks());
        // quitSafely still delivers messages already queued when it is called, so the destroy pass
        // posted just before runs before the looper stops. Posts made after this are dropped, so a
        // second shutDown2 does not run another destroy pass.
        syncHandler.getLooper().quitSafely();
    }

    /**
     * The handler runs messages in posting order, so if shutDown2 comes before a pending
     * initializeTasks has run, initialization still finishes first and its tasks are then stopped.
     */
    private void destroyTasks() {
        // If the tasks were never initialized, there is nothing to stop.
        if (!tasksInitialized) {
            return;
        }
        AppLogger.info("UserService", "Destroying UserService tasks.");
        ServiceComponent serviceComponent = Preconditions.checkNotNull(this.component);
        // These are the instances initializeTasks created, because every task provider is
        // memoized.
        for (ServiceTask task : serviceComponent.getTasks()) {
            // The base ServiceTask.stop does nothing, so only tasks that override it do any work
            // here.
            task.stop();
        }
    }

    private boolean isUserPresent() {
        // try-with-resources closes the Realm on every exit path, including when findCurrentUser
        // throws.
        try (Realm realm = realmProvider.get()) {
            return CurrentUserHelper.findCurrentUser(realm).isPresent();
        }
    }

    /**
     * Holds the context and the sync thread's handler for the component's factories, and builds
     * each concrete ServiceTask from the dependencies passed to it.
     */
    public static class ServiceModule {
        private final Handler handler;
        private final Context context;

        public ServiceModule(Context context, Handler handler) {
            this.handler = handler;
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public Handler getHandler() {
            return handler;
        }

        /**
         * Uses the handler parameter, not the module's own field, so the caller decides which
         * thread's handler the StartupTask gets.
         */
        public ServiceTask provideWatchContext(Context context,
                                              Provider<Realm> realmProvider,
                                              StartupSubtasksFactory startupSubtasksFactory,
                                              UserHelper userHelper,
                                              ApiClient apiClient,
                                              Handler handler) {
            return new StartupTask(context, realmProvider, startupSubtasksFactory, userHelper,
                    apiClient, handler);
        }

        /**
         * The three provideApi overloads differ only in their parameter lists, and each returns a
         * different task type.
         */
        public ServiceTask provideApi(Realm realm) {
            return new AppDataVersionTask(realm);
        }

        public ServiceTask provideAlarm(Realm realm,
                                               UserSyncTask.UserChangeListener listener,
                                               UserHelper userHelper) {
            return new UserSyncTask(realm, listener, userHelper);
        }

        public ServiceTask provideSettings(UserConfigHelper userConfigHelper) {
            return new UserConfigTask(userConfigHelper);
        }

        public ServiceTask provideApi(Realm realm,
                                                   GoogleFitMonitor.GoogleFitListener listener) {
            return new GoogleFitMonitor(realm, listener);
        }

        /**
         * Uses the module's handler field, the sync thread's handler, instead of a parameter. The
         * arguments reach SessionSyncTask in the order handler, realm, apiClient, context,
         * preferences, userHelper, event bus, workoutHelper, googleFitHelperFactory, which is not
         * this method's parameter order.
         */
        public ServiceTask provideSync(Realm realm,
                                                  ApiClient apiClient,
                                                  Context context,
                                                  AppPreferences preferences,
                                                  WorkoutHelper workoutHelper,
                                                  UserHelper userHelper,
                                                  com.google.common.eventbus.EventBus optional,
                                                  GoogleFitHelperFactory googleFitHelperFactory) {
            return new SessionSyncTask(handler,
                    realm, apiClient, context, preferences, userHelper, optional, workoutHelper,
                    googleFitHelperFactory);
        }

        /**
         * Like provideSync, this passes the module's handler field to the task.
         */
        public ServiceTask provideApi(ApiClient apiClient, Context context,
                                              com.google.common.eventbus.EventBus optional, AppPreferences preferences) {
            return new LogUploader(handler, apiClient, context, optional, preferences);
        }

        public ServiceTask provideProfile(Realm realm,
                                            UnitsTask.UnitsChangeListener listener,
                                            UserHelper userHelper) {
            return new UnitsTask(realm, listener, userHelper);
        }

        /**
         * Takes its handler as a parameter, unlike provideSync and the LogUploader overload.
         */
        public ServiceTask provideDevice(Handler handler, SafeEventBus eventBus,
                                                         SubscriptionManager subscriptionManager) {
            return new SubscriptionUpdateTask(handler, eventBus, subscriptionManager);
        }

        public ServiceTask provideUserStore(Realm realm, UserHelper userHelper,
                                                  NameManager nameManager) {
            return new MissingNameTask(realm, userHelper, nameManager);
        }
    }

    /**
     * Extends AppComponent, so the same object also serves every app-level getter.
     */
    public interface ServiceComponent extends AppComponent {
        void inject(UserService userService);

        /**
         * Each call returns a new set, but its elements come from the component's task providers.
         */
        Set<ServiceTask> getTasks();
    }

    /**
     * Wraps the constructor in an instance method so a UserService can be made through an injected
     * creator object.
     */
    public static class UserServiceCreator {
        public UserService create(Context ctx) {
            return new UserService(ctx);
        }
    }
}
