package com.torlelia.android.vi.di;

import android.content.Context;
import android.os.Handler;

import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.segment.analytics.Analytics;

import io.branch.referral.d;
import io.realm.y;

/**
 * Factory that produces an AnalyticsManager, not a view model, despite its name. Each get() builds
 * a new instance, and nothing is cached here.
 */
public final class ActivityViewModelFactory implements b.a.Factory<AnalyticsManager> {
  private final javax.a.Provider<Context> arg0Provider;

  private final javax.a.Provider<Analytics> arg1Provider;

  private final javax.a.Provider<WorkoutHelper> arg2Provider;

  private final javax.a.Provider<VerbosityManager> arg3Provider;

  private final javax.a.Provider<BleDeviceManager> arg4Provider;

  private final javax.a.Provider<ViConfig> arg5Provider;

  private final javax.a.Provider<y> arg6Provider;

  private final javax.a.Provider<d> arg7Provider;

  private final javax.a.Provider<Handler> arg8Provider;

  private final javax.a.Provider<com.google.common.a.d> arg9Provider;

  public ActivityViewModelFactory(
      javax.a.Provider<Context> arg0Provider,
      javax.a.Provider<Analytics> arg1Provider,
      javax.a.Provider<WorkoutHelper> arg2Provider,
      javax.a.Provider<VerbosityManager> arg3Provider,
      javax.a.Provider<BleDeviceManager> arg4Provider,
      javax.a.Provider<ViConfig> arg5Provider,
      javax.a.Provider<y> arg6Provider,
      javax.a.Provider<d> arg7Provider,
      javax.a.Provider<Handler> arg8Provider,
      javax.a.Provider<com.google.common.a.d> arg9Provider) {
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

  public AnalyticsManager create() {
    // Argument order must match the AnalyticsManager constructor. arg5Provider goes through
    // b.a.b_2.b and arg6Provider is passed as is, so neither of those values is fetched at this
    // point.
    return new AnalyticsManager(arg0Provider.get(), arg1Provider.get(), arg2Provider.get(), arg3Provider.get(), arg4Provider.get(), b.a.b_2.b(arg5Provider), arg6Provider, arg7Provider.get(), arg8Provider.get(), arg9Provider.get() );
  }

  /**
   * Static counterpart of the constructor, taking the same providers in the same order.
   */
  public static ActivityViewModelFactory create(
      javax.a.Provider<Context> arg0Provider,
      javax.a.Provider<Analytics> arg1Provider,
      javax.a.Provider<WorkoutHelper> arg2Provider,
      javax.a.Provider<VerbosityManager> arg3Provider,
      javax.a.Provider<BleDeviceManager> arg4Provider,
      javax.a.Provider<ViConfig> arg5Provider,
      javax.a.Provider<y> arg6Provider,
      javax.a.Provider<d> arg7Provider,
      javax.a.Provider<Handler> arg8Provider,
      javax.a.Provider<com.google.common.a.d> arg9Provider) {
    return new ActivityViewModelFactory(arg0Provider, arg1Provider, arg2Provider, arg3Provider, arg4Provider, arg5Provider, arg6Provider, arg7Provider, arg8Provider, arg9Provider);
  }
}
