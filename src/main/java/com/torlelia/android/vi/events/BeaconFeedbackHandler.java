package com.torlelia.android.vi.events;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.vi.training.events.sample.SpeedSample;

/**
 * Plays or stops feedback on beacon events.
 */
public class BeaconFeedbackHandler {

    private final PromptQueue feedbackPlayer;
    private final AnalyticsManager beaconRepository;

    public BeaconFeedbackHandler(PromptQueue feedbackPlayer, EventBus eventBus, AnalyticsManager beaconRepository){
        this.feedbackPlayer = feedbackPlayer;
        this.beaconRepository = beaconRepository;
        // Both fields are assigned before this instance is handed to the bus, so nothing reached
        // through the bus can see them unset.
        eventBus.register(this);
    }

    @Subscribe
    public void onBeaconEvent(SpeedSample beaconSample){
        // A sample that is not moving stops feedback whatever its value; only moving samples use
        // getSpeed().
        if(beaconSample.isMoving()){
            feedbackPlayer.playBeacon(beaconSample.getSpeed());
        }else{
            feedbackPlayer.stopBeacon();
        }
    }
}
