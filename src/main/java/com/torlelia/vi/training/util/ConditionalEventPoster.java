/*
 * Registers an object with a Guava EventBus only when a caller-supplied check passes; the check
 * runs once per call.
 */
package com.torlelia.vi.training.util;

public class ConditionalEventPoster {
    public interface Condition {
        boolean test();
    }

    public static void postIf(com.google.common.eventbus.EventBus bus, Object event, Condition condition) {
        if (condition.test()) {
            bus.register(event);
        }
    }
}
