/*
 * Dagger factory that assembles an ApiClient from nineteen providers. They supply the context, the
 * Retrofit and OkHttp instances, the per-feature service interfaces, a Handler, the app
 * preferences and the sign-out manager. The constructor and the static create only store
 * providers, so no dependency is resolved until get or create runs. Each such call builds a new
 * ApiClient, so nothing is cached at this level.
 */
package com.torlelia.android.vi.client;

import android.content.Context;
import android.os.Handler;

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
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.preferences.AppPreferences;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ClientModuleFactory implements dagger.internal.Factory<ApiClient> {
  /**
   * The number in each field name is the zero-based position, in the ApiClient constructor call
   * made by create, of the argument that field feeds. Keep names and positions in step when adding
   * or removing a dependency.
   */
  private final javax.inject.Provider<Context> arg0Provider;

  private final javax.inject.Provider<Retrofit> arg1Provider;

  private final javax.inject.Provider<OkHttpClient> arg2Provider;

  private final javax.inject.Provider<FileDownloadService> arg3Provider;

  private final javax.inject.Provider<ContentService> arg4Provider;

  private final javax.inject.Provider<FirmwareService> arg5Provider;

  private final javax.inject.Provider<WorkoutService2> arg6Provider;

  private final javax.inject.Provider<UserService> arg7Provider;

  private final javax.inject.Provider<StravaService> arg8Provider;

  private final javax.inject.Provider<AppVersionService> arg9Provider;

  private final javax.inject.Provider<SubscriptionService> arg10Provider;

  private final javax.inject.Provider<ApiMarker> arg11Provider;

  private final javax.inject.Provider<TrainingPlanService> arg12Provider;

  private final javax.inject.Provider<ReferralRewardService> arg13Provider;

  private final javax.inject.Provider<RaceService> arg14Provider;

  private final javax.inject.Provider<ReferralTrackingService> arg15Provider;

  private final javax.inject.Provider<Handler> arg16Provider;

  private final javax.inject.Provider<AppPreferences> arg17Provider;

  private final javax.inject.Provider<SignOutManager> arg18Provider;

  /**
   * Stores the providers unchanged, in the same arg0 to arg18 order that create uses. All nineteen
   * provider types differ, so a misplaced parameter fails to compile rather than being wired to
   * the wrong field.
   */
  public ClientModuleFactory(
      javax.inject.Provider<Context> arg0Provider,
      javax.inject.Provider<Retrofit> arg1Provider,
      javax.inject.Provider<OkHttpClient> arg2Provider,
      javax.inject.Provider<FileDownloadService> arg3Provider,
      javax.inject.Provider<ContentService> arg4Provider,
      javax.inject.Provider<FirmwareService> arg5Provider,
      javax.inject.Provider<WorkoutService2> arg6Provider,
      javax.inject.Provider<UserService> arg7Provider,
      javax.inject.Provider<StravaService> arg8Provider,
      javax.inject.Provider<AppVersionService> arg9Provider,
      javax.inject.Provider<SubscriptionService> arg10Provider,
      javax.inject.Provider<ApiMarker> arg11Provider,
      javax.inject.Provider<TrainingPlanService> arg12Provider,
      javax.inject.Provider<ReferralRewardService> arg13Provider,
      javax.inject.Provider<RaceService> arg14Provider,
      javax.inject.Provider<ReferralTrackingService> arg15Provider,
      javax.inject.Provider<Handler> arg16Provider,
      javax.inject.Provider<AppPreferences> arg17Provider,
      javax.inject.Provider<SignOutManager> arg18Provider) {
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
    this.arg2Provider = arg2Provider;
    this.arg3Provider = arg3Provider;
    this.arg4Provider = arg4Provider;
    this.arg5Provider = arg5Provider;
    this.arg6Provider = arg6Provider;
    this.arg7Provider = arg7Provider;
    this.arg8Provider = arg8Provider;
    this.arg9Provider = arg9Provider;
    this.arg10Provider = arg10Provider;
    this.arg11Provider = arg11Provider;
    this.arg12Provider = arg12Provider;
    this.arg13Provider = arg13Provider;
    this.arg14Provider = arg14Provider;
    this.arg15Provider = arg15Provider;
    this.arg16Provider = arg16Provider;
    this.arg17Provider = arg17Provider;
    this.arg18Provider = arg18Provider;
  }

  /**
   * Delegates to create, so every get call yields a separate ApiClient.
   */
  @Override
  public ApiClient get() {
    return create();
  }

  /**
   * Provider values are fetched left to right at call time; if any provider throws, no ApiClient
   * is built and the exception reaches the caller of get.
   */
  public ApiClient create() {
    return new ApiClient(arg0Provider.get(), arg1Provider.get(), arg2Provider.get(), arg3Provider.get(), arg4Provider.get(), arg5Provider.get(), arg6Provider.get(), arg7Provider.get(), arg8Provider.get(), arg9Provider.get(), arg10Provider.get(), arg11Provider.get(), arg12Provider.get(), arg13Provider.get(), arg14Provider.get(), arg15Provider.get(), arg16Provider.get(), arg17Provider.get(), arg18Provider );
  }

  /**
   * Static entry point equivalent to the constructor; it wraps the same nineteen providers in a
   * new factory without resolving any of them.
   */
  public static ClientModuleFactory create(
      javax.inject.Provider<Context> arg0Provider,
      javax.inject.Provider<Retrofit> arg1Provider,
      javax.inject.Provider<OkHttpClient> arg2Provider,
      javax.inject.Provider<FileDownloadService> arg3Provider,
      javax.inject.Provider<ContentService> arg4Provider,
      javax.inject.Provider<FirmwareService> arg5Provider,
      javax.inject.Provider<WorkoutService2> arg6Provider,
      javax.inject.Provider<UserService> arg7Provider,
      javax.inject.Provider<StravaService> arg8Provider,
      javax.inject.Provider<AppVersionService> arg9Provider,
      javax.inject.Provider<SubscriptionService> arg10Provider,
      javax.inject.Provider<ApiMarker> arg11Provider,
      javax.inject.Provider<TrainingPlanService> arg12Provider,
      javax.inject.Provider<ReferralRewardService> arg13Provider,
      javax.inject.Provider<RaceService> arg14Provider,
      javax.inject.Provider<ReferralTrackingService> arg15Provider,
      javax.inject.Provider<Handler> arg16Provider,
      javax.inject.Provider<AppPreferences> arg17Provider,
      javax.inject.Provider<SignOutManager> arg18Provider) {
    return new ClientModuleFactory(arg0Provider, arg1Provider, arg2Provider, arg3Provider, arg4Provider, arg5Provider, arg6Provider, arg7Provider, arg8Provider, arg9Provider, arg10Provider, arg11Provider, arg12Provider, arg13Provider, arg14Provider, arg15Provider, arg16Provider, arg17Provider, arg18Provider);
  }
}
