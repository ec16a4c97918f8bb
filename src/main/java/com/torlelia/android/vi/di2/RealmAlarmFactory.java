/*
 * Builds a ServiceTask with ServiceModule.provideAlarm from a Realm, a UserChangeListener and a
 * UserHelper. Unlike ContextRealmHandlerFactory, get() calls realmProvider.get() itself, so the
 * Realm is obtained when the task is built and on the thread that calls get(). Nothing is cached,
 * and every get() resolves the three providers and calls the module again.
 */
package com.torlelia.android.vi.di2;

import com.torlelia.android.vi.di2.UserService.ServiceModule;
import com.torlelia.android.vi.tasks.UserSyncTask.UserChangeListener;
import com.torlelia.android.vi.util.UserHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class RealmAlarmFactory implements Factory<ServiceTask> {
  private final ServiceModule module;

  private final Provider<Realm> realmProvider;

  /**
   * Supplies the UserChangeListener that provideAlarm receives as its second argument.
   */
  private final Provider<UserChangeListener> alarmSchedulerProvider;

  private final Provider<UserHelper> userSessionProvider;

  public RealmAlarmFactory(
      ServiceModule module,
      Provider<Realm> realmProvider,
      Provider<UserChangeListener> alarmSchedulerProvider,
      Provider<UserHelper> userSessionProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
    this.alarmSchedulerProvider = alarmSchedulerProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public ServiceTask get() {
    return proxyProvideAlarm(module, realmProvider.get(), alarmSchedulerProvider.get(),
        userSessionProvider.get());
  }

  public static RealmAlarmFactory create(
      ServiceModule module,
      Provider<Realm> realmProvider,
      Provider<UserChangeListener> alarmSchedulerProvider,
      Provider<UserHelper> userSessionProvider) {
    return new RealmAlarmFactory(module, realmProvider, alarmSchedulerProvider, userSessionProvider);
  }

  /**
   * Proxies {@link ServiceModule#provideAlarm(Realm, UserChangeListener,
   * UserHelper)}.
   */
  public static ServiceTask proxyProvideAlarm(
      ServiceModule instance,
      Realm realm,
      UserChangeListener alarmScheduler,
      UserHelper userHelper) {
    // A null return from provideAlarm throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAlarm(realm, alarmScheduler, userHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
