/*
 * Dagger factory that builds AnalyticsManager instances from ten providers. They cover the
 * context, the Segment Analytics client, workout and verbosity helpers, the BLE device manager,
 * the app config, Realm, Branch, a Handler and a Guava EventBus. The constructor and the static
 * create only store providers. Each get or create makes a new AnalyticsManager, resolving most
 * dependencies at once but handing over the config as a memoizing Lazy and Realm as a plain
 * provider.
 */
package com.torlelia.android.vi.di;

import android.content.Context;
import android.os.Handler;

import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.segment.analytics.Analytics;

import io.branch.referral.Branch;
import io.realm.Realm;

public final class ActivityViewModelFactory implements dagger.internal.Factory<AnalyticsManager> {
  /**
   * The digit in each field name is the zero-based position, in the AnalyticsManager constructor
   * call made by create, of the argument that field feeds.
   */
  private final javax.inject.Provider<Context> arg0Provider;

  private final javax.inject.Provider<Analytics> arg1Provider;

  private final javax.inject.Provider<WorkoutHelper> arg2Provider;

  private final javax.inject.Provider<VerbosityManager> arg3Provider;

  private final javax.inject.Provider<BleDeviceManager> arg4Provider;

  /**
   * The only provider that create wraps in a Lazy, so the config is fetched at most once, when get
   * is first called on that Lazy.
   */
  private final javax.inject.Provider<ViConfig> arg5Provider;

  /**
   * Handed over unwrapped, so the receiving AnalyticsManager decides when and how often to ask it
   * for a Realm.
   */
  private final javax.inject.Provider<Realm> arg6Provider;

  private final javax.inject.Provider<Branch> arg7Provider;

  private final javax.inject.Provider<Handler> arg8Provider;

  private final javax.inject.Provider<com.google.common.eventbus.EventBus> arg9Provider;

  public ActivityViewModelFactory(
      javax.inject.Provider<Context> arg0Provider,
      javax.inject.Provider<Analytics> arg1Provider,
      javax.inject.Provider<WorkoutHelper> arg2Provider,
      javax.inject.Provider<VerbosityManager> arg3Provider,
      javax.inject.Provider<BleDeviceManager> arg4Provider,
      javax.inject.Provider<ViConfig> arg5Provider,
      javax.inject.Provider<Realm> arg6Provider,
      javax.inject.Provider<Branch> arg7Provider,
      javax.inject.Provider<Handler> arg8Provider,
      javax.inject.Provider<com.google.common.eventbus.EventBus> arg9Provider) {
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
  }

  @Override
  public AnalyticsManager get() {
    return create();
  }

  /**
   * Each call builds a new lazy wrapper, so the memoized config belongs to one AnalyticsManager
   * instance. The other eight values are fetched left to right before the constructor runs.
   */
  public AnalyticsManager create() {
    // Argument order must match the AnalyticsManager constructor. arg5Provider goes through
    // dagger.internal.DoubleCheck.b and arg6Provider is passed as is, so neither of those values is fetched at this
    // point.
    return new AnalyticsManager(arg0Provider.get(), arg1Provider.get(), arg2Provider.get(), arg3Provider.get(), arg4Provider.get(), dagger.internal.DoubleCheck.lazy(arg5Provider), arg6Provider, arg7Provider.get(), arg8Provider.get(), arg9Provider.get() );
  }

  /**
   * Wraps the providers in a new factory without resolving any of them. All ten parameter types
   * differ, so misordered arguments fail to compile.
   */
  public static ActivityViewModelFactory create(
      javax.inject.Provider<Context> arg0Provider,
      javax.inject.Provider<Analytics> arg1Provider,
      javax.inject.Provider<WorkoutHelper> arg2Provider,
      javax.inject.Provider<VerbosityManager> arg3Provider,
      javax.inject.Provider<BleDeviceManager> arg4Provider,
      javax.inject.Provider<ViConfig> arg5Provider,
      javax.inject.Provider<Realm> arg6Provider,
      javax.inject.Provider<Branch> arg7Provider,
      javax.inject.Provider<Handler> arg8Provider,
      javax.inject.Provider<com.google.common.eventbus.EventBus> arg9Provider) {
    return new ActivityViewModelFactory(arg0Provider, arg1Provider, arg2Provider, arg3Provider, arg4Provider, arg5Provider, arg6Provider, arg7Provider, arg8Provider, arg9Provider);
  }
}
