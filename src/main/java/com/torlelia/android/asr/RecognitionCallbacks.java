/*
 * Receives recognizer events: errors, initialization done, recorded audio, recognition start and
 * finish with hypotheses, and printed text.
 */
package com.torlelia.android.asr;

import java.util.List;

public interface RecognitionCallbacks {
    void onError(Throwable ex);
    void onInitializationComplete();
    void onAudioRecorded(byte[] pcm);
    void onRecognitionStarted();
    void onRecognitionFinished(List<Hypothesis> hypotheses);
    void onPrint(String s);
}
