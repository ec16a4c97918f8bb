/*
 * Wraps an Android Handler as the WorkoutHooks that TrainerSessionFactory passes into each
 * WorkoutController.
 */
package com.torlelia.android.vi.training;

import android.os.Handler;

import com.torlelia.vi.training.WorkoutHooks;

public class HandlerNotifier implements WorkoutHooks {
    private final Handler handler;

    public HandlerNotifier(Handler handler) {
        this.handler = handler;
    }
}
