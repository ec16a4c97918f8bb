package com.torlelia.android.vi.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts a service that will put itself in the foreground. From Android O on, an app with no
 * visible screen may only start such a service through startForegroundService.
 */
public final class ServiceStarter {
    private ServiceStarter() {
    }

    public static void start(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
