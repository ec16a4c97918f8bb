package com.torlelia.android.vi.setup.common.step;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.util.UiUtils;

/**
 * Registers itself for connectivity broadcasts and passes a SetupState for each change to
 * eventBus.post; enabled says whether a data connection is available.
 */
public class SetupStep extends BroadcastReceiver {

  private final EventBus eventBus;

  public SetupStep(Context context, EventBus eventBus) {
    this.eventBus = eventBus;

    // Broadcasts start arriving as soon as the object is constructed.
    context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    eventBus.post(new SetupState(UiUtils.isNetworkConnected(context)));
  }
}
