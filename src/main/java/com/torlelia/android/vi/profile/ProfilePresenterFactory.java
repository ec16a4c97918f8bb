/*
 * Builds a ProfileViewModel2 for dependency injection from eleven providers kept in final fields.
 * The constructor and the static create method only store the providers and resolve nothing. Each
 * get() delegates to createPresenter, which calls get() on ten of the providers and hands the
 * results, in constructor-argument order, to a new ProfileViewModel2. The AchievementMapper
 * provider is the one passed through unresolved, so ProfileViewModel2 decides when to ask it for a
 * mapper. Whether two view models share a dependency depends only on how the supplied providers
 * are scoped.
 */
package com.torlelia.android.vi.profile;

import androidx.appcompat.app.AppCompatActivity;

import com.torlelia.android.vi.binding.ProfileBinding;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.device.sensor.ProximityHandler;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class ProfilePresenterFactory implements Factory<ProfileViewModel2> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<ProfileBinding> viewProvider;

  private final Provider<ProfileViewModel> profileProvider;

  private final Provider<UnitFormatter> sessionProvider;

  private final Provider<Realm> realmProvider;

  /**
   * Kept as a Provider because createPresenter forwards this provider object itself rather than
   * its result.
   */
  private final Provider<AchievementMapper> navigatorProvider;

  private final Provider<ApiClient> clientProvider;

  private final Provider<ProximityHandler> deviceProvider;

  private final Provider<com.google.common.eventbus.EventBus> preferencesProvider;

  private final Provider<WorkoutHelper> settingsProvider;

  private final Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;

  public ProfilePresenterFactory(Provider<AppCompatActivity> activityProvider,
      Provider<ProfileBinding> viewProvider,
      Provider<ProfileViewModel> profileProvider,
      Provider<UnitFormatter> sessionProvider, Provider<Realm> realmProvider,
      Provider<AchievementMapper> navigatorProvider,
      Provider<ApiClient> clientProvider,
      Provider<ProximityHandler> deviceProvider,
      Provider<com.google.common.eventbus.EventBus> preferencesProvider,
      Provider<WorkoutHelper> settingsProvider,
      Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider) {
    this.activityProvider = activityProvider;
    this.viewProvider = viewProvider;
    this.profileProvider = profileProvider;
    this.sessionProvider = sessionProvider;
    this.realmProvider = realmProvider;
    this.navigatorProvider = navigatorProvider;
    this.clientProvider = clientProvider;
    this.deviceProvider = deviceProvider;
    this.preferencesProvider = preferencesProvider;
    this.settingsProvider = settingsProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public ProfileViewModel2 get() {
    // Each call builds a new ProfileViewModel2. Any per-scope caching has to come from a wrapper
    // such as DoubleCheck around this factory.
    return createPresenter();
  }

  public ProfileViewModel2 createPresenter() {
    // Arguments follow the ProfileViewModel2 constructor's order. If any provider's get() throws,
    // construction is abandoned before the view model exists.
    return new ProfileViewModel2(activityProvider.get(), viewProvider.get(), profileProvider.get(), sessionProvider.get(), realmProvider.get(), navigatorProvider, clientProvider.get(), deviceProvider.get(), preferencesProvider.get(), settingsProvider.get(), fragmentManagerProvider.get());
  }

  /**
   * Stores the given providers without checking them, so a problem with one only surfaces when
   * createPresenter runs.
   */
  public static ProfilePresenterFactory create(Provider<AppCompatActivity> activityProvider,
      Provider<ProfileBinding> viewProvider,
      Provider<ProfileViewModel> profileProvider,
      Provider<UnitFormatter> sessionProvider, Provider<Realm> realmProvider,
      Provider<AchievementMapper> navigatorProvider,
      Provider<ApiClient> clientProvider,
      Provider<ProximityHandler> deviceProvider,
      Provider<com.google.common.eventbus.EventBus> preferencesProvider,
      Provider<WorkoutHelper> settingsProvider,
      Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider) {
    return new ProfilePresenterFactory(activityProvider, viewProvider, profileProvider, sessionProvider, realmProvider, navigatorProvider, clientProvider, deviceProvider, preferencesProvider, settingsProvider, fragmentManagerProvider);
  }
}
