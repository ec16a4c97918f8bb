/*
 * A Dagger Factory that supplies ActionTriggerRegistry objects. get() delegates to createListener,
 * which builds a new registry on every call, and getInstance hands out one shared provider.
 */
package com.torlelia.android.vi.factories;

import dagger.internal.Factory;

public final class ClickListenerProvider implements Factory<ActionTriggerRegistry> {
    private static final ClickListenerProvider instance = new ClickListenerProvider();

    public ActionTriggerRegistry createListener() {
        return new ActionTriggerRegistry();
    }

    @Override
    public ActionTriggerRegistry get() {
        return createListener();
    }

    public static ClickListenerProvider getInstance() {
        return instance;
    }
}
