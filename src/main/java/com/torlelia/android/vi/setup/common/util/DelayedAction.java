/*
 * Calls execute once, delayInMs after construction, through a Handler on the constructing thread's
 * Looper, so that thread needs a Looper.
 */
package com.torlelia.android.vi.setup.common.util;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;

public abstract class DelayedAction {

    public DelayedAction(int delayInMs) {
        new Handler().postDelayed(this::execute, delayInMs);
    }

    // Must use weakReference to solve memoryLeak
    public WeakReference<Activity> activity = new WeakReference<>(null);

    public abstract void execute();
}
