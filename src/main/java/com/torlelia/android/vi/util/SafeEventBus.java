/*
 * Wraps a Guava EventBus and records which objects it has registered. Repeated register calls for
 * the same object, or unregister calls for an absent one, never reach the bus.
 */
package com.torlelia.android.vi.util;

import androidx.annotation.NonNull;

import com.google.common.eventbus.EventBus;

import java.util.HashSet;
import java.util.Set;

public class SafeEventBus {

    private EventBus eventBus;
    private final Set<Object> registered;

    public SafeEventBus(final @NonNull EventBus eventBus) {
        this.eventBus = eventBus;
        this.registered = new HashSet<>();
    }

    public void register(final @NonNull Object o) {
        if (!registered.contains(o)) {
            eventBus.register(o);
            registered.add(o);
        }
    }

    public void unregister(final @NonNull Object o) {
        // Guava's unregister throws for objects it does not hold, so this check turns that case
        // into a no-op.
        if (registered.contains(o)) {
            eventBus.unregister(o);
            registered.remove(o);
        }
    }

    public void post(final Object o) {
        eventBus.post(o);
    }
}
