/*
 * Exposes the latest heart rate from Guava EventBus HeartRateEvent posts as a data-binding string:
 * the constructor registers the object at once, each event stores the value and notifies bindings,
 * and unsubscribe detaches it.
 */
package com.torlelia.android.vi.training.workoutdetails;

import android.content.Context;

import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.events.hardware.HeartRateEvent;

public class HeartRateObservable extends androidx.databinding.BaseObservable {

   private final Context context;
   private final com.google.common.eventbus.EventBus eventBus;
   private final UnitFormatter heartRateSource;
   /**
    * Guards unsubscribe so repeated calls skip EventBus.unregister, which rejects objects that are
    * not registered.
    */
   private boolean subscribed;
    private int heartRate;

   public HeartRateObservable(Context context, UnitFormatter heartRateSource, com.google.common.eventbus.EventBus eventBus) {
        this.context = context;
        this.eventBus = eventBus;
        this.heartRateSource = heartRateSource;
        // register for heart rate events
        eventBus.register(this);
        subscribed = true;
    }

    @com.google.common.eventbus.Subscribe
    public void onHeartRateUpdate(HeartRateEvent event) {
        heartRate = event.getHeartRate();
        // notify bindings that the heart rate text changed
        notifyPropertyChanged(96);
    }

    public void unsubscribe() {
        if (subscribed) {
            eventBus.unregister(this);
            subscribed = false;
        }
    }

    public String getHeartRateText() {
        // Before any event arrives heartRate keeps its default of 0, so the text reads "0".
        return String.valueOf(heartRate);
    }
}
