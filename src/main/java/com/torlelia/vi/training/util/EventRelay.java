package com.torlelia.vi.training.util;

import com.google.common.base.Preconditions;

/**
 * dispatch and onEventBusEvent share seenEvents, so an event equal to one already dispatched here
 * is not handed to the listener.
 */
public class EventRelay {

    public interface Listener {
        void onEvent(Object event);
    }
    
    private Listener listener;
    private final com.google.common.eventbus.EventBus eventBus;
    private final com.google.common.cache.Cache<Object, Boolean> seenEvents = com.google.common.cache.CacheBuilder.newBuilder().maximumSize(32L).build();

    public EventRelay(com.google.common.eventbus.EventBus eventBus) {
        this.eventBus = eventBus;
        eventBus.register(this);
    }

    @com.google.common.eventbus.AllowConcurrentEvents
    @com.google.common.eventbus.Subscribe
    public void onEventBusEvent(Object event) {
        // Without a listener the event is not recorded, so the same event can still be dispatched
        // after a listener is set.
        if (listener != null) {
            /* Transform into an action to be dispatched once. */
            dispatchOnce(event, () -> dispatchToListener(event));
        }
    }

    private void dispatchToListener(Object event) {
        listener.onEvent(event);
    }

    public void setListener(Listener listener) {
        Preconditions.checkState(this.listener == null);
        this.listener = listener;
    }
    
    private void postToBus(Object event) {
        eventBus.post(event);
    }
    
    public void dispatch(Object event) {
        /* Transform into an action to be dispatched once. */
        dispatchOnce(event, () -> postToBus(event));
    }

    private void dispatchOnce(Object event, Action action) {
        // Duplicates are matched by equals and hashCode, so distinct but equal event objects count
        // as one.
        if (seenEvents.asMap().putIfAbsent(event, true) != null) {
            /* Seen this event before - only dispatch the first time. */
            return;
        }

        action.execute();
    }

    public void unregister() {
        /* Unsubscribe from event bus. */
        eventBus.unregister(this);

        /* Clear listener. */
        listener = null;
    }

    private interface Action {
        void execute();
    }
}
