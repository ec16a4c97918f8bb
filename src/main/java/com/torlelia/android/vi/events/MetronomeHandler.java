/*
 * Turns each CountSample from the bus into a metronome prompt. The sample's count chooses a
 * localized string, and the sample's flag decides whether that string is played or stopped on the
 * PromptQueue. Both outcomes are logged.
 */
package com.torlelia.android.vi.events;

import android.content.Context;
import android.os.Handler;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.vi.training.events.sample.CountSample;

/**
 * Plays or stops the metronome prompt on metronome events.
 */
public class MetronomeHandler {

    private static final String TAG = "com.torlelia.android.vi.j.b.g";

    private final Handler handler;
    private final Context context;
    private final PromptQueue feedbackPlayer;

    public MetronomeHandler(Context context, PromptQueue feedbackPlayer, EventBus eventBus, Handler handler){
        this.context = context;
        this.handler = handler;
        this.feedbackPlayer = feedbackPlayer;
        eventBus.register(this);
    }

    @Subscribe
    public void onMetronomeEvent(CountSample metronomeSample){

        // Only a count of exactly 165 selects metronome_165. Any other count, for example 170 or
        // 0, selects metronome_175.
        final int messageID = metronomeSample.getCount() == 165 ? R.string.metronome_165 : R.string.metronome_175;
        final String prompt = context.getString(messageID);

        if(metronomeSample.isFlagged()){
            // The boolean returned by playSound is only logged, and a false result triggers no
            // retry or fallback.
            boolean played = feedbackPlayer.playSound(prompt, true, true, true, 100.f);
            AppLogger.debug(TAG,"Played metronome: "+prompt+ ". playSound() returned: " + played);
        }else{
            AppLogger.debug(TAG,"Stopping metronome");
            // The stop uses the string chosen for this sample's count, so it names the same prompt
            // a flagged sample with that count would play.
            feedbackPlayer.stopSound(prompt);
        }

    }
}
